/*
 * Tests RNWalletConnectPayModule's JSON calls end to end: after initialize with an API key,
 * getPaymentOptions, getRequiredPaymentActions and confirmPayment each resolve with JSON text
 * parsed here, and calls reject with ERROR_CODE before initialize or when the SDK refuses the
 * request.
 */
package com.walletconnect.reactnativemodule;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.BridgeReactContext;

import info.calvavan.walletpro.Recorder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RNWalletConnectPayModuleTest {
  private final RNWalletConnectPayModule module = (RNWalletConnectPayModule) new RNWalletConnectModulePackage()
      .getModule(RNWalletConnectPayModule.NAME, new BridgeReactContext(RuntimeEnvironment.getApplication()));

  /**
   * Lets the module's methods be passed as references to one helper.
   */
  private interface Call {
    void run(String requestJson, com.facebook.react.bridge.Promise promise);
  }

  private Recorder.Settled call(Call call, String requestJson) {
    Recorder.Settled settled = new Recorder.Settled();
    call.run(requestJson, settled.promise);
    return settled;
  }

  /**
   * Asserts resolve and returns the first argument as the JSON text.
   */
  private String resolved(Call call, String requestJson) {
    Recorder.Settled settled = call(call, requestJson);
    assertEquals("resolve", settled.how);
    return (String) settled.args[0];
  }

  @Test
  public void paymentCallsResolveTheSdksJson() throws Exception {
    module.initialize("api-key");
    JSONObject options = new JSONObject(resolved(module::getPaymentOptions,
        "{\"paymentLink\":\"https://pay.test/pay_coffee\",\"accounts\":[\"eip155:1:0xaaa\"]}"));
    // The option id comes from the response, so the later calls use an id the SDK itself offered.
    String optionId = options.getJSONArray("options").getJSONObject(0).getString("id");
    String ids = "\"paymentId\":\"pay_coffee\",\"optionId\":\"" + optionId + "\"";
    JSONArray actions = new JSONArray(resolved(module::getRequiredPaymentActions, "{" + ids + "}"));
    assertEquals("eip155:1", actions.getJSONObject(0).getJSONObject("walletRpc").getString("chainId"));
    // confirmPayment takes the same two ids plus the signatures.
    JSONObject result = new JSONObject(resolved(module::confirmPayment, "{" + ids + ",\"signatures\":[\"0xsig\"]}"));
    assertEquals("succeeded", result.getString("status"));
  }

  @Test
  public void callsRejectBeforeInitializeAndWhenTheSdkRefuses() {
    Recorder.Settled early = call(module::getPaymentOptions, "{}");
    assertEquals("reject", early.how);
    assertEquals(RNWalletConnectPayModule.ERROR_CODE, early.args[0]);

    module.initialize("api-key");
    Recorder.Settled refused = call(module::getRequiredPaymentActions, "{\"paymentId\":\"nope\",\"optionId\":\"nope:0\"}");
    assertEquals("reject", refused.how);
    assertEquals(RNWalletConnectPayModule.ERROR_CODE, refused.args[0]);
    // The SDK's error text is expected verbatim as the rejection message.
    assertEquals("v1=payment nope not found", refused.args[1]);
  }
}
