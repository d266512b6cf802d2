package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

/**
 * An enum crosses as an Int: 1 for the first constant, in declaration order.
 */
public object FfiConverterTypeCollectDataFieldType: FfiConverterRustBuffer<CollectDataFieldType> {
    override fun read(buf: ByteBuffer) = try {
        CollectDataFieldType.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: CollectDataFieldType) = 4UL

    override fun write(value: CollectDataFieldType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
