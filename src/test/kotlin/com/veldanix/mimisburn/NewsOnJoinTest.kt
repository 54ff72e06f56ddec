/*
 * Writes a config file with a non-default value for every key into a temporary game folder, starts
 * the host on it, and checks that the joining player's payload carries each value.
 */
package com.veldanix.mimisburn

import com.veldanix.mimisburn.common.UpdateScreenPayload
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class NewsOnJoinTest {
    @Test
    fun `a joining player gets the update screen with every value of the config file`(@TempDir game: Path) {
        val file = Files.createDirectories(game.resolve("config")).resolve("mimisburn.json")
        Files.writeString(file, """{"INFO_ID_UPDATE": 7, "UPDATE_LINES": ["§6Evento de Natal", "", "§bSafari novo"],
            "BUTTON_Y": 11, "BUTTON_X": -12, "JUMP_LINE": 20, "X_NEW_DEBUG": 3, "X_DEBUG": 140, "Y_DEBUG": 90, "SIZE_DEBUG": 2}""")

        // The arguments follow the file's key order, from INFO_ID_UPDATE to SIZE_DEBUG.
        val expected = UpdateScreenPayload(7, listOf("§6Evento de Natal", "", "§bSafari novo"), 11, -12, 20, 3, 140, 90, 2)
        assertEquals(expected, joinAndGetPayload(game))
    }
}
