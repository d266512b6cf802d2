package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

/**
 * Tag 1 is MissingAuth, followed by its string.
 */
public object FfiConverterTypeConfigError : FfiConverterRustBuffer<ConfigException> {
    override fun read(buf: ByteBuffer): ConfigException {
        // The leading Int tag picks the case; any tag other than 1 means the two sides disagree,
        // and reading stops with an exception.
        return when(buf.getInt()) {
            1 -> ConfigException.MissingAuth(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: ConfigException): ULong {
        return when(value) {
            is ConfigException.MissingAuth -> (
                // Size of the Int value (4 bytes)
                4UL
                // Size of the String value
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: ConfigException, buf: ByteBuffer) {
        when(value) {
            is ConfigException.MissingAuth -> {
                // Tag 1 must match what read expects for MissingAuth.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
            }
        }.let { /* this makes the `when` an expression, which ensures exhaustivity */ }
    }
}
