/*
 * Carries the update screen's contents from server to client and defines their wire format. The
 * codec writes updateId, then a line count, then each line, then seven ints in constructor order.
 * The decoder reads them back in exactly that order. Adding or reordering a field therefore means
 * changing both lambdas together.
 */
package com.veldanix.mimisburn.common

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129

data class UpdateScreenPayload(
    val updateId: Int,
    val lines: List<String>,
    val buttonY: Int,
    val buttonX: Int,
    val jumpLine: Int,
    val xNewDebug: Int,
    val xDebug: Int,
    val yDebug: Int,
    val sizeDebug: Int
) : class_8710 {

    override fun method_56479(): class_8710.class_9154<out class_8710> = ID

    companion object {
        val ID = class_8710.class_9154<UpdateScreenPayload>(class_2960.method_60655("mimisburn", "show_update"))
        val CODEC = class_8710.method_56484<class_9129, UpdateScreenPayload>(
            { value, buf ->
                buf.method_53002(value.updateId)
                // The count prefix tells the decoder how many strings follow. An empty list writes
                // 0 and no strings.
                buf.method_53002(value.lines.size)
                value.lines.forEach { buf.method_10814(it) }
                buf.method_53002(value.buttonY)
                buf.method_53002(value.buttonX)
                buf.method_53002(value.jumpLine)
                buf.method_53002(value.xNewDebug)
                buf.method_53002(value.xDebug)
                buf.method_53002(value.yDebug)
                buf.method_53002(value.sizeDebug)
            },
            { buf ->
                val id = buf.readInt()
                // A size of zero or less makes the range empty, so no strings are read.
                val size = buf.readInt()
                val lines = mutableListOf<String>()
                for (i in 0 until size) lines.add(buf.method_19772())
                // Kotlin evaluates arguments left to right, so the seven readInt calls fill
                // buttonY through sizeDebug in the order they were written.
                UpdateScreenPayload(id, lines, buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt())
            }
        )
    }
}
