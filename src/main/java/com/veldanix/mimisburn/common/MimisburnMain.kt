/*
 * Registers the network payload type on every side, then runs server setup only when the loader
 * reports a server environment.
 */
package com.veldanix.mimisburn.common

import com.veldanix.mimisburn.server.MimisburnServer

import net.fabricmc.api.EnvType
import net.fabricmc.api.ModInitializer
import net.fabricmc.loader.api.FabricLoader

class MimisburnMain : ModInitializer {
    override fun onInitialize() {
        MimisburnNetwork.init()
        
        if (FabricLoader.getInstance().environmentType == EnvType.SERVER) {
            MimisburnServer.init()
        }
    }
}
