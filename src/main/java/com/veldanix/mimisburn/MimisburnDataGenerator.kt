/*
 * Client-only data generator entrypoint whose hook receives the generator but registers no
 * providers, so running it generates nothing.
 */
package com.veldanix.mimisburn

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator

@Environment(EnvType.CLIENT)
object MimisburnDataGenerator : DataGeneratorEntrypoint {
    override fun onInitializeDataGenerator(fabricDataGenerator: FabricDataGenerator) {
    }
}
