package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

/**
 * Tag numbers are per type. Tag 2 here is RequestTimeout, while in
 * FfiConverterTypeGetPaymentStatusError it is NoConnection, so bytes must be decoded by the
 * converter for their own type.
 */
public object FfiConverterTypePayError: FfiConverterRustBuffer<PayException> {
    override fun read(buf: ByteBuffer): PayException {
        
            // Tags 1 to 7 must stay in step with write below. Any unknown tag throws a
            // RuntimeException rather than a PayException.
            return when(buf.getInt()) {
            1 -> PayException.NoConnection(
                FfiConverterString.read(buf),
                )
            2 -> PayException.RequestTimeout(
                FfiConverterString.read(buf),
                )
            3 -> PayException.ConnectionFailed(
                FfiConverterString.read(buf),
                )
            4 -> PayException.RateLimited(
                FfiConverterString.read(buf),
                )
            5 -> PayException.Http(
                FfiConverterString.read(buf),
                )
            6 -> PayException.Api(
                FfiConverterString.read(buf),
                )
            // Timeout has no field, so only the tag is consumed. Reading a string here would take
            // bytes that belong to whatever follows.
            7 -> PayException.Timeout()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    /**
     * Timeout takes 4 bytes in total. Every other variant takes 4 plus its string.
     */
    override fun allocationSize(value: PayException): ULong {
        return when(value) {
            is PayException.NoConnection -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is PayException.RequestTimeout -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is PayException.ConnectionFailed -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is PayException.RateLimited -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is PayException.Http -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is PayException.Api -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is PayException.Timeout -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
        }
    }

    override fun write(value: PayException, buf: ByteBuffer) {
        when(value) {
            is PayException.NoConnection -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayException.RequestTimeout -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayException.ConnectionFailed -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayException.RateLimited -> {
                buf.putInt(4)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayException.Http -> {
                buf.putInt(5)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayException.Api -> {
                buf.putInt(6)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is PayException.Timeout -> {
                // No string follows tag 7, which matches read and the 4-byte size above.
                buf.putInt(7)
                Unit
            }
        }
    }

}
