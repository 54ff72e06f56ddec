// Stand-in for Fabric API's ClientPlayNetworking (not the real thing): receivers by payload type.
package net.fabricmc.fabric.api.client.networking.v1

import net.minecraft.class_310
import net.minecraft.class_8710

object ClientPlayNetworking {
    private val receivers = HashMap<class_8710.class_9154<*>, PlayPayloadHandler<*>>()

    fun <T : class_8710> registerGlobalReceiver(type: class_8710.class_9154<T>, handler: PlayPayloadHandler<T>) {
        receivers[type] = handler
    }

    /** Hands a payload from the server to the receiver of its type; one without a receiver is dropped. */
    @Suppress("UNCHECKED_CAST")
    fun receive(payload: class_8710) {
        val handler = receivers[payload.method_56479()] as PlayPayloadHandler<class_8710>? ?: return
        handler.receive(payload, object : Context {
            override fun client() = class_310.method_1551()
        })
    }

    fun interface PlayPayloadHandler<T : class_8710> {
        fun receive(payload: T, context: Context)
    }

    interface Context {
        fun client(): class_310
    }
}
