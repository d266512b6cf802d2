package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

/**
 * Converts GetPaymentOptionsException to and from the layout [Int tag][String message]. All
 * thirteen variants carry exactly one string, v1.
 */
public object FfiConverterTypeGetPaymentOptionsError : FfiConverterRustBuffer<GetPaymentOptionsException> {
    /**
     * A tag outside 1..13 throws RuntimeException rather than returning some default variant. A
     * buffer holding a variant this side doesn't know fails here.
     */
    override fun read(buf: ByteBuffer): GetPaymentOptionsException {
        // The leading 4-byte Int is a 1-based variant tag. Each tag here must match the number
        // write() puts out for that variant and the numbering the Rust side uses. Reordering or
        // inserting a variant means renumbering both ends together.
        return when(buf.getInt()) {
            1 -> GetPaymentOptionsException.PaymentExpired(
                FfiConverterString.read(buf),
                )
            2 -> GetPaymentOptionsException.PaymentNotFound(
                FfiConverterString.read(buf),
                )
            3 -> GetPaymentOptionsException.InvalidRequest(
                FfiConverterString.read(buf),
                )
            4 -> GetPaymentOptionsException.OptionNotFound(
                FfiConverterString.read(buf),
                )
            5 -> GetPaymentOptionsException.PaymentNotReady(
                FfiConverterString.read(buf),
                )
            6 -> GetPaymentOptionsException.InvalidAccount(
                FfiConverterString.read(buf),
                )
            7 -> GetPaymentOptionsException.ComplianceFailed(
                FfiConverterString.read(buf),
                )
            8 -> GetPaymentOptionsException.NoConnection(
                FfiConverterString.read(buf),
                )
            9 -> GetPaymentOptionsException.RequestTimeout(
                FfiConverterString.read(buf),
                )
            10 -> GetPaymentOptionsException.ConnectionFailed(
                FfiConverterString.read(buf),
                )
            11 -> GetPaymentOptionsException.RateLimited(
                FfiConverterString.read(buf),
                )
            12 -> GetPaymentOptionsException.Http(
                FfiConverterString.read(buf),
                )
            // InternalException holds the highest tag, 13. An added variant needs the next number
            // in read(), allocationSize() and write() alike.
            13 -> GetPaymentOptionsException.InternalException(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Must equal exactly the bytes write() emits, because the buffer is sized from this value.
     * Every variant costs the 4-byte tag plus the string's own size. For a message the string
     * converter sizes at 20 bytes, the total is 24.
     */
    override fun allocationSize(value: GetPaymentOptionsException): ULong {
        return when(value) {
            is GetPaymentOptionsException.PaymentExpired -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentOptionsException.PaymentNotFound -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentOptionsException.InvalidRequest -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentOptionsException.OptionNotFound -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentOptionsException.PaymentNotReady -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentOptionsException.InvalidAccount -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentOptionsException.ComplianceFailed -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentOptionsException.NoConnection -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentOptionsException.RequestTimeout -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentOptionsException.ConnectionFailed -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentOptionsException.RateLimited -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentOptionsException.Http -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
            is GetPaymentOptionsException.InternalException -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    /**
     * Writes the tag first and the message string after it, the same order read() consumes them.
     * Swapping the two would make read() take message bytes as the tag.
     */
    override fun write(value: GetPaymentOptionsException, buf: ByteBuffer) {
        when(value) {
            is GetPaymentOptionsException.PaymentExpired -> {
                // Tag 1 pairs with PaymentExpired in read(); these numbers have to stay in step.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentOptionsException.PaymentNotFound -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentOptionsException.InvalidRequest -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentOptionsException.OptionNotFound -> {
                buf.putInt(4)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentOptionsException.PaymentNotReady -> {
                buf.putInt(5)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentOptionsException.InvalidAccount -> {
                buf.putInt(6)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentOptionsException.ComplianceFailed -> {
                buf.putInt(7)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentOptionsException.NoConnection -> {
                buf.putInt(8)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentOptionsException.RequestTimeout -> {
                buf.putInt(9)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentOptionsException.ConnectionFailed -> {
                buf.putInt(10)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentOptionsException.RateLimited -> {
                buf.putInt(11)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentOptionsException.Http -> {
                buf.putInt(12)
                FfiConverterString.write(value.v1, buf)
            }
            is GetPaymentOptionsException.InternalException -> {
                buf.putInt(13)
                FfiConverterString.write(value.v1, buf)
            }
        }.let { /* this makes the `when` an expression, which ensures exhaustivity */ }
    }

}
