/*
 * Builds a name-to-module map from both packages, then drives ValraVik, RNWalletConnectModule and
 * RNWalletConnectPay in turn, printing each promise's outcome and finally the events recorded for
 * JS. Apart from casts it asserts nothing; the printout is the result. Later calls depend on
 * earlier ones: the pay calls need initialize first, and the payment ids come from the options
 * response.
 */
package info.calvavan.walletpro;

import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.valravik.ValraVikModule;
import com.valravik.ValraVikPackage;
import com.walletconnect.reactnativemodule.RNWalletConnectModuleModule;
import com.walletconnect.reactnativemodule.RNWalletConnectModulePackage;
import com.walletconnect.reactnativemodule.RNWalletConnectPayModule;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Does React Native's part, which cannot run on the JVM: creates each module of the two packages
 * by the names in their module infos, calls each method as JS would, and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = ShadowArguments.class)
public class HostExample {
  /**
   * A Recorder rather than a plain context, so events emitted to JS are kept for the printout.
   */
  private final Recorder context = new Recorder(RuntimeEnvironment.getApplication());

  /**
   * The method must settle its promise before returning, since args is read right away; the first
   * argument is returned for callers that parse it.
   */
  private static Object print(String call, Consumer<Promise> method) {
    Recorder.Settled settled = new Recorder.Settled();
    method.accept(settled.promise);
    System.out.println(call + " -> " + settled.how + " " + Arrays.toString(settled.args));
    return settled.args[0];
  }

  @Test
  public void startsTheModulesAsReactNativeWould() throws Exception {
    Map<String, NativeModule> modules = new HashMap<>();
    for (TurboReactPackage reactPackage : List.of(new ValraVikPackage(), new RNWalletConnectModulePackage())) {
      // Each module is created by the name its package reports, the same key later used to fetch
      // it.
      for (String name : reactPackage.getReactModuleInfoProvider().getReactModuleInfos().keySet()) {
        modules.put(name, reactPackage.getModule(name, context));
        System.out.println("created " + name);
      }
    }

    ValraVikModule valraVik = (ValraVikModule) modules.get(ValraVikModule.NAME);
    // One listener is added before the calls and removed again with removeListeners(1).
    valraVik.addListener("pinning-error");
    // Options for example.com with includeSubdomains and a far-future expirationDate, so the pin
    // is in force until disable.
    print("ValraVik.initialize", promise -> valraVik.initialize(JavaOnlyMap.of("example.com", JavaOnlyMap.of(
        "publicKeyHashes", JavaOnlyArray.of("r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="),
        "includeSubdomains", true, "expirationDate", "2999-12-31")), promise));
    print("ValraVik.disable", valraVik::disable);
    valraVik.removeListeners(1);

    RNWalletConnectModuleModule walletConnect = (RNWalletConnectModuleModule) modules.get(RNWalletConnectModuleModule.NAME);
    System.out.println("RNWalletConnectModule constants -> " + walletConnect.getConstants());
    print("RNWalletConnectModule.isAppInstalled(\"wc://\")", promise -> walletConnect.isAppInstalled("wc://", promise));

    RNWalletConnectPayModule pay = (RNWalletConnectPayModule) modules.get(RNWalletConnectPayModule.NAME);
    // Called before initialize to print the rejection.
    print("RNWalletConnectPay.getPaymentOptions before initialize", promise -> pay.getPaymentOptions("{}", promise));
    pay.initialize("example-api-key");
    // includePaymentInfo is set here, unlike the request in the unit test.
    JSONObject options = new JSONObject((String) print("RNWalletConnectPay.getPaymentOptions", promise -> pay.getPaymentOptions(
        "{\"paymentLink\":\"https://pay.example/pay_coffee\",\"accounts\":[\"eip155:8453:0x1234\"],"
            + "\"includePaymentInfo\":true}", promise)));
    // The first offered option's id joins paymentId in both later requests.
    String ids = "\"paymentId\":\"pay_coffee\",\"optionId\":\""
        + options.getJSONArray("options").getJSONObject(0).getString("id") + "\"";
    print("RNWalletConnectPay.getRequiredPaymentActions",
        promise -> pay.getRequiredPaymentActions("{" + ids + "}", promise));
    print("RNWalletConnectPay.confirmPayment",
        promise -> pay.confirmPayment("{" + ids + ",\"signatures\":[\"0x5ignature\"]}", promise));

    context.events.forEach(event -> System.out.println("event to JS: " + Arrays.toString(event)));
  }
}
