/*
 * Logs a single info message through the mimisburn logger when the mod initializes.
 */
package com.veldanix.mimisburn

import net.fabricmc.api.ModInitializer

import org.slf4j.LoggerFactory

object Mimisburn : ModInitializer {
    private val logger = LoggerFactory.getLogger("mimisburn")

    override fun onInitialize() {
        logger.info("Hello Fabric world!")
    }
}
