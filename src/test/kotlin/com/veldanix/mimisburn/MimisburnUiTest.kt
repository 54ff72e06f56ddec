/*
 * Unit tests of MimisburnUi's colour and text helpers and of how CanvasTransform scales, centres
 * and maps mouse positions, with no client.
 */
package com.veldanix.mimisburn

import com.veldanix.mimisburn.client.gui.CanvasTransform
import com.veldanix.mimisburn.client.gui.MimisburnUi
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class MimisburnUiTest {
    @Test
    fun `a line takes the colour of its first code, upper-case codes too`() {
        // Only the first code, §c, sets the colour; the later §6 is ignored.
        assertEquals(MimisburnUi.c(255, 85, 85), MimisburnUi.corDaLinha("§cPvP §6desligado"))
        assertEquals(MimisburnUi.TEXT_PRIMARY, MimisburnUi.corDaLinha("sem código"))
        assertEquals(MimisburnUi.MAGENTA_CLARO, MimisburnUi.corDaLinha("§DRosa"))
    }

    @Test
    fun `text is upper-cased to the font's glyphs and stripped of codes`() {
        // ü loses its umlaut, ✨ becomes * and 日 passes through unchanged.
        assertEquals("AÇÃO * MU 日", MimisburnUi.maiusculo("ação ✨ mü 日"))
        assertEquals("Natal grande", MimisburnUi.limpo("§6Natal §lgrande"))
    }

    @Test
    fun `the canvas is never scaled above 1, is centred, and mouse positions map back to it`() {
        val tf = CanvasTransform(584, 424)
        tf.compute(1000, 800)
        // 1000x800 would fit the canvas about 1.7 times, but the scale is capped at 1; the offsets
        // are (1000-584)/2 and (800-424)/2.
        assertEquals(listOf(1.0, 208.0, 188.0), listOf(tf.scale, tf.offX, tf.offY))
        tf.compute(292, 300)
        // 292/584 = 0.5 is below 300/424, so the width sets the scale; offY = (300 - 212) / 2.
        assertEquals(listOf(0.5, 0.0, 44.0), listOf(tf.scale, tf.offX, tf.offY))
        // (50 - 0) / 0.5 and (94 - 44) / 0.5.
        assertEquals(100.0, tf.localX(50.0))
        assertEquals(100.0, tf.localY(94.0))
    }
}
