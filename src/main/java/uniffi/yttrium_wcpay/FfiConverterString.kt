package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

/**
 * A String on its own crosses as a RustBuffer of its UTF-8 bytes; inside a buffer it is an Int
 * byte length followed by those bytes.
 */
object FfiConverterString : FfiConverter<String, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue): String {
        try {
            // The whole buffer is the UTF-8 text with no length prefix, so len gives the byte
            // count.
            val byteArr = ByteArray(value.len.toInt())
            value.asByteBuffer()!!.get(byteArr)
            return byteArr.toString(Charsets.UTF_8)
        } finally {
            RustBuffer.free(value)
        }
    }

    override fun read(buf: ByteBuffer): String {
        val byteArr = ByteArray(buf.getInt())
        buf.get(byteArr)
        return byteArr.toString(Charsets.UTF_8)
    }

    override fun lower(value: String): RustBuffer.ByValue {
        val byteArr = value.toByteArray(Charsets.UTF_8)
        val rbuf = RustBuffer.alloc(byteArr.size.toULong())
        rbuf.data!!.write(0, byteArr, 0, byteArr.size)
        rbuf.writeField("len", byteArr.size.toLong())
        return rbuf
    }

    /**
     * Counts UTF-8 bytes, not chars: "é" is one char but two bytes, so it needs 4 + 2 = 6.
     */
    override fun allocationSize(value: String): ULong = 4UL + value.toByteArray(Charsets.UTF_8).size.toULong()

    override fun write(value: String, buf: ByteBuffer) {
        val byteArr = value.toByteArray(Charsets.UTF_8)
        buf.putInt(byteArr.size)
        buf.put(byteArr)
    }
}
