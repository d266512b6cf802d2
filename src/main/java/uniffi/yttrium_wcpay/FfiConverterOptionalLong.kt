/*
 * An optional Long is a presence byte, then eight bytes when it is present.
 */
package uniffi.yttrium_wcpay

object FfiConverterOptionalLong : FfiConverterOptional<kotlin.Long>(FfiConverterLong)
