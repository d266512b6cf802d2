package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

/**
 * Encodes each ConfirmPaymentException variant as a 4-byte integer tag followed by its one string
 * field. Tags 1 to 14 are shared between read and write, so a variant must keep the same number in
 * both places.
 */
object FfiConverterTypeConfirmPaymentError : FfiConverterRustBuffer<ConfirmPaymentException> {
    override fun read(buf: ByteBuffer): ConfirmPaymentException {

        // getInt reads four bytes in the buffer's byte order, which is big-endian unless changed.
        // For example, bytes 00 00 00 0A select RateLimited, and its message is then read from the
        // bytes that follow. A tag outside 1..14 throws RuntimeException before any message bytes
        // are read, leaving the position just past the tag.
        return when (buf.getInt()) {
            1 -> ConfirmPaymentException.PaymentNotFound(
                FfiConverterString.read(buf)
            )

            2 -> ConfirmPaymentException.PaymentExpired(
                FfiConverterString.read(buf)
            )

            3 -> ConfirmPaymentException.InvalidOption(
                FfiConverterString.read(buf)
            )

            4 -> ConfirmPaymentException.InvalidSignature(
                FfiConverterString.read(buf)
            )

            5 -> ConfirmPaymentException.RouteExpired(
                FfiConverterString.read(buf)
            )

            6 -> ConfirmPaymentException.QuoteExpired(
                FfiConverterString.read(buf)
            )

            7 -> ConfirmPaymentException.NoConnection(
                FfiConverterString.read(buf)
            )

            8 -> ConfirmPaymentException.RequestTimeout(
                FfiConverterString.read(buf)
            )

            9 -> ConfirmPaymentException.ConnectionFailed(
                FfiConverterString.read(buf)
            )

            10 -> ConfirmPaymentException.RateLimited(
                FfiConverterString.read(buf)
            )

            11 -> ConfirmPaymentException.Http(
                FfiConverterString.read(buf)
            )

            12 -> ConfirmPaymentException.InternalException(
                FfiConverterString.read(buf)
            )

            13 -> ConfirmPaymentException.UnsupportedMethod(
                FfiConverterString.read(buf)
            )

            14 -> ConfirmPaymentException.PollingTimeout(
                FfiConverterString.read(buf)
            )

            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Every variant carries one string, so each size is 4 for the tag plus the string's own size.
     * This when has no else, so a new variant will not compile here until it is given a size.
     */
    override fun allocationSize(value: ConfirmPaymentException) =
        when (value) {
            is ConfirmPaymentException.PaymentNotFound -> (
                    // Add the size for the Int that specifies the variant plus the size needed for all fields
                    4UL
                            + FfiConverterString.allocationSize(value.v1)
                    )
            is ConfirmPaymentException.PaymentExpired -> (
                    // Add the size for the Int that specifies the variant plus the size needed for all fields
                    4UL
                            + FfiConverterString.allocationSize(value.v1)
                    )
            is ConfirmPaymentException.InvalidOption -> (
                    // Add the size for the Int that specifies the variant plus the size needed for all fields
                    4UL
                            + FfiConverterString.allocationSize(value.v1)
                    )
            is ConfirmPaymentException.InvalidSignature -> (
                    // Add the size for the Int that specifies the variant plus the size needed for all fields
                    4UL
                            + FfiConverterString.allocationSize(value.v1)
                    )
            is ConfirmPaymentException.RouteExpired -> (
                    // Add the size for the Int that specifies the variant plus the size needed for all fields
                    4UL
                            + FfiConverterString.allocationSize(value.v1)
                    )
            is ConfirmPaymentException.QuoteExpired -> (
                    // Add the size for the Int that specifies the variant plus the size needed for all fields
                    4UL
                            + FfiConverterString.allocationSize(value.v1)
                    )
            is ConfirmPaymentException.NoConnection -> (
                    // Add the size for the Int that specifies the variant plus the size needed for all fields
                    4UL
                            + FfiConverterString.allocationSize(value.v1)
                    )
            is ConfirmPaymentException.RequestTimeout -> (
                    // Add the size for the Int that specifies the variant plus the size needed for all fields
                    4UL
                            + FfiConverterString.allocationSize(value.v1)
                    )
            is ConfirmPaymentException.ConnectionFailed -> (
                    // Add the size for the Int that specifies the variant plus the size needed for all fields
                    4UL
                            + FfiConverterString.allocationSize(value.v1)
                    )
            is ConfirmPaymentException.RateLimited -> (
                    // Add the size for the Int that specifies the variant plus the size needed for all fields
                    4UL
                            + FfiConverterString.allocationSize(value.v1)
                    )
            is ConfirmPaymentException.Http -> (
                    // Add the size for the Int that specifies the variant plus the size needed for all fields
                    4UL
                            + FfiConverterString.allocationSize(value.v1)
                    )
            is ConfirmPaymentException.InternalException -> (
                    // Add the size for the Int that specifies the variant plus the size needed for all fields
                    4UL
                            + FfiConverterString.allocationSize(value.v1)
                    )
            is ConfirmPaymentException.UnsupportedMethod -> (
                    // Add the size for the Int that specifies the variant plus the size needed for all fields
                    4UL
                            + FfiConverterString.allocationSize(value.v1)
                    )
            is ConfirmPaymentException.PollingTimeout -> (
                    // Add the size for the Int that specifies the variant plus the size needed for all fields
                    4UL
                            + FfiConverterString.allocationSize(value.v1)
                    )
        }


    /**
     * The tag is written before the message, in the order read expects. putInt throws
     * BufferOverflowException if fewer than four bytes remain, so size the buffer with
     * allocationSize(value) first.
     */
    override fun write(value: ConfirmPaymentException, buf: ByteBuffer) {
        when (value) {
            is ConfirmPaymentException.PaymentNotFound -> {
                // This 1 must match the 1 branch in read, and the same pairing holds for every
                // putInt below.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
            }

            is ConfirmPaymentException.PaymentExpired -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
            }

            is ConfirmPaymentException.InvalidOption -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
            }

            is ConfirmPaymentException.InvalidSignature -> {
                buf.putInt(4)
                FfiConverterString.write(value.v1, buf)
            }

            is ConfirmPaymentException.RouteExpired -> {
                buf.putInt(5)
                FfiConverterString.write(value.v1, buf)
            }

            is ConfirmPaymentException.QuoteExpired -> {
                buf.putInt(6)
                FfiConverterString.write(value.v1, buf)
            }

            is ConfirmPaymentException.NoConnection -> {
                buf.putInt(7)
                FfiConverterString.write(value.v1, buf)
            }

            is ConfirmPaymentException.RequestTimeout -> {
                buf.putInt(8)
                FfiConverterString.write(value.v1, buf)
            }

            is ConfirmPaymentException.ConnectionFailed -> {
                buf.putInt(9)
                FfiConverterString.write(value.v1, buf)
            }

            is ConfirmPaymentException.RateLimited -> {
                buf.putInt(10)
                FfiConverterString.write(value.v1, buf)
            }

            is ConfirmPaymentException.Http -> {
                buf.putInt(11)
                FfiConverterString.write(value.v1, buf)
            }

            is ConfirmPaymentException.InternalException -> {
                buf.putInt(12)
                FfiConverterString.write(value.v1, buf)
            }

            is ConfirmPaymentException.UnsupportedMethod -> {
                buf.putInt(13)
                FfiConverterString.write(value.v1, buf)
            }

            is ConfirmPaymentException.PollingTimeout -> {
                // 14 is the highest tag read accepts. A new variant needs an unused number added
                // to both read and write.
                buf.putInt(14)
                FfiConverterString.write(value.v1, buf)
            }
        }
    }

}
