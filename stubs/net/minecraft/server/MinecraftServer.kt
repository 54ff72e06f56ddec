// Stand-in for Minecraft's dedicated server (not the real thing): players join it from the client of this process.
package net.minecraft.server

import net.fabricmc.fabric.api.networking.v1.PacketSender
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.minecraft.class_310
import net.minecraft.class_3222
import net.minecraft.class_3244
import net.minecraft.class_746

class MinecraftServer {
    /** The client's player joins: the client gets its player and the server fires JOIN. */
    fun join(client: class_310) {
        client.field_1724 = class_746()
        val handler = class_3244(class_3222())
        ServerPlayConnectionEvents.JOIN.handlers.forEach { it.onPlayReady(handler, object : PacketSender {}, this) }
    }
}
