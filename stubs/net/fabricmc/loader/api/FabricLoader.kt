// Stand-in for Fabric Loader's FabricLoader (not the real thing): the side and config folder that the start sets.
package net.fabricmc.loader.api

import java.nio.file.Path
import net.fabricmc.api.EnvType

class FabricLoader private constructor() {
    lateinit var environmentType: EnvType
    lateinit var configDir: Path

    companion object {
        private val INSTANCE = FabricLoader()

        fun getInstance() = INSTANCE
    }
}
