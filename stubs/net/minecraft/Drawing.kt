// Stand-in for Minecraft 1.21.1's drawing (not the real thing, intermediary names): the draw context,
// matrix stack and text renderer paint into a BufferedImage with Java2D.
package net.minecraft

import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.AffineTransform
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import kotlin.math.abs

/** Text renderer: one font for every style. */
class class_327 {
    val field_2000 = 9
    val font = Font(Font.MONOSPACED, Font.PLAIN, 8)
    private val metrics = BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(font)
    val ascent = metrics.ascent

    fun method_27525(text: class_2561) = metrics.stringWidth(text.string)
}

/** Matrix stack on the Graphics2D transform. */
class class_4587(private val graphics: Graphics2D) {
    private val saved = ArrayDeque<AffineTransform>()

    fun method_22903() = saved.addLast(graphics.transform)
    fun method_22904(x: Double, y: Double, z: Double) = graphics.translate(x, y)
    fun method_22905(x: Float, y: Float, z: Float) = graphics.scale(x.toDouble(), y.toDouble())
    fun method_22909() {
        graphics.transform = saved.removeLast()
    }
}

/** Draw context. Textures are read from the classpath at `assets/<namespace>/<path>`. */
class class_332(image: BufferedImage) {
    private val graphics = image.createGraphics()
    private val matrices = class_4587(graphics)

    fun method_51448() = matrices

    fun method_25294(x1: Int, y1: Int, x2: Int, y2: Int, color: Int) {
        graphics.color = Color(color, true)
        graphics.fillRect(minOf(x1, x2), minOf(y1, y2), abs(x2 - x1), abs(y2 - y1))
    }

    fun method_49601(x: Int, y: Int, width: Int, height: Int, color: Int) {
        graphics.color = Color(color, true)
        graphics.drawRect(x, y, width - 1, height - 1)
    }

    /** Draws [text] with its top at [y]; a color without alpha is opaque, as in the game. */
    fun method_51439(renderer: class_327, text: class_2561, x: Int, y: Int, color: Int, shadow: Boolean): Int {
        if (shadow) method_51439(renderer, text, x + 1, y + 1, (color and 0xFCFCFC shr 2) or (color and 0xFF000000.toInt()), false)
        graphics.font = renderer.font
        graphics.color = Color(if (color and 0xFC000000.toInt() == 0) color or 0xFF000000.toInt() else color, true)
        graphics.drawString(text.string, x, y + renderer.ascent)
        return x + renderer.method_27525(text)
    }

    fun method_27534(renderer: class_327, text: class_2561, centerX: Int, y: Int, color: Int) {
        method_51439(renderer, text, centerX - renderer.method_27525(text) / 2, y, color, true)
    }

    /** Draws the region ([u], [v], [regionWidth], [regionHeight]) of a texture of the given size, stretched to the box. */
    fun method_25293(
        id: class_2960, x: Int, y: Int, width: Int, height: Int, u: Float, v: Float,
        regionWidth: Int, regionHeight: Int, textureWidth: Int, textureHeight: Int
    ) {
        val texture = textures.getOrPut(id) {
            val url = checkNotNull(javaClass.getResource("/assets/${id.namespace}/${id.path}")) { "Missing texture $id" }
            ImageIO.read(url)
        }
        val sx = texture.width / textureWidth.toFloat()
        val sy = texture.height / textureHeight.toFloat()
        graphics.drawImage(
            texture, x, y, x + width, y + height,
            (u * sx).toInt(), (v * sy).toInt(), ((u + regionWidth) * sx).toInt(), ((v + regionHeight) * sy).toInt(), null
        )
    }

    fun method_25290(id: class_2960, x: Int, y: Int, u: Float, v: Float, width: Int, height: Int, textureWidth: Int, textureHeight: Int) =
        method_25293(id, x, y, width, height, u, v, width, height, textureWidth, textureHeight)

    /** Clips to a box in screen pixels, whatever the matrix. */
    fun method_44379(x1: Int, y1: Int, x2: Int, y2: Int) {
        val transform = graphics.transform
        graphics.transform = AffineTransform()
        graphics.clip = Rectangle(x1, y1, x2 - x1, y2 - y1)
        graphics.transform = transform
    }

    fun method_44380() {
        graphics.clip = null
    }

    companion object {
        private val textures = HashMap<class_2960, BufferedImage>()
    }
}
