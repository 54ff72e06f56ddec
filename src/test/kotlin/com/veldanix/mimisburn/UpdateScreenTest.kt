/*
 * Opens UpdateScreen in a 400x300 stub client, renders it to an image, and checks the title
 * colour, panel bounds, scrolling and closing by the pixel colours of screen rows and by the
 * printed sound and screen lines.
 */
package com.veldanix.mimisburn

import com.veldanix.mimisburn.client.UpdateScreen
import com.veldanix.mimisburn.client.gui.MimisburnUi
import com.veldanix.mimisburn.common.UpdateScreenPayload
import net.minecraft.class_1041
import net.minecraft.class_310
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** A 400x300 window, smaller than the 584x424 canvas: scaled by 400/584, centred vertically. */
class UpdateScreenTest {
    /**
     * Building the client makes it the instance that method_1551 returns to screens.
     */
    private val client = class_310(class_1041(400, 300))
    private val scale = 400 / 584.0
    /**
     * The scaled canvas is about 290.4 pixels tall, which leaves (300 - 290.4) / 2, about 4.8,
     * above it.
     */
    private val offY = (300 - 424 * scale) / 2

    /**
     * method_1507 sizes the screen to the window, gives it the text renderer and calls its init.
     */
    private fun open(lines: List<String>) =
        UpdateScreen(UpdateScreenPayload(1, lines, 0, 0, 14, 0, 0, 0, 0)).also { client.method_1507(it) }

    /** Screen rows of the stage (canvas y 83 to 357) that hold a pixel of [color]. */
    private fun stageRows(color: Int): List<Int> {
        val image = client.render(-1, -1)
        // Canvas y 83 to 357 become screen rows of about 61 to 249.
        return ((offY + 83 * scale).toInt() until (offY + 357 * scale).toInt())
            .filter { y -> (0 until 400).any { x -> image.getRGB(x, y) == color } }
    }

    @Test
    fun `draws the first non-blank line as the gold title, on the canvas scaled and centred`() {
        open(listOf("", "§bEvento de Natal", "§cPvP desligado"))

        // The blank first line is skipped, so the §b line becomes the title and is drawn gold
        // instead of cyan, while the §c line keeps its red.
        assertTrue(stageRows(MimisburnUi.DOURADO).isNotEmpty())
        assertTrue(stageRows(MimisburnUi.c(255, 85, 85)).isNotEmpty())
        assertTrue(stageRows(MimisburnUi.c(85, 255, 255)).isEmpty())
        // the panel, the fundo.png placeholder, spans canvas x 12 to 572 from y 38
        val image = client.render(-1, -1)
        val fundo = (0 until 400).flatMap { x -> (0 until 300).map { y -> x to y } }
            .filter { (x, y) -> image.getRGB(x, y) == 0xFF2C1E34.toInt() }
        assertEquals(12 * scale, fundo.minOf { it.first }.toDouble(), 1.0)
        // One is added because the largest x is the last filled pixel, one short of the right
        // edge.
        assertEquals(572 * scale, fundo.maxOf { it.first } + 1.0, 1.0)
        assertEquals(offY + 38 * scale, fundo.minOf { it.second }.toDouble(), 1.0)
    }

    @Test
    fun `a drag and the wheel scroll lines that overflow the stage, and not lines that fit`() {
        val screen = open(listOf("Natal") + (1..30).map { "linha $it" })
        // The bottom row of the gold title marks where it sits.
        val title = stageRows(MimisburnUi.DOURADO).last()

        // Press, drag 10 pixels up and release inside the stage.
        screen.method_25402(200.0, 200.0, 0)
        screen.method_25403(200.0, 190.0, 0, 0.0, -10.0)
        screen.method_25406(200.0, 190.0, 0)
        assertTrue(stageRows(MimisburnUi.DOURADO).last() < title)
        screen.method_25401(200.0, 150.0, 0.0, 1.0)
        assertEquals(title, stageRows(MimisburnUi.DOURADO).last())
        // A wheel step down scrolls the content up again.
        screen.method_25401(200.0, 150.0, 0.0, -1.0)
        assertTrue(stageRows(MimisburnUi.DOURADO).last() < title)

        val fits = open(listOf("Natal", "linha"))
        // Two lines fit the stage, so the wheel is not handled, and the title of the new screen
        // sits at the starting row.
        assertFalse(fits.method_25401(200.0, 150.0, 0.0, -1.0))
        assertEquals(title, stageRows(MimisburnUi.DOURADO).last())
    }

    @Test
    fun `FECHAR closes with the click sound, ESC closes, a right click does not`() {
        // FECHAR spans canvas x 244 to 340, y 378 to 398: around (200, 270) on screen
        val screen = open(listOf("Natal"))
        // (200, 270) maps back to about canvas (292, 387), inside FECHAR; button 1 is the right
        // button.
        screen.method_25402(200.0, 270.0, 1)
        assertSame(screen, client.screen)
        // The click sound is printed before the screen closes.
        assertEquals("sound: minecraft:ui.button.click\nscreen: closed\n", printed { screen.method_25402(200.0, 270.0, 0) })
        assertNull(client.screen)

        // 256 is GLFW's ESC key code.
        open(listOf("Natal")).method_25404(256, 0, 0)
        assertNull(client.screen)
    }
}
