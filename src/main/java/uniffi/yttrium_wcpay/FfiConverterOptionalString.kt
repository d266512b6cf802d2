/*
 * An optional String is a presence byte, then length-prefixed UTF-8 when it is present.
 */
package uniffi.yttrium_wcpay

object FfiConverterOptionalString : FfiConverterOptional<kotlin.String>(FfiConverterString)
