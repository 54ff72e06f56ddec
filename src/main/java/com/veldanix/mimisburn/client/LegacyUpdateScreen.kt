/*
 * Draws an update notice from an UpdateScreenPayload: a dark bordered panel centered on the
 * screen, the payload's lines as centered text stacked downward, and a flat button labelled
 * FECHAR. The payload is held for the screen's whole lifetime. method_25426 places the button
 * using buttonX and buttonY. method_25394 sizes the panel from xDebug and yDebug and spaces the
 * text by jumpLine. The inner ModernButton paints its own background, border and label, and runs
 * the lambda it was given when method_25306 is invoked.
 */
package com.veldanix.mimisburn.client

import com.veldanix.mimisburn.common.UpdateScreenPayload

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_4264
import net.minecraft.class_437
import net.minecraft.class_6382

@Environment(EnvType.CLIENT)
class LegacyUpdateScreen(private val data: UpdateScreenPayload) : class_437(class_2561.method_43473()) {

    override fun method_25426() {
        super.method_25426()
        val bWidth = 120
        val bHeight = 19
        // Example: with field_22789 at 400 and buttonX at 0, xCenter is 200 and bX is 200 - 60 + 0
        // + 33 = 173. The button's left edge is then 33 pixels right of where a centered 120-wide
        // button would start.
        val xCenter = this.field_22789 / 2
        val yCenter = this.field_22790 / 2

        // Button is offset from the screen center by the configured values
        val bX = xCenter - bWidth / 2 + data.buttonX + 33
        val bY = yCenter + data.buttonY

        this.method_37063(ModernButton(bX, bY, bWidth, bHeight, class_2561.method_43470("FECHAR")) {
            this.method_25419()
        })
    }

    // No default background is drawn
    override fun method_25420(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        val xC = field_22789 / 2
        val yC = field_22790 / 2
        
        // Both debug values act as half-extents. An xDebug of 150 gives a 300-wide panel that runs
        // from xC - 150 to xC + 150.
        val sWidth = data.xDebug * 2
        val sHeight = data.yDebug * 2

        val x1 = xC - sWidth / 2
        val y1 = yC - sHeight / 2
        val x2 = xC + sWidth / 2
        val y2 = yC + sHeight / 2

        // Modern Background
        context.method_25294(x1, y1, x2, y2, 0xD5000000.toInt()) // Semi-transparent dark
        context.method_49601(x1, y1, sWidth, sHeight, 0xFF555555.toInt()) // Modern border
        
        var currentY = yC - sHeight / 2 + 20
        
        data.lines.forEach { line ->
            val text = class_2561.method_43470(line)
            context.method_27534(this.field_22793, text, xC, currentY, 0xFFFFFF)
            // Math.abs means a negative jumpLine still moves each line downward, while a jumpLine
            // of zero draws every line at the same y.
            currentY += Math.abs(data.jumpLine)
        }

        // The base call comes after the panel and the text, so anything it draws is painted over
        // them.
        super.method_25394(context, mouseX, mouseY, delta)
    }

    override fun method_25421(): Boolean = false

    @Environment(EnvType.CLIENT)
    private inner class ModernButton(
        x: Int, y: Int, width: Int, height: Int, message: class_2561, private val onPress: () -> Unit
    ) : class_4264(x, y, width, height, message) {

        override fun method_25306() = onPress()

        override fun method_48579(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
            val isHovered = method_49606()
            // The colors are ARGB. These literals are above Int range and so are Long in Kotlin,
            // which is why toInt() is needed. When method_49606 is true, all three colors switch
            // to brighter values.
            val bgColor = if (isHovered) 0xFF404040.toInt() else 0xFF202020.toInt()
            val borderColor = if (isHovered) 0xFFFFFFFF.toInt() else 0xFF606060.toInt()
            val textColor = if (isHovered) 0xFFFFFFFF.toInt() else 0xFFCCCCCC.toInt()

            // Minimalist flat style
            context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, bgColor)
            context.method_49601(method_46426(), method_46427(), field_22758, field_22759, borderColor)

            // Centers the label vertically. With field_22759 at 19 and field_2000 at 9, ty is the
            // top plus (19 - 9) / 2 + 1 = 6.
            val ty = method_46427() + (field_22759 - field_22793.field_2000) / 2 + 1
            context.method_27534(field_22793, method_25369(), method_46426() + field_22758 / 2, ty, textColor)
        }

        override fun method_47399(builder: class_6382) {
            this.method_37021(builder)
        }
    }
}
