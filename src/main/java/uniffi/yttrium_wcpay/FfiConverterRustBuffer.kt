package uniffi.yttrium_wcpay

import java.nio.ByteOrder

/**
 * A converter for a value that crosses the boundary as a whole RustBuffer in the wire format.
 */
interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBuffer.ByValue> {
    // Reads the value and frees the buffer; bytes left over mean the two sides disagree.
    override fun lift(value: RustBuffer.ByValue): KotlinType {
        val byteBuf = value.asByteBuffer()!!
        try {
            val item = read(byteBuf)
            if (byteBuf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            RustBuffer.free(value)
        }
    }

    override fun lower(value: KotlinType): RustBuffer.ByValue {
        val rbuf = RustBuffer.alloc(allocationSize(value))
        try {
            // The view spans the whole capacity in big-endian order; len is then set from how far
            // write advanced, not from allocationSize.
            val bbuf = rbuf.data!!.getByteBuffer(0, rbuf.capacity).order(ByteOrder.BIG_ENDIAN)
            write(value, bbuf)
            rbuf.writeField("len", bbuf.position().toLong())
            return rbuf
        } catch (e: Throwable) {
            // The caller never receives rbuf on failure, so it is freed here before rethrowing.
            RustBuffer.free(rbuf)
            throw e
        }
    }
}
