/*
 * Drives `WalletConnectPayJson` through whole payments, where every request and reply is JSON
 * text. Requests are built with org.json or string templates, each suspend call runs to completion
 * through `await`, and replies are parsed back with `JSONObject` or `JSONArray`. One test follows
 * the full path from payment options to required actions, confirmation and status for the id
 * `pay_coffee`. The others check that each refused request raises its own `PayJsonException`
 * subclass, that the constructor validates its config, and that a closed object refuses calls.
 */
package uniffi.yttrium_wcpay

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class WalletConnectPayJsonTest {
    private val config = """{"baseUrl":"https://pay.test","projectId":null,"sdkName":"test","sdkVersion":"1",
        "sdkPlatform":"android","bundleId":"info.calvavan.walletpro","apiKey":"key"}"""
    private val pay = WalletConnectPayJson(config)

    /**
     * `JSONArray(accounts)` turns the vararg array into a JSON list of strings, so calling with no
     * accounts sends an empty list.
     */
    private fun options(link: String, vararg accounts: String) = await {
        pay.getPaymentOptions(JSONObject().put("paymentLink", link).put("accounts", JSONArray(accounts)).toString())
    }

    /**
     * `collected` is spliced in as raw JSON text, so the default sends a JSON null and callers
     * pass an array literal. The signatures go through `JSONArray`, which quotes and escapes them.
     */
    private fun confirm(paymentId: String, optionId: String, signatures: List<String>, collected: String = "null") = await {
        pay.confirmPayment("""{"paymentId":"$paymentId","optionId":"$optionId","signatures":${JSONArray(signatures)},
            "collectedData":$collected}""")
    }

    /**
     * `assertThrows` fails the test unless a `PayJsonException` or one of its subclasses is
     * thrown. Returning the concrete class lets each check name the exact variant.
     */
    private fun failure(call: () -> Any): Class<*> = assertThrows(PayJsonException::class.java) { call() }.javaClass

    @Test
    fun paysAPaymentWithTwoAccounts() {
        // `includePaymentInfo` asks for the `info` block that is read on the next lines.
        val options = JSONObject(await {
            pay.getPaymentOptions("""{"paymentLink":"https://pay.test/p/pay_coffee","accounts":["eip155:1:0xaaa",
                "eip155:8453:0xbbb"],"includePaymentInfo":true}""")
        })
        assertEquals("pay_coffee", options.getString("paymentId"))
        assertEquals("Corner Coffee", options.getJSONObject("info").getJSONObject("merchant").getString("name"))
        // Options follow the order of the accounts, so index 1 belongs to the second account, as
        // the next assertion checks.
        val option = options.getJSONArray("options").getJSONObject(1)
        assertEquals("eip155:8453:0xbbb", option.getString("account"))
        val actions = JSONArray(await {
            pay.getRequiredPaymentActions("""{"paymentId":"pay_coffee","optionId":"${option.getString("id")}"}""")
        })
        val rpc = actions.getJSONObject(0).getJSONObject("walletRpc")
        assertEquals("eip155:8453", rpc.getString("chainId"))
        // `params` is compared as a string. It holds the account address and the payment id as
        // JSON text.
        assertEquals("[\"0xbbb\",\"pay_coffee\"]", rpc.getString("params"))
        val result = JSONObject(confirm("pay_coffee", option.getString("id"), listOf("0xsigned")))
        assertEquals("succeeded", result.getString("status"))
        // `txId` must be "0x" followed by 64 lowercase hex digits.
        assertTrue(result.getJSONObject("info").getString("txId").matches(Regex("0x[0-9a-f]{64}")))
        val status = JSONObject(await { pay.getPaymentStatus("""{"paymentId":"pay_coffee"}""") })
        assertEquals("succeeded", status.getString("status"))
        assertTrue(status.getBoolean("isFinal"))
    }

    @Test
    fun refusedRequestsRaiseTheirVariant() {
        // In the JSON layer an empty link or an empty account list counts as a parse failure. A
        // badly formed account counts as `InvalidAccount`.
        assertEquals(PayJsonException.JsonParse::class.java, failure { options("", "eip155:1:0xaaa") })
        assertEquals(PayJsonException.PaymentNotFound::class.java, failure { options("https://pay.test/p/nope", "eip155:1:0xaaa") })
        assertEquals(PayJsonException.JsonParse::class.java, failure { options("pay_coffee") })
        assertEquals(PayJsonException.InvalidAccount::class.java, failure { options("pay_coffee", "eip155:0xaaa") })
        assertEquals(PayJsonException.PaymentExpired::class.java, failure { options("pay_expired", "eip155:1:0xaaa") })
        assertEquals(PayJsonException.JsonParse::class.java, failure { await { pay.getPaymentStatus("not json") } })
        assertEquals(PayJsonException.PaymentNotFound::class.java,
            failure { await { pay.getPaymentStatus("""{"paymentId":"nope"}""") } })

        // The result is dropped. This call fetches options for `pay_hotel`, whose id appears in
        // both the path and the `pid` query, before its actions and confirmations are requested.
        options("https://pay.test/p/pay_hotel?pid=pay_hotel", "eip155:1:0xaaa")
        assertEquals(PayJsonException.OptionNotFound::class.java,
            failure { await { pay.getRequiredPaymentActions("""{"paymentId":"pay_hotel","optionId":"pay_hotel:1"}""") } })
        assertEquals(PayJsonException.InvalidOption::class.java, failure { confirm("pay_hotel", "pay_hotel:1", listOf("0xs")) })
        assertEquals(PayJsonException.InvalidSignature::class.java,
            failure { confirm("pay_hotel", "pay_hotel:0", listOf("0xs", "0xt")) })
        // pay_hotel requires the fullName field.
        assertEquals(PayJsonException.InvalidOption::class.java, failure { confirm("pay_hotel", "pay_hotel:0", listOf("0xs")) })
        // Passes only if no exception is thrown, once the required field is supplied.
        confirm("pay_hotel", "pay_hotel:0", listOf("0xs"), """[{"id":"fullName","value":"Ada"}]""")
    }

    @Test
    fun constructorRefusesAConfigWithoutAuthOrNotJson() {
        assertEquals(PayJsonException.MissingAuth::class.java,
            failure { WalletConnectPayJson(config.replace("\"apiKey\":\"key\"", "\"appId\":null")) })
        assertEquals(PayJsonException.JsonParse::class.java, failure { WalletConnectPayJson("{") })
    }

    @Test
    fun destroyedAndFakeObjectsRefuseCalls() {
        val json = WalletConnectPayJson(config)
        json.close()
        // A second `close` must not throw.
        json.close()
        assertThrows(IllegalStateException::class.java) { await { json.getPaymentStatus("""{"paymentId":"pay_coffee"}""") } }
        // An object built from `NoHandle` has no native handle, so cloning its handle raises
        // `InternalException`.
        assertThrows(InternalException::class.java) { WalletConnectPayJson(NoHandle).uniffiCloneHandle() }
    }
}
