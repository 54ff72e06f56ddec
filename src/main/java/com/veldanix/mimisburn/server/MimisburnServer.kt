/*
 * Loads the settings, then registers a join listener that passes each joining player to
 * MimisburnNetwork.sendOpenScreen.
 */
package com.veldanix.mimisburn.server

import com.veldanix.mimisburn.common.MimisburnNetwork
import com.veldanix.mimisburn.server.config.MimisburnConfig

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents

object MimisburnServer {
    fun init() {
        // Runs before the listener is registered, so no join can come before the load.
        MimisburnConfig.load()

        // Shows the update screen to every player that joins
        ServerPlayConnectionEvents.JOIN.register { handler, _, _ ->
            MimisburnNetwork.sendOpenScreen(handler.field_14140)
        }
    }
}
