package com.veldanix.mimisburn.server.config

import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import java.lang.reflect.Modifier
import java.nio.file.Files

import net.fabricmc.loader.api.FabricLoader

/** Server settings, read from `config/mimisburn.json`; keys are named like the members. */
object MimisburnConfig {
    /**
     * These defaults are written when the file is missing; a key absent from an existing file
     * keeps its default.
     */
    var INFO_ID_UPDATE = 1
    var UPDATE_LINES = listOf(
        "§6Novidades do servidor",
        "",
        "§fBem-vindo ao Mimisburn!",
        "§7Edite config/mimisburn.json para mudar estas linhas."
    )
    var BUTTON_Y = 90
    var BUTTON_X = -33
    var JUMP_LINE = 14
    var X_NEW_DEBUG = 0
    var X_DEBUG = 160
    var Y_DEBUG = 110
    var SIZE_DEBUG = 1

    /** Loads the file, or writes it with the defaults where it is missing. */
    fun load() {
        // The members are this object's static fields: Gson reads and writes them in place,
        // leaving out the final ones (INSTANCE)
        val gson = GsonBuilder().setPrettyPrinting().disableHtmlEscaping()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT or Modifier.FINAL)
            .registerTypeAdapter(MimisburnConfig::class.java, InstanceCreator { MimisburnConfig })
            .create()
        val file = FabricLoader.getInstance().configDir.resolve("mimisburn.json")
        if (Files.exists(file)) {
            // Sets the fields in place; the returned instance is discarded, and the file is never
            // rewritten, so keys added later do not reach an existing file.
            Files.newBufferedReader(file).use { gson.fromJson(it, MimisburnConfig::class.java) }
        } else {
            // The config folder may not exist yet on a fresh game folder.
            Files.createDirectories(file.parent)
            Files.writeString(file, gson.toJson(MimisburnConfig))
        }
    }
}
