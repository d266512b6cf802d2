/*
 * Converts CollectDataField as id, name, the required flag and the field type. read and write use
 * this fixed order, and the wire form carries no field names.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

public object FfiConverterTypeCollectDataField: FfiConverterRustBuffer<CollectDataField> {
    override fun read(buf: ByteBuffer): CollectDataField {
        return CollectDataField(
            id = FfiConverterString.read(buf),
            name = FfiConverterString.read(buf),
            required = FfiConverterBoolean.read(buf),
            fieldType = FfiConverterTypeCollectDataFieldType.read(buf),
        )
    }

    /**
     * For id "a" and name "b", the two strings and the Boolean take 5 + 5 + 1 = 11 bytes. The
     * type's own size is then added to that.
     */
    override fun allocationSize(value: CollectDataField) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterString.allocationSize(value.name) +
            FfiConverterBoolean.allocationSize(value.required) +
            FfiConverterTypeCollectDataFieldType.allocationSize(value.fieldType)
    )

    override fun write(value: CollectDataField, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterString.write(value.name, buf)
        FfiConverterBoolean.write(value.required, buf)
        FfiConverterTypeCollectDataFieldType.write(value.fieldType, buf)
    }
}
