package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

/**
 * Converts PayJsonException to and from a RustBuffer. Each value is laid out as a 4-byte Int
 * variant tag followed by that variant's single string field, v1. read, write and allocationSize
 * must agree on tag numbers and field order. Otherwise the other side decodes the wrong variant or
 * misreads the string bytes that follow.
 */
public object FfiConverterTypePayJsonError : FfiConverterRustBuffer<PayJsonException> {
    /**
     * Reads exactly one error from the buffer's current position and advances past both the tag
     * and the string. Whatever comes after in the buffer is left unread.
     */
    override fun read(buf: ByteBuffer): PayJsonException {
        
            // Tags are 1-based and follow the order of the branches below: 1 is JsonParse and 23
            // is PollingTimeout. The tag is read in the buffer's byte order. Zero, negative values
            // and anything above 23 reach the else branch. That branch throws a plain
            // RuntimeException rather than a PayJsonException, so callers catching only
            // PayJsonException will not see it.
            return when(buf.getInt()) {
                // The string is read only after the tag, in the same order write emits them.
                1 -> PayJsonException.JsonParse(
                    FfiConverterString.read(buf)
                    )
                2 -> PayJsonException.JsonSerialize(
                    FfiConverterString.read(buf)
                    )
                3 -> PayJsonException.MissingAuth(
                    FfiConverterString.read(buf)
                    )
                4 -> PayJsonException.NoConnection(
                    FfiConverterString.read(buf)
                    )
                5 -> PayJsonException.RequestTimeout(
                    FfiConverterString.read(buf)
                    )
                6 -> PayJsonException.ConnectionFailed(
                    FfiConverterString.read(buf)
                    )
                7 -> PayJsonException.RateLimited(
                    FfiConverterString.read(buf)
                    )
                8 -> PayJsonException.PaymentNotFound(
                    FfiConverterString.read(buf)
                    )
                9 -> PayJsonException.PaymentExpired(
                    FfiConverterString.read(buf)
                    )
                10 -> PayJsonException.InvalidAccount(
                    FfiConverterString.read(buf)
                    )
                11 -> PayJsonException.OptionNotFound(
                    FfiConverterString.read(buf)
                    )
                // Inserting or removing a variant in this list shifts every later tag number. read
                // and write would both have to be renumbered together.
                12 -> PayJsonException.Http(
                    FfiConverterString.read(buf)
                    )
                13 -> PayJsonException.InternalException(
                    FfiConverterString.read(buf)
                    )
                14 -> PayJsonException.InvalidRequest(
                    FfiConverterString.read(buf)
                    )
                15 -> PayJsonException.PaymentNotReady(
                    FfiConverterString.read(buf)
                    )
                16 -> PayJsonException.ComplianceFailed(
                    FfiConverterString.read(buf)
                    )
                17 -> PayJsonException.FetchException(
                    FfiConverterString.read(buf)
                    )
                18 -> PayJsonException.InvalidOption(
                    FfiConverterString.read(buf)
                    )
                19 -> PayJsonException.InvalidSignature(
                    FfiConverterString.read(buf)
                    )
                20 -> PayJsonException.RouteExpired(
                    FfiConverterString.read(buf)
                    )
                21 -> PayJsonException.QuoteExpired(
                    FfiConverterString.read(buf)
                    )
                22 -> PayJsonException.UnsupportedMethod(
                    FfiConverterString.read(buf)
                    )
                // A new variant after PollingTimeout would need tag 24 here, a branch in
                // allocationSize and a putInt(24) in write.
                23 -> PayJsonException.PollingTimeout(
                    FfiConverterString.read(buf)
                    )
                else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
            }
        
    }

    /**
     * Returns the number of bytes write will put for this value: 4 for the Int tag plus
     * FfiConverterString.allocationSize(v1). Every variant has the same shape, so only the string
     * changes the total. For example, an Http error costs 4 +
     * FfiConverterString.allocationSize(v1). This must stay equal to what write emits for the same
     * value. With no else branch, this when compiles only while it covers every PayJsonException
     * subclass.
     */
    override fun allocationSize(value: PayJsonException) = when(value) {
        is PayJsonException.JsonParse -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.JsonSerialize -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.MissingAuth -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.NoConnection -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.RequestTimeout -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.ConnectionFailed -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.RateLimited -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.PaymentNotFound -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.PaymentExpired -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.InvalidAccount -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.OptionNotFound -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.Http -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.InternalException -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.InvalidRequest -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.PaymentNotReady -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.ComplianceFailed -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.FetchException -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.InvalidOption -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.InvalidSignature -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.RouteExpired -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.QuoteExpired -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.UnsupportedMethod -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
        is PayJsonException.PollingTimeout -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
    }

    /**
     * Writes the tag first and then v1, mirroring read.
     */
    override fun write(value: PayJsonException, buf: ByteBuffer) {
        when(value) {
            is PayJsonException.JsonParse -> {
                // The tag numbers in write must match read exactly, from 1 for JsonParse to 23 for
                // PollingTimeout. A mismatch makes the reader construct a different error type
                // carrying this message.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.JsonSerialize -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.MissingAuth -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.NoConnection -> {
                buf.putInt(4)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.RequestTimeout -> {
                buf.putInt(5)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.ConnectionFailed -> {
                buf.putInt(6)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.RateLimited -> {
                buf.putInt(7)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.PaymentNotFound -> {
                buf.putInt(8)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.PaymentExpired -> {
                buf.putInt(9)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.InvalidAccount -> {
                buf.putInt(10)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.OptionNotFound -> {
                buf.putInt(11)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.Http -> {
                buf.putInt(12)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.InternalException -> {
                buf.putInt(13)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.InvalidRequest -> {
                buf.putInt(14)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.PaymentNotReady -> {
                buf.putInt(15)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.ComplianceFailed -> {
                buf.putInt(16)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.FetchException -> {
                buf.putInt(17)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.InvalidOption -> {
                buf.putInt(18)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.InvalidSignature -> {
                buf.putInt(19)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.RouteExpired -> {
                buf.putInt(20)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.QuoteExpired -> {
                buf.putInt(21)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.UnsupportedMethod -> {
                buf.putInt(22)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayJsonException.PollingTimeout -> {
                buf.putInt(23)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }
    }

}
