/*
 * Client-only initializer whose startup hook is empty, so no client setup happens here.
 */
package com.veldanix.mimisburn

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
object MimisburnClient : ClientModInitializer {
    override fun onInitializeClient() {
    }
}
