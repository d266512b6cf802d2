package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

/**
 * An enum crosses as an Int: 1 for the first of [entries], in declaration order.
 */
open class FfiConverterEnum<E : Enum<E>>(private val entries: List<E>) : FfiConverterRustBuffer<E> {
    override fun read(buf: ByteBuffer) = try {
        // Wire values start at 1. Zero or a value above the entry count throws; for example, 4
        // with three entries fails.
        entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: E) = 4UL

    override fun write(value: E, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
