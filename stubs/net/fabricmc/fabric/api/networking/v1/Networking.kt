// Stand-in for Fabric API's server networking (not the real thing): server and client share one process,
// so a payload sent to a player is encoded with its registered codec and decoded for the client's receiver.
package net.fabricmc.fabric.api.networking.v1

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.event.Event
import net.minecraft.class_3222
import net.minecraft.class_3244
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139
import net.minecraft.server.MinecraftServer

class PayloadTypeRegistry<B> private constructor() {
    private val codecs = HashMap<class_8710.class_9154<*>, class_9139<B, *>>()

    fun <T : class_8710> register(id: class_8710.class_9154<T>, codec: class_9139<B, T>) {
        codecs[id] = codec
    }

    @Suppress("UNCHECKED_CAST")
    fun codec(id: class_8710.class_9154<*>) =
        checkNotNull(codecs[id]) { "Payload type ${id.id} is not registered" } as class_9139<B, class_8710>

    companion object {
        private val S2C = PayloadTypeRegistry<class_9129>()

        fun playS2C() = S2C
    }
}

object ServerPlayNetworking {
    fun send(player: class_3222, payload: class_8710) {
        val codec = PayloadTypeRegistry.playS2C().codec(payload.method_56479())
        val buf = class_9129()
        codec.encode(payload, buf)
        ClientPlayNetworking.receive(codec.decode(buf))
    }
}

object ServerPlayConnectionEvents {
    val JOIN = Event<Join>()

    fun interface Join {
        fun onPlayReady(handler: class_3244, sender: PacketSender, server: MinecraftServer)
    }
}

interface PacketSender
