package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

/**
 * Converts GetPaymentRequestException to and from the layout [Int tag][String message]. All ten
 * variants hold one string, v1.
 */
public object FfiConverterTypeGetPaymentRequestError : FfiConverterRustBuffer<GetPaymentRequestException> {
    /**
     * Tags outside 1..10 throw instead of falling back to a variant.
     */
    override fun read(buf: ByteBuffer): GetPaymentRequestException {
        // These tags are numbered apart from GetPaymentOptionsError, and the same names carry
        // different numbers. OptionNotFound is 1 here but 4 there, and InvalidAccount is 3 here
        // but 6 there. Neither converter can decode the other's buffers.
        return when(buf.getInt()) {
            1 -> GetPaymentRequestException.OptionNotFound(
                FfiConverterString.read(buf),
                )
            2 -> GetPaymentRequestException.PaymentNotFound(
                FfiConverterString.read(buf),
                )
            3 -> GetPaymentRequestException.InvalidAccount(
                FfiConverterString.read(buf),
                )
            4 -> GetPaymentRequestException.NoConnection(
                FfiConverterString.read(buf),
                )
            5 -> GetPaymentRequestException.RequestTimeout(
                FfiConverterString.read(buf),
                )
            6 -> GetPaymentRequestException.ConnectionFailed(
                FfiConverterString.read(buf),
                )
            7 -> GetPaymentRequestException.RateLimited(
                FfiConverterString.read(buf),
                )
            8 -> GetPaymentRequestException.Http(
                FfiConverterString.read(buf),
                )
            // FetchException appears only in this error type. Tag 9 means RequestTimeout in
            // GetPaymentOptionsError, so the numbers carry no shared meaning across the two.
            9 -> GetPaymentRequestException.FetchException(
                FfiConverterString.read(buf),
                )
            10 -> GetPaymentRequestException.InternalException(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Has to match write() byte for byte: 4 for the tag plus the string's size. For example, 4 +
     * 16 = 20 for a message sized at 16.
     */
    override fun allocationSize(value: GetPaymentRequestException): ULong {
        return when(value) {
            is GetPaymentRequestException.OptionNotFound -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentRequestException.PaymentNotFound -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentRequestException.InvalidAccount -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentRequestException.NoConnection -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentRequestException.RequestTimeout -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentRequestException.ConnectionFailed -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentRequestException.RateLimited -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentRequestException.Http -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentRequestException.FetchException -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentRequestException.InternalException -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    /**
     * Tag before message, mirroring read(). Each number must stay the one read() maps back to the
     * same variant.
     */
    override fun write(value: GetPaymentRequestException, buf: ByteBuffer) {
        when(value) {
            is GetPaymentRequestException.OptionNotFound -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentRequestException.PaymentNotFound -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentRequestException.InvalidAccount -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentRequestException.NoConnection -> {
                buf.putInt(4)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentRequestException.RequestTimeout -> {
                buf.putInt(5)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentRequestException.ConnectionFailed -> {
                buf.putInt(6)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentRequestException.RateLimited -> {
                buf.putInt(7)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentRequestException.Http -> {
                buf.putInt(8)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentRequestException.FetchException -> {
                buf.putInt(9)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentRequestException.InternalException -> {
                buf.putInt(10)
                FfiConverterString.write(value.v1, buf)
            }
        }.let { /* this makes the `when` an expression, which ensures exhaustivity */ }
    }

}
