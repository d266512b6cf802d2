/*
 * Checks that the RustBuffer converters read back exactly what they write. The `written` helper
 * sizes a buffer with `allocationSize`, writes into it, checks that every byte was used and flips
 * it for reading. Error types are checked through reflection: each nested subclass is built,
 * round-tripped and compared, and then an out-of-range tag must be refused. Records that contain
 * optionals, lists and enums must compare equal after a round trip. `lift` must rebuild an error
 * from a buffer made by `lower`.
 */
package uniffi.yttrium_wcpay

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import java.nio.ByteBuffer

class ConvertersTest {
    private fun <T> written(converter: FfiConverterRustBuffer<T>, value: T): ByteBuffer {
        val buf = ByteBuffer.allocate(converter.allocationSize(value).toInt())
        converter.write(value, buf)
        // allocationSize is exactly what write puts.
        assertFalse(buf.hasRemaining())
        // Flipping moves the limit to the end of what was written and the position back to zero,
        // so `read` starts at the tag.
        return buf.flip()
    }

    // Every variant of the error type, written and read back, is the same variant and message.
    private fun <E : Exception> assertRoundTrips(converter: FfiConverterRustBuffer<E>, type: Class<E>) {
        // `declaredClasses` also returns nested helpers such as `ErrorHandler`. Only subclasses of
        // the error type are kept, so those helpers are skipped.
        val variants = type.declaredClasses.filter { type.isAssignableFrom(it) }
        assertFalse(variants.isEmpty())
        for (variant in variants) {
            // `single()` fails the test if a variant has more than one constructor. One-parameter
            // variants get a message naming the class, and the others get none.
            val constructor = variant.constructors.single()
            @Suppress("UNCHECKED_CAST")
            val value = (if (constructor.parameterCount == 1) constructor.newInstance("näh: $variant")
                         else constructor.newInstance()) as E
            val back = converter.read(written(converter, value))
            assertEquals(variant, back.javaClass)
            assertEquals(value.message, back.message)
        }
        // This buffer holds only a 4-byte tag that is greater than the number of variants. No
        // variant matches it whether tags start at zero or one, so `read` has to throw.
        val unknown = ByteBuffer.allocate(4).putInt(variants.size + 1).flip()
        assertThrows(RuntimeException::class.java) { converter.read(unknown) }
    }

    @Test
    fun everyErrorVariantRoundTripsAndAnUnknownTagThrows() {
        assertRoundTrips(FfiConverterTypeConfirmPaymentError, ConfirmPaymentException::class.java)
        assertRoundTrips(FfiConverterTypeGetPaymentOptionsError, GetPaymentOptionsException::class.java)
        assertRoundTrips(FfiConverterTypeGetPaymentRequestError, GetPaymentRequestException::class.java)
        assertRoundTrips(FfiConverterTypeGetPaymentStatusError, GetPaymentStatusException::class.java)
        assertRoundTrips(FfiConverterTypePayError, PayException::class.java)
        assertRoundTrips(FfiConverterTypePayJsonError, PayJsonException::class.java)
        assertRoundTrips(FfiConverterTypeConfigError, ConfigException::class.java)
    }

    @Test
    fun timeoutCarriesNoString() {
        // `Timeout` takes no message, so its encoding is the 4-byte tag alone. Tag 7 is its place
        // in the variant order, and reading it back gives an empty message.
        val buf = written(FfiConverterTypePayError, PayException.Timeout())
        assertEquals(4, buf.remaining())
        assertEquals(7, buf.getInt(0))
        assertEquals("", FfiConverterTypePayError.read(buf).message)
    }

    @Test
    fun liftDecodesAnErrorBufferFromTheNativeLibrary() {
        // `lower` builds the buffer the native side would hand over. The message comes back as the
        // field name, "=" and the value.
        val error = PayException.ErrorHandler.lift(FfiConverterTypePayError.lower(PayException.RateLimited("slow down")))
        assertEquals("v1=slow down", (error as PayException.RateLimited).message)
    }

    @Test
    fun recordsWithNestedOptionalsAndSequencesRoundTrip() {
        val amount = PayAmount("iso4217/USD", "450", AmountDisplay("USDC", "USD Coin", 2, null, "https://n/icon", null))
        val collect = CollectDataAction(
            listOf(CollectDataField("dob", "Date of birth", true, CollectDataFieldType.DATE)), null, "{}")
        val action = Action(WalletRpcAction("eip155:1", "eth_signTypedData_v4", "[\"0xabc\",\"p1\"]"))
        // The first option fills every nullable field and list, and the second leaves them null or
        // empty. This exercises both the present and the absent branch of each encoding.
        val options = listOf(
            PaymentOption("p1:0", "eip155:1:0xabc", amount, 5, 1700000000, listOf(action, action), collect),
            PaymentOption("p1:1", "eip155:1:0xdef", amount, 5, null, emptyList(), null),
        )
        for (option in options) {
            assertEquals(option, FfiConverterTypePaymentOption.read(written(FfiConverterTypePaymentOption, option)))
        }
        val status = PaymentStatusResponse("p1", PaymentStatus.CANCELLED, true)
        assertEquals(status, FfiConverterTypePaymentStatusResponse.read(written(FfiConverterTypePaymentStatusResponse, status)))
    }
}
