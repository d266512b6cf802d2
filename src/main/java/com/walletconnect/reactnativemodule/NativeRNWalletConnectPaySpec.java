/*
 * Declares the JavaScript-facing payment module contract. initialize takes an API key and returns
 * nothing. The three other calls each take a JSON-encoded request string and answer through a
 * Promise that the subclass resolves or rejects.
 */
package com.walletconnect.reactnativemodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeRNWalletConnectPaySpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "RNWalletConnectPay";

  public NativeRNWalletConnectPaySpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * There is no Promise here, so JavaScript gets no completion or error signal from this call.
   */
  @ReactMethod
  public abstract void initialize(String apiKey);

  @ReactMethod
  public abstract void getPaymentOptions(String paymentOptionsRequestJson, Promise promise);

  @ReactMethod
  public abstract void getRequiredPaymentActions(String requiredActionsRequestJson, Promise promise);

  @ReactMethod
  public abstract void confirmPayment(String confirmPaymentRequestJson, Promise promise);
}
