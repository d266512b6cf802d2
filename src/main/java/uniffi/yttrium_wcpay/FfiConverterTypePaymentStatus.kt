/*
 * PaymentStatus crosses as a four-byte Int, with 1 for its first entry.
 */
package uniffi.yttrium_wcpay

public object FfiConverterTypePaymentStatus : FfiConverterEnum<PaymentStatus>(PaymentStatus.entries)
