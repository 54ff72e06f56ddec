/*
 * Shows the lines of an UpdateScreenPayload in a fixed panel laid out on a 584x424 canvas, which
 * CanvasTransform maps onto the real screen size. Mouse coordinates are converted with
 * tf.localX/localY before any hit test, so all layout and hit-testing is done in canvas units.
 * Rendering draws the frame, title plate and "NOVO!" chip, then the clipped scrolling stage, then
 * the close button. The scroll offset is shared by rendering, dragging and the wheel, and each of
 * them clamps it to 0..maxScroll().
 */
package com.veldanix.mimisburn.client

import com.veldanix.mimisburn.client.gui.CanvasTransform
import com.veldanix.mimisburn.client.gui.MimisburnUi
import com.veldanix.mimisburn.common.UpdateScreenPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437
import org.lwjgl.glfw.GLFW

@Environment(EnvType.CLIENT)
class UpdateScreen(private val data: UpdateScreenPayload) : class_437(class_2561.method_43473()) {
    private val tf = CanvasTransform(CANVAS_W, CANVAS_H)

    private val guiLeft = PANEL_X
    private val guiTop = PANEL_Y
    private val guiW = PANEL_W
    private val guiH = PANEL_H
    private val palcoX = guiLeft + 15
    private val palcoY = guiTop + 40      // abaixo do titulo
    private val palcoW = guiW - 30
    private val palcoH = 283
    /**
     * Vertical step between lines: the absolute value of data.jumpLine, but never below 14;
     * jumpLine -10 gives 14, and 20 gives 20.
     */
    private val passo = Math.max(14, Math.abs(data.jumpLine))

    private var scroll = 0
    private var dragging = false
    private var dragStartY = 0.0

    companion object {
        private const val CANVAS_W = 584
        private const val CANVAS_H = 424
        private const val PANEL_X = 12
        private const val PANEL_Y = 38
        private const val PANEL_W = 560
        private const val PANEL_H = 380
    }

    override fun method_25426() {
        super.method_25426()
        tf.compute(field_22789, field_22790)
    }

    override fun method_25421(): Boolean = false

