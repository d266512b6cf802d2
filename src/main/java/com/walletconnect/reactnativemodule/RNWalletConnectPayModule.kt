package com.walletconnect.reactnativemodule

import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import org.json.JSONObject
import uniffi.yttrium_wcpay.WalletConnectPayJson
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/**
 * The payment SDK for JS: requests and replies cross as JSON text, and the SDK's suspend calls
 * settle the promises.
 */
class RNWalletConnectPayModule(reactContext: ReactApplicationContext) :
    NativeRNWalletConnectPaySpec(reactContext) {

    /**
     * Volatile so a client set by initialize is seen by calls arriving on other threads.
     */
    @Volatile
    private var client: WalletConnectPayJson? = null

    // No promise: a failure is logged and leaves the module uninitialized.
    override fun initialize(apiKey: String) {
        try {
            val sdkConfig = JSONObject()
                .put("baseUrl", BASE_URL)
                .put("sdkName", SDK_NAME)
                .put("sdkVersion", SDK_VERSION)
                .put("sdkPlatform", SDK_PLATFORM)
                .put("bundleId", reactApplicationContext.packageName)
                .put("apiKey", apiKey)
            // A later call replaces the client. A failed call leaves any earlier client in place.
            client = WalletConnectPayJson(sdkConfig.toString())
        } catch (e: Exception) {
            Log.e(NAME, "initialize failed", e)
        }
    }

    override fun getPaymentOptions(paymentOptionsRequestJson: String, promise: Promise) =
        call(promise) { it.getPaymentOptions(paymentOptionsRequestJson) }

    override fun getRequiredPaymentActions(requiredActionsRequestJson: String, promise: Promise) =
        call(promise) { it.getRequiredPaymentActions(requiredActionsRequestJson) }

    override fun confirmPayment(confirmPaymentRequestJson: String, promise: Promise) =
        call(promise) { it.confirmPayment(confirmPaymentRequestJson) }

    // Runs [request] on the SDK and resolves its JSON text; rejects with PAY_ERROR before
    // initialize or when the SDK raises.
    private fun call(promise: Promise, request: suspend (WalletConnectPayJson) -> String) {
        // Before a successful initialize, every call rejects at once with PAY_ERROR.
        val sdk = client ?: return promise.reject(ERROR_CODE, "$NAME is not initialized")
        // The empty context has no dispatcher. The coroutine runs on the calling thread until it
        // first suspends, and it resumes wherever the SDK resumes it.
        suspend { request(sdk) }.startCoroutine(Continuation(EmptyCoroutineContext) { result ->
            result.fold({ promise.resolve(it) }, { promise.reject(ERROR_CODE, it.message, it) })
        })
    }

    companion object {
        const val ERROR_CODE = "PAY_ERROR"
        /**
         * Sent with the other values in the SdkConfig JSON on every initialize.
         */
        const val BASE_URL = "https://api.pay.walletconnect.com"
        const val SDK_NAME = "react-native-walletconnect-pay"
        const val SDK_VERSION = "1.0.0"
        const val SDK_PLATFORM = "android"
    }
}
