/*
 * Converts CollectDataAction as the field list first, then the optional url and then the optional
 * schema. The size adds up the same three parts, so lower in FfiConverterRustBuffer allocates
 * exactly what write fills.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

public object FfiConverterTypeCollectDataAction: FfiConverterRustBuffer<CollectDataAction> {
    override fun read(buf: ByteBuffer): CollectDataAction {
        return CollectDataAction(
            fields = FfiConverterSequenceTypeCollectDataField.read(buf),
            url = FfiConverterOptionalString.read(buf),
            schema = FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: CollectDataAction) = (
            FfiConverterSequenceTypeCollectDataField.allocationSize(value.fields) +
            FfiConverterOptionalString.allocationSize(value.url) +
            FfiConverterOptionalString.allocationSize(value.schema)
    )

    /**
     * This order must match read. If it changed on one side only, every later field would be
     * misread.
     */
    override fun write(value: CollectDataAction, buf: ByteBuffer) {
        FfiConverterSequenceTypeCollectDataField.write(value.fields, buf)
        FfiConverterOptionalString.write(value.url, buf)
        FfiConverterOptionalString.write(value.schema, buf)
    }
}
