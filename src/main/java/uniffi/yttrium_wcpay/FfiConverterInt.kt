/*
 * Passes Int values through unchanged, and reads or writes them as four bytes in a ByteBuffer.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

object FfiConverterInt: FfiConverter<Int, Int> {
    override fun lift(value: Int): Int {
        return value
    }

    override fun read(buf: ByteBuffer): Int {
        return buf.getInt()
    }

    override fun lower(value: Int): Int {
        return value
    }

    /**
     * Matches the four bytes putInt writes.
     */
    override fun allocationSize(value: Int) = 4UL

    override fun write(value: Int, buf: ByteBuffer) {
        buf.putInt(value)
    }
}
