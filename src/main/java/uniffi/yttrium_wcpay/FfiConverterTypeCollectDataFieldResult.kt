/*
 * Converts a field result as two length-prefixed UTF-8 strings, the id and then the value.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

public object FfiConverterTypeCollectDataFieldResult: FfiConverterRustBuffer<CollectDataFieldResult> {
    override fun read(buf: ByteBuffer): CollectDataFieldResult {
        return CollectDataFieldResult(
            id = FfiConverterString.read(buf),
            value = FfiConverterString.read(buf),
        )
    }

    /**
     * An empty id and an empty value take 4 + 4 = 8 bytes, which is only the two length prefixes.
     */
    override fun allocationSize(value: CollectDataFieldResult) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterString.allocationSize(value.value)
    )

    override fun write(value: CollectDataFieldResult, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterString.write(value.value, buf)
    }
}
