/*
 * Sets which keys are held before each client tick and reads the printed output, checking that
 * CTRL with a number key sends one command and an overlay per press.
 */
package com.veldanix.mimisburn

import com.veldanix.mimisburn.client.NumpadShortcuts
import net.minecraft.class_1041
import net.minecraft.class_310
import net.minecraft.class_746
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class NumpadShortcutsTest {
    @Test
    fun `CTRL and a number key send its command once per press`() {
        val client = class_310(class_1041(400, 300))
        // A player has to be set, because the command and the overlay are printed through it.
        client.field_1724 = class_746()
        NumpadShortcuts().onInitializeClient()
        val keys = client.method_22683().keys
        // GLFW codes: 341 left CTRL, 345 right CTRL, 321 keypad 1, 48 row 0
        fun tick(vararg held: Int) = printed {
            keys.clear()
            keys.addAll(held.toList())
            client.tick()
        }

        assertEquals("command: warp safari\noverlay: §a§l[Atalho] /warp safari\n", tick(341, 321))
        // Keys still held from the last tick count as the same press, so nothing repeats.
        assertEquals("", tick(341, 321))
        assertEquals("", tick(341))
        // The keypad key was released in the previous tick, so pressing it again, now with right
        // CTRL, fires again.
        assertEquals("command: warp safari\noverlay: §a§l[Atalho] /warp safari\n", tick(345, 321))
        assertEquals("command: menu\noverlay: §a§l[Atalho] /menu\n", tick(341, 48))
        // Without CTRL, the number key does nothing.
        assertEquals("", tick(321))
    }
}
