/*
 * A list of strings is an Int count, then each length-prefixed UTF-8 string.
 */
package uniffi.yttrium_wcpay

object FfiConverterSequenceString : FfiConverterSequence<kotlin.String>(FfiConverterString)
