// Stand-in for Fabric Loader's net.fabricmc.api (not the real thing): the entrypoint types and the side annotation.
package net.fabricmc.api

interface ModInitializer {
    fun onInitialize()
}

interface ClientModInitializer {
    fun onInitializeClient()
}

enum class EnvType { CLIENT, SERVER }

annotation class Environment(val value: EnvType)
