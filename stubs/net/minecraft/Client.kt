// Stand-in for Minecraft 1.21.1's client (not the real thing, intermediary names): the client, its window
// and keys, player, sounds, text, screens and widgets. Commands, messages, sounds and screen changes are printed.
package net.minecraft

import java.awt.image.BufferedImage
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import org.lwjgl.glfw.GLFW

/** The client: the one instance, its window, open screen and player. */
class class_310(private val window: class_1041) {
    private val tasks = ArrayDeque<Runnable>()
    private val sounds = class_1144()
    private val textRenderer = class_327()
    var screen: class_437? = null
        private set
    var field_1724: class_746? = null

    init {
        instance = this
    }

    fun method_22683() = window
    fun method_1483() = sounds

    /** Runs [task] on the next client tick. */
    fun execute(task: Runnable) {
        tasks.add(task)
    }

    /** Opens [screen], sized to the window's GUI and given the text renderer, or closes the open one. */
    fun method_1507(screen: class_437?) {
        this.screen = screen
        if (screen == null) return println("screen: closed")
        screen.field_22789 = window.width
        screen.field_22790 = window.height
        screen.field_22793 = textRenderer
        screen.method_25426()
        println("screen: opened ${screen.javaClass.simpleName}")
    }

    fun tick() {
        while (tasks.isNotEmpty()) tasks.removeFirst().run()
        ClientTickEvents.END_CLIENT_TICK.handlers.forEach { it.onEndTick(this) }
    }

    /** Draws the open screen into an image of the window's GUI size. */
    fun render(mouseX: Int, mouseY: Int): BufferedImage {
        val image = BufferedImage(window.width, window.height, BufferedImage.TYPE_INT_RGB)
        screen?.method_25394(class_332(image), mouseX, mouseY, 0f)
        return image
    }

    companion object {
        private lateinit var instance: class_310

        fun method_1551() = instance
    }
}

/** Window: its GUI size and the keys held down on it. */
class class_1041(val width: Int, val height: Int) {
    val keys = mutableSetOf<Int>()

    fun method_4490() = 1L
}

/** Keyboard input. */
object class_3675 {
    fun method_15987(handle: Long, key: Int) =
        class_310.method_1551().method_22683().let { it.method_4490() == handle && key in it.keys }
}

/** The client's player. */
class class_746 {
    val field_3944 = class_634()

    fun method_7353(message: class_2561, overlay: Boolean) =
        println((if (overlay) "overlay: " else "chat: ") + message.string)
}

/** The client's play network handler. */
class class_634 {
    fun method_45730(command: String) = println("command: $command")
}

/** Sound events. */
object class_3417 {
    val field_15015 = class_2960.method_60655("minecraft", "ui.button.click")
}

/** A sound to play. */
class class_1109(val sound: class_2960, val pitch: Float) {
    companion object {
        fun method_47978(sound: class_2960, pitch: Float) = class_1109(sound, pitch)
    }
}

/** Sound manager. */
class class_1144 {
    fun method_4873(sound: class_1109) = println("sound: ${sound.sound}")
}

/** Text: a literal string and its style. */
class class_2561(val string: String, var style: class_2583 = class_2583()) {
    fun method_27694(styler: (class_2583) -> class_2583) = apply { style = styler(style) }
    fun method_27692(formatting: class_124) = apply { style = style.copy(formatting = formatting) }

    companion object {
        fun method_43473() = class_2561("")
        fun method_43470(string: String) = class_2561(string)
    }
}

/** Text style. */
data class class_2583(val font: class_2960? = null, val formatting: class_124? = null) {
    fun method_27704(font: class_2960) = copy(font = font)
}

/** Formatting codes. */
enum class class_124 { field_1060 }

/** Screen: input handlers answer false unless a screen overrides them. */
abstract class class_437(val title: class_2561) {
    var field_22789 = 0
    var field_22790 = 0
    lateinit var field_22793: class_327
    private val children = mutableListOf<class_4264>()

    open fun method_25426() {}
    open fun method_25419() = class_310.method_1551().method_1507(null)

    open fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        method_25420(context, mouseX, mouseY, delta)
        children.forEach { it.render(context, mouseX, mouseY, delta) }
    }

    open fun method_25420(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {}
    open fun method_25421() = true
    open fun method_25402(mouseX: Double, mouseY: Double, button: Int) = false
    open fun method_25403(mouseX: Double, mouseY: Double, button: Int, deltaX: Double, deltaY: Double) = false
    open fun method_25406(mouseX: Double, mouseY: Double, button: Int) = false
    open fun method_25401(mouseX: Double, mouseY: Double, horizontalAmount: Double, verticalAmount: Double) = false
    open fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int) = false

    protected fun <T : class_4264> method_37063(child: T): T = child.also { children.add(it) }

    companion object {
        fun method_25441(): Boolean {
            val handle = class_310.method_1551().method_22683().method_4490()
            return class_3675.method_15987(handle, GLFW.GLFW_KEY_LEFT_CONTROL) ||
                class_3675.method_15987(handle, GLFW.GLFW_KEY_RIGHT_CONTROL)
        }
    }
}

/** Pressable widget: a box with a message, hovered while the mouse is over it. */
abstract class class_4264(
    private val x: Int, private val y: Int, val field_22758: Int, val field_22759: Int, private val message: class_2561
) {
    private var hovered = false

    abstract fun method_25306()
    protected abstract fun method_48579(context: class_332, mouseX: Int, mouseY: Int, delta: Float)
    protected abstract fun method_47399(builder: class_6382)
    protected fun method_37021(builder: class_6382) {}

    fun method_49606() = hovered
    fun method_46426() = x
    fun method_46427() = y
    fun method_25369() = message

    fun render(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        hovered = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759
        method_48579(context, mouseX, mouseY, delta)
    }
}

/** Narration message builder. */
class class_6382
