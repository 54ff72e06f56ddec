// Stand-in for the host (not Minecraft or Fabric Loader): starts the mods of fabric.mod.json as a dedicated
// server with its client in the same process, then runs the steps given as arguments, printing what it sees.
// Usage: <game folder> <W>x<H> step...; steps: join, png=<file>, click=<x>,<y>, scroll=<x>,<y>,<amount>,
// drag=<x>,<y>,<toY>, keys=<code>+<code>... (GLFW key codes). The client runs one tick after each step.
package net.minecraft.client.main

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File
import java.nio.file.Path
import javax.imageio.ImageIO
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.ModInitializer
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_1041
import net.minecraft.class_310
import net.minecraft.class_437
import net.minecraft.server.MinecraftServer
import org.lwjgl.glfw.GLFW

object Main {
    @JvmStatic
    fun main(args: Array<String>) {
        val (width, height) = args[1].split("x").map { it.toInt() }
        val client = start(Path.of(args[0]), width, height)
        val server = MinecraftServer()
        for (step in args.drop(2)) {
            println("> $step")
            val value = step.substringAfter("=")
            val n by lazy { value.split(',', '+').map { it.toDouble() } }
            val screen = client.screen
            when (step.substringBefore("=")) {
                "join" -> server.join(client)
                "png" -> {
                    ImageIO.write(client.render(-1, -1), "png", File(value))
                    println("png: wrote $value")
                }
                "click" -> {
                    screen?.method_25402(n[0], n[1], 0)
                    screen?.method_25406(n[0], n[1], 0)
                }
                "scroll" -> screen?.method_25401(n[0], n[1], 0.0, n[2])
                "drag" -> {
                    screen?.method_25402(n[0], n[1], 0)
                    screen?.method_25403(n[0], n[2], 0, 0.0, n[2] - n[1])
                    screen?.method_25406(n[0], n[2], 0)
                }
                "keys" -> {
                    val keys = client.method_22683().keys
                    n.forEach { keys.add(it.toInt()) }
                    val modifiers = if (class_437.method_25441()) GLFW.GLFW_MOD_CONTROL else 0
                    n.forEach { screen?.method_25404(it.toInt(), 0, modifiers) }
                    client.tick()
                    keys.clear()
                }
                else -> error("Unknown step: $step")
            }
            client.tick()
        }
    }

    /** Runs the `main` entrypoints on the dedicated-server side, then the `client` ones; returns the client. */
    fun start(gameDir: Path, width: Int, height: Int): class_310 {
        val loader = FabricLoader.getInstance()
        // Unlike Fabric Loader, which runs client entrypoints only on the client side, this
        // reports SERVER yet runs both.
        loader.environmentType = EnvType.SERVER
        loader.configDir = gameDir.resolve("config")
        val mod = javaClass.getResourceAsStream("/fabric.mod.json")!!.reader().use { JsonParser.parseReader(it) }
        val entrypoints = mod.asJsonObject.getAsJsonObject("entrypoints")
        entrypoints.getAsJsonArray("main").forEach { (create(it) as ModInitializer).onInitialize() }
        val client = class_310(class_1041(width, height))
        entrypoints.getAsJsonArray("client").forEach { (create(it) as ClientModInitializer).onInitializeClient() }
        return client
    }

    /** An entrypoint as Fabric makes it: a class by its no-arg constructor; with adapter `kotlin`, an object's INSTANCE. */
    private fun create(entry: JsonElement): Any {
        val adapter = if (entry.isJsonObject) entry.asJsonObject["adapter"]?.asString else null
        val type = Class.forName(if (entry.isJsonObject) entry.asJsonObject["value"].asString else entry.asString)
        val instance = type.fields.find { it.name == "INSTANCE" }
        return if (adapter == "kotlin" && instance != null) instance.get(null) else type.getDeclaredConstructor().newInstance()
    }
}
