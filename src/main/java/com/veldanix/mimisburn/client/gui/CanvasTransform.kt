package com.veldanix.mimisburn.client.gui

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_332

/**
 * Uniform-scale mapping from a fixed-size UI canvas to screen coordinates.
 * The canvas is never scaled above 1.0 and is centered on the screen.
 */
@Environment(EnvType.CLIENT)
class CanvasTransform(private val canvasW: Int, private val canvasH: Int) {
    var scale = 1.0; private set
    var offX = 0.0; private set
    var offY = 0.0; private set

    /** Recomputes scale/offset for the current screen size. */
    fun compute(screenW: Int, screenH: Int) {
        // Never upscales, and keeps aspect ratio. E.g. canvas 420x300 on a 320x240 screen:
        // min(0.762, 0.8) gives scale 0.762 and a drawn size of 320x229.
        scale = minOf(1.0, minOf(screenW.toDouble() / canvasW, screenH.toDouble() / canvasH))
        offX = (screenW - canvasW * scale) / 2.0
        // Centers the canvas. For the example above, offX = 0 and offY = (240 - 228.6) / 2 = 5.7.
        offY = (screenH - canvasH * scale) / 2.0
    }

    /** Converts a screen-space mouse coordinate into canvas-local coordinates. */
    fun localX(mouseX: Double) = (mouseX - offX) / scale
    /**
     * Inverse of the mapping applied in begin. Only meaningful after compute has run for the
     * current screen size.
     */
    fun localY(mouseY: Double) = (mouseY - offY) / scale

    fun begin(ctx: class_332) {
        ctx.method_51448().method_22903()
        // Offset is applied before scale, so canvas point p lands at off + p * scale. That is the
        // same mapping scissor computes by hand.
        ctx.method_51448().method_22904(offX, offY, 0.0)
        ctx.method_51448().method_22905(scale.toFloat(), scale.toFloat(), 1f)
    }

    fun end(ctx: class_332) = ctx.method_51448().method_22909()

    /** Enables a scissor from canvas-local bounds converted to screen pixels. */
    fun scissor(ctx: class_332, x1: Int, y1: Int, x2: Int, y2: Int) {
        // The top-left is floored and the bottom-right ceiled, so a partly covered edge pixel
        // stays inside the clip instead of being cut off.
        ctx.method_44379(
            Math.floor(offX + x1 * scale).toInt(),
            Math.floor(offY + y1 * scale).toInt(),
            Math.ceil(offX + x2 * scale).toInt(),
            Math.ceil(offY + y2 * scale).toInt()
        )
    }
}
