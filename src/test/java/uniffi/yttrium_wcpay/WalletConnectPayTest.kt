/*
 * Runs the same payment flows through the typed `WalletConnectPay` API, where arguments and
 * results are data classes compared by equality. Each operation has its own exception type, such
 * as `GetPaymentOptionsException` or `ConfirmPaymentException`, so the checks compare concrete
 * classes instead of one shared error type. The tests also check that a config without an API key
 * is refused, and that a closed object or one built from `NoHandle` refuses further calls.
 */
package uniffi.yttrium_wcpay

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class WalletConnectPayTest {
    private val config = SdkConfig("https://pay.test", null, "test", "1", "android", "info.calvavan.walletpro", "key", null, null)
    private val pay = WalletConnectPay(config)

    /**
     * `false` leaves the payment info out of the response.
     */
    private fun options(link: String, vararg accounts: String) = await { pay.getPaymentOptions(link, accounts.toList(), false) }

    private fun confirm(optionId: String, signatures: List<String>, collected: List<CollectDataFieldResult>? = null) =
        await { pay.confirmPayment("pay_hotel", optionId, signatures, collected, 1000) }

    /**
     * Catching any `Exception` lets each check compare the exact class, whichever error type the
     * operation uses.
     */
    private fun failure(call: () -> Any): Class<*> = assertThrows(Exception::class.java) { call() }.javaClass

    @Test
    fun paysAPaymentWithTwoAccounts() {
        val response = await {
            // The payment id is read from the `pid` query parameter of the link.
            pay.getPaymentOptions("https://pay.test/checkout?x=1&pid=pay_coffee", listOf("eip155:1:0xaaa", "eip155:8453:0xbbb"), true)
        }
        assertEquals("pay_coffee", response.paymentId)
        assertEquals(MerchantInfo("Corner Coffee", "https://coffee.example/icon.png"), response.info!!.merchant)
        // Option ids are the payment id, a colon and the index, one per account in the order the
        // accounts were given.
        assertEquals(listOf("pay_coffee:0", "pay_coffee:1"), response.options.map { it.id })
        val option = response.options[1]
        assertEquals("USDC", option.amount.display.assetSymbol)
        val actions = await { pay.getRequiredPaymentActions("pay_coffee", option.id) }
        // The actions returned for an option equal those already embedded in that option.
        assertEquals(option.actions, actions)
        assertEquals(WalletRpcAction("eip155:8453", "eth_signTypedData_v4", "[\"0xbbb\",\"pay_coffee\"]"), actions[0].walletRpc)
        val result = await { pay.confirmPayment("pay_coffee", option.id, listOf("0xsigned"), null, null) }
        assertEquals(PaymentStatus.SUCCEEDED, result.status)
        assertTrue(result.isFinal)
        // The confirmation info repeats the amount of the chosen option.
        assertEquals(option.amount, result.info!!.optionAmount)
        assertEquals(PaymentStatusResponse("pay_coffee", PaymentStatus.SUCCEEDED, true), await { pay.getPaymentStatus("pay_coffee") })
    }

    @Test
    fun refusedRequestsRaiseTheirOwnType() {
        // In the typed API an empty link is `InvalidRequest`, while missing accounts and an empty
        // chain reference are both `InvalidAccount`.
        assertEquals(GetPaymentOptionsException.InvalidRequest::class.java, failure { options("", "eip155:1:0xaaa") })
        assertEquals(GetPaymentOptionsException.PaymentNotFound::class.java, failure { options("nope", "eip155:1:0xaaa") })
        assertEquals(GetPaymentOptionsException.InvalidAccount::class.java, failure { options("pay_coffee") })
        assertEquals(GetPaymentOptionsException.InvalidAccount::class.java, failure { options("pay_coffee", "eip155::0xaaa") })
        assertEquals(GetPaymentOptionsException.PaymentExpired::class.java, failure { options("pay_expired", "eip155:1:0xaaa") })
        assertEquals(GetPaymentStatusException.PaymentNotFound::class.java, failure { await { pay.getPaymentStatus("nope") } })

        // `!!` makes the test fail if the first `pay_hotel` option has no `collectData`.
        val collectData = options("pay_hotel", "eip155:1:0xaaa").options[0].collectData!!
        assertEquals(CollectDataField("fullName", "Full name", true, CollectDataFieldType.TEXT), collectData.fields[0])
        assertEquals(GetPaymentRequestException.OptionNotFound::class.java,
            failure { await { pay.getRequiredPaymentActions("pay_hotel", "pay_hotel:1") } })
        assertEquals(ConfirmPaymentException.InvalidOption::class.java, failure { confirm("pay_hotel:1", listOf("0xs")) })
        // A single empty signature string is refused as `InvalidSignature`.
        assertEquals(ConfirmPaymentException.InvalidSignature::class.java, failure { confirm("pay_hotel:0", listOf("")) })
        // Sending only an unknown field, without the required `fullName`, is refused as
        // `InvalidOption`.
        assertEquals(ConfirmPaymentException.InvalidOption::class.java,
            failure { confirm("pay_hotel:0", listOf("0xs"), listOf(CollectDataFieldResult("newsletter", "yes"))) })
        assertEquals(PaymentStatus.SUCCEEDED,
            confirm("pay_hotel:0", listOf("0xs"), listOf(CollectDataFieldResult("fullName", "Ada"))).status)
    }

    @Test
    fun constructorRefusesAConfigWithoutAuth() {
        val error = assertThrows(ConfigException.MissingAuth::class.java) { WalletConnectPay(config.copy(apiKey = null)) }
        // `MissingAuth` carries its message in `v1`, and that message must not be empty.
        assertTrue(error.v1.isNotEmpty())
    }

    @Test
    fun destroyedAndFakeObjectsRefuseCalls() {
        val typed = WalletConnectPay(config)
        typed.close()
        // A second `close` must not throw.
        typed.close()
        assertThrows(IllegalStateException::class.java) { await { typed.getPaymentStatus("pay_coffee") } }
        // An object built from `NoHandle` has no native handle, so cloning its handle raises
        // `InternalException`.
        assertThrows(InternalException::class.java) { WalletConnectPay(NoHandle).uniffiCloneHandle() }
    }
}
