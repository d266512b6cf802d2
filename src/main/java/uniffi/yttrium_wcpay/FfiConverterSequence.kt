package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

/**
 * A list: an Int count followed by each item as [inner] writes it.
 */
open class FfiConverterSequence<T>(private val inner: FfiConverter<T, *>) : FfiConverterRustBuffer<List<T>> {
    override fun read(buf: ByteBuffer): List<T> = List(buf.getInt()) { inner.read(buf) }

    /**
     * An empty list takes 4 bytes; three items of 8 bytes each take 4 + 24 = 28.
     */
    override fun allocationSize(value: List<T>): ULong = 4UL + value.sumOf { inner.allocationSize(it) }

    override fun write(value: List<T>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { inner.write(it, buf) }
    }
}
