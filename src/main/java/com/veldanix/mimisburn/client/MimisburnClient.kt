package com.veldanix.mimisburn.client

import com.veldanix.mimisburn.common.UpdateScreenPayload

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_310

@Environment(EnvType.CLIENT)
class MimisburnClient : ClientModInitializer {
    /**
     * Registered globally, so the receiver stays active across every server connection the client
     * joins.
     */
    override fun onInitializeClient() {
        // Opens the update screen on the client thread when the server sends the payload
        ClientPlayNetworking.registerGlobalReceiver(UpdateScreenPayload.ID) { payload, context ->
            context.client().execute {
                class_310.method_1551().method_1507(UpdateScreen(payload))
            }
        }
    }
}
