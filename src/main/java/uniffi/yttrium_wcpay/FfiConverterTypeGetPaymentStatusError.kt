package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

/**
 * Each variant is a 4-byte tag followed by its one string field. The read, write and
 * allocationSize methods must agree on both the tags and this layout.
 */
public object FfiConverterTypeGetPaymentStatusError: FfiConverterRustBuffer<GetPaymentStatusException> {
    override fun read(buf: ByteBuffer): GetPaymentStatusException {
        
            // Tags run from 1 to 6 in this order and must match the putInt values in write. Any
            // other tag throws a RuntimeException, not a GetPaymentStatusException.
            return when(buf.getInt()) {
            1 -> GetPaymentStatusException.PaymentNotFound(
                FfiConverterString.read(buf),
                )
            2 -> GetPaymentStatusException.NoConnection(
                FfiConverterString.read(buf),
                )
            3 -> GetPaymentStatusException.RequestTimeout(
                FfiConverterString.read(buf),
                )
            4 -> GetPaymentStatusException.ConnectionFailed(
                FfiConverterString.read(buf),
                )
            5 -> GetPaymentStatusException.RateLimited(
                FfiConverterString.read(buf),
                )
            6 -> GetPaymentStatusException.Http(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    /**
     * This must equal the bytes that write puts: 4 for the tag plus the encoded string. If it
     * counts too few, putInt or the string write runs past the buffer's limit.
     */
    override fun allocationSize(value: GetPaymentStatusException): ULong {
        return when(value) {
            is GetPaymentStatusException.PaymentNotFound -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentStatusException.NoConnection -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentStatusException.RequestTimeout -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentStatusException.ConnectionFailed -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentStatusException.RateLimited -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentStatusException.Http -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    /**
     * The tag goes in before the string because read takes the tag first to choose the variant and
     * decide what follows.
     */
    override fun write(value: GetPaymentStatusException, buf: ByteBuffer) {
        when(value) {
            is GetPaymentStatusException.PaymentNotFound -> {
                // Tag 1 is read back as PaymentNotFound; changing this number alone breaks the
                // round trip.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is GetPaymentStatusException.NoConnection -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is GetPaymentStatusException.RequestTimeout -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is GetPaymentStatusException.ConnectionFailed -> {
                buf.putInt(4)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is GetPaymentStatusException.RateLimited -> {
                buf.putInt(5)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is GetPaymentStatusException.Http -> {
                buf.putInt(6)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }
    }

}