    override fun method_25420(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {}

    /**
     * Close button as [x, y, width, height]: a 96x20 box centred on the panel, at x = 12 + (560 -
     * 96) / 2 = 244 and y = 38 + 380 - 40 = 378.
     */
    private fun fecharRect(): IntArray =
        intArrayOf(guiLeft + (guiW - 96) / 2, guiTop + guiH - 40, 96, 20)

    /**
     * Adds 48 for the first line, passo for each further line and a bottom margin of 16; 10 lines
     * with passo 14 give 48 + 126 + 16 = 190, and an empty list gives 64 because the count is
     * floored at zero.
     */
    private fun contentHeight(): Int {
        var h = 48
        h += (data.lines.size - 1).coerceAtLeast(0) * passo
        return h + 16
    }

    /**
     * How far the content extends past the visible stage height of 283 - 16 = 267; content of 400
     * allows 133. When the content fits, the result is 0, which turns off wheel scrolling and drag
     * starts.
     */
    private fun maxScroll(): Int = Math.max(0, contentHeight() - (palcoH - 16))

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // Recomputed each frame so that the canvas mapping follows the current screen size.
        tf.compute(field_22789, field_22790)
        val mx = tf.localX(mouseX.toDouble()).toInt()
        val my = tf.localY(mouseY.toDouble()).toInt()

        val tr = field_22793
        super.method_25394(context, mouseX, mouseY, delta)

        tf.begin(context)
        MimisburnUi.drawMainPanel(context, guiLeft, guiTop, guiW, guiH)
        MimisburnUi.drawDecos(context, guiLeft, guiTop, guiW)
        MimisburnUi.drawPlaca(context, tr, "NOVIDADES", guiLeft + guiW / 2, guiTop - 7)

        // subtitulo + chip NOVO!
        MimisburnUi.drawTexto(context, tr, "ATUALIZA\u00c7\u00c3O DO SERVIDOR",
            guiLeft + 15, guiTop + 22, MimisburnUi.TEXT_DIM)
        val chipW = MimisburnUi.larguraTexto(tr, "NOVO!") + 18
        MimisburnUi.drawCard(context, guiLeft + guiW - 15 - chipW, guiTop + 16, chipW, 16,
            false, MimisburnUi.DOURADO)
        MimisburnUi.drawTextoCentrado(context, tr, "NOVO!",
            guiLeft + guiW - 15 - chipW / 2, guiTop + 21, MimisburnUi.DOURADO)

        // palco com scroll
        MimisburnUi.drawCardPalco(context, palcoX, palcoY, palcoW, palcoH, MimisburnUi.MAGENTA)
        val cx = guiLeft + guiW / 2
        // Clamped before drawing so the line offset is always within range.
        scroll = scroll.coerceIn(0, maxScroll())
        // Clips drawing to the stage, inset a few pixels, so lines scrolled past the edges are not
        // drawn over the frame.
        tf.scissor(context, palcoX + 4, palcoY + 5, palcoX + palcoW - 4, palcoY + palcoH - 4)
        var yy = palcoY + 18 - scroll
        var primeiraDesenhada = false
        // Lines that are empty after cleaning are not drawn but still advance yy by passo, which
        // leaves a blank gap.
        data.lines.forEach { raw ->
            val texto = MimisburnUi.limpo(raw).trim()
            if (texto.length > 0) {
                // Colour is taken from the raw line, before cleaning; only lines after the first
                // use it.
                val cor = MimisburnUi.corDaLinha(raw)
                if (!primeiraDesenhada) {
                    // primeira linha vira titulo dourado com brilhos e divisor
                    MimisburnUi.drawTextoCentrado(context, tr, texto, cx, yy, MimisburnUi.DOURADO)
                    val tw = MimisburnUi.larguraTexto(tr, texto)
                    MimisburnUi.drawSparkle(context, cx - tw / 2 - 12, yy + 3)
                    MimisburnUi.drawSparkle(context, cx + tw / 2 + 11, yy + 3)
                    context.method_25294(palcoX + 30, yy + 16, palcoX + palcoW - 30, yy + 17,
                        MimisburnUi.DIVISOR)
                    // Adds 14 extra below the title to make room for the divisor drawn at yy + 16.
                    yy += 14
                    primeiraDesenhada = true
                } else {
                    MimisburnUi.drawTextoCentrado(context, tr, texto, cx, yy, cor)
                }
            }
            yy += passo
        }
        context.method_44380()

        // botao FECHAR
        val f = fecharRect()
        // Half-open bounds in canvas units, the same test used for clicks.
        val hov = mx >= f[0] && mx < f[0] + f[2] && my >= f[1] && my < f[1] + f[3]
        MimisburnUi.drawCard(context, f[0], f[1], f[2], f[3], hov, MimisburnUi.MAGENTA_CLARO)
        MimisburnUi.drawTextoCentrado(context, tr, "FECHAR", f[0] + f[2] / 2, f[1] + 7,
            MimisburnUi.MAGENTA_CLARO)

        tf.end(context)
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        if (button != 0) return super.method_25402(mouseX, mouseY, button)
        val mx = tf.localX(mouseX).toInt()
        val my = tf.localY(mouseY).toInt()
        val f = fecharRect()
        // The close button is checked first, so a click on it closes the screen instead of
        // starting a drag.
        if (mx >= f[0] && mx < f[0] + f[2] && my >= f[1] && my < f[1] + f[3]) {
            MimisburnUi.playClick(); method_25419(); return true
        }
        if (mx >= palcoX && mx < palcoX + palcoW && my >= palcoY && my < palcoY + palcoH
            && maxScroll() > 0
        ) {
            dragging = true; dragStartY = tf.localY(mouseY); return true
        }
        return super.method_25402(mouseX, mouseY, button)
    }

    override fun method_25403(mouseX: Double, mouseY: Double, button: Int, deltaX: Double, deltaY: Double): Boolean {
        if (button == 0 && dragging) {
            val cur = tf.localY(mouseY)
            // Dragging down 10 canvas pixels lowers scroll by 10, which moves the content down.
            // Resetting dragStartY makes each event apply only its own increment.
            scroll = (scroll - (cur - dragStartY).toInt()).coerceIn(0, maxScroll())
            dragStartY = cur; return true
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY)
    }

    override fun method_25406(mouseX: Double, mouseY: Double, button: Int): Boolean {
        if (button == 0 && dragging) { dragging = false; return true }
        return super.method_25406(mouseX, mouseY, button)
    }

    override fun method_25401(mouseX: Double, mouseY: Double, horizontalAmount: Double, verticalAmount: Double): Boolean {
        if (maxScroll() > 0) {
            // One notch up (verticalAmount 1.0) with passo 14 subtracts 14, and a negative amount
            // scrolls down. Returning true consumes the event only when there is something to
            // scroll.
            scroll = (scroll - (verticalAmount * passo).toInt()).coerceIn(0, maxScroll())
            return true
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount)
    }

    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { method_25419(); return true }
        return super.method_25404(keyCode, scanCode, modifiers)
    }
}
