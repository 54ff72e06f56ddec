/*
 * Starts the host on an empty temporary folder, so the config is written with defaults, and checks
 * that the joining player's payload equals the values read back from that file.
 */
package com.veldanix.mimisburn

import com.google.gson.JsonParser
import com.veldanix.mimisburn.common.UpdateScreenPayload
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ServerSettingsTest {
    @Test
    fun `a missing config file is written with the defaults, which the joining player gets`(@TempDir game: Path) {
        val payload = joinAndGetPayload(game)

        val json = JsonParser.parseString(Files.readString(game.resolve("config/mimisburn.json"))).asJsonObject
        val lines = json["UPDATE_LINES"].asJsonArray.map { it.asString }
        // The keys are listed in payload argument order, so n[0] to n[7] fit around the lines in
        // the constructor.
        val n = listOf("INFO_ID_UPDATE", "BUTTON_Y", "BUTTON_X", "JUMP_LINE", "X_NEW_DEBUG", "X_DEBUG", "Y_DEBUG", "SIZE_DEBUG")
            .map { json[it].asInt }
        assertTrue(lines.isNotEmpty())
        assertEquals(UpdateScreenPayload(n[0], lines, n[1], n[2], n[3], n[4], n[5], n[6], n[7]), payload)
    }
}
