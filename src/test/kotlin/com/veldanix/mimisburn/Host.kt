package com.veldanix.mimisburn

import com.veldanix.mimisburn.client.UpdateScreen
import com.veldanix.mimisburn.common.UpdateScreenPayload
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Path
import net.minecraft.client.main.Main
import net.minecraft.server.MinecraftServer

/** What [block] printed. */
fun printed(block: () -> Unit): String {
    val out = System.out
    val buffer = ByteArrayOutputStream()
    // Restored in finally, so a block that throws does not leave System.out captured.
    System.setOut(PrintStream(buffer, true, Charsets.UTF_8))
    try {
        block()
    } finally {
        System.setOut(out)
    }
    return buffer.toString(Charsets.UTF_8)
}

/** Starts the mod on [game] as the host does, a player joins, one client tick: the payload of the screen that opened. */
fun joinAndGetPayload(game: Path): UpdateScreenPayload {
    val client = Main.start(game, 400, 300)
    MinecraftServer().join(client)
    client.tick()
    val screen = client.screen as UpdateScreen
    // data is private, so it is read by reflection.
    return UpdateScreen::class.java.getDeclaredField("data").apply { isAccessible = true }.get(screen) as UpdateScreenPayload
}
