// Stand-in for Minecraft 1.21.1 (not the real thing, intermediary names): identifiers, payloads,
// their codecs, the packet byte buffer and the server's player.
package net.minecraft

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream

/** Identifier `namespace:path`. */
data class class_2960(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"

    companion object {
        fun method_60655(namespace: String, path: String) = class_2960(namespace, path)
    }
}

/** Custom payload; [class_9154] is its type id. */
interface class_8710 {
    fun method_56479(): class_9154<out class_8710>

    class class_9154<T : class_8710>(val id: class_2960)

    companion object {
        fun <B, T : class_8710> method_56484(encoder: (T, B) -> Unit, decoder: (B) -> T) = class_9139(encoder, decoder)
    }
}

/** Packet codec. */
class class_9139<B, V>(val encode: (V, B) -> Unit, val decode: (B) -> V)

/** Packet byte buffer: what is written is read back in the same order. */
class class_9129 {
    private val bytes = ByteArrayOutputStream()
    private val output = DataOutputStream(bytes)
    private val input by lazy { DataInputStream(ByteArrayInputStream(bytes.toByteArray())) }

    fun method_53002(value: Int) = apply { output.writeInt(value) }
    fun method_10814(value: String) = apply { output.writeUTF(value) }
    fun readInt() = input.readInt()
    fun method_19772(): String = input.readUTF()
}

/** Server player. */
class class_3222

/** Server play network handler of one player. */
class class_3244(val field_14140: class_3222)
