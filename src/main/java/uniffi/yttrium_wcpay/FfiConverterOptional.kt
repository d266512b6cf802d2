package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

/**
 * An optional value: one byte, 0 for none or 1 followed by the value as [inner] writes it.
 */
open class FfiConverterOptional<T>(private val inner: FfiConverter<T, *>) : FfiConverterRustBuffer<T?> {
    /**
     * Any nonzero flag byte means a value follows.
     */
    override fun read(buf: ByteBuffer): T? = if (buf.get().toInt() == 0) null else inner.read(buf)

    /**
     * For example, an absent Long takes 1 byte and a present one takes 1 + 8 = 9 bytes.
     */
    override fun allocationSize(value: T?): ULong = if (value == null) 1UL else 1UL + inner.allocationSize(value)

    override fun write(value: T?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            inner.write(value, buf)
        }
    }
}
