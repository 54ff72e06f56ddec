/*
 * Registers the server-to-client update payload type, and sends a payload built from
 * MimisburnConfig to a given player. sendOpenScreen sends the same type that init registers.
 */
package com.veldanix.mimisburn.common

import com.veldanix.mimisburn.server.config.MimisburnConfig

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_3222

object MimisburnNetwork {
    fun init() {
        PayloadTypeRegistry.playS2C().register(UpdateScreenPayload.ID, UpdateScreenPayload.CODEC)
    }

    fun sendOpenScreen(player: class_3222) {
        // The values are read from MimisburnConfig on each call and passed by position, so their
        // order must match the constructor, where BUTTON_Y comes before BUTTON_X.
        val payload = UpdateScreenPayload(
            MimisburnConfig.INFO_ID_UPDATE,
            MimisburnConfig.UPDATE_LINES,
            MimisburnConfig.BUTTON_Y,
            MimisburnConfig.BUTTON_X,
            MimisburnConfig.JUMP_LINE,
            MimisburnConfig.X_NEW_DEBUG,
            MimisburnConfig.X_DEBUG,
            MimisburnConfig.Y_DEBUG,
            MimisburnConfig.SIZE_DEBUG
        )
        ServerPlayNetworking.send(player, payload)
    }
}
