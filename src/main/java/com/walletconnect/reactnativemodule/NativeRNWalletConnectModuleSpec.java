package com.walletconnect.reactnativemodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.common.build.ReactBuildConfig;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class NativeRNWalletConnectModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "RNWalletConnectModule";

  public NativeRNWalletConnectModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  protected abstract Map<String, Object> getTypedExportedConstants();

  @Override
  @Nullable
  public final Map<String, Object> getConstants() {
    // Subclass map is returned unchanged; the key checks below run only in debug or internal
    // builds and never alter it.
    final Map<String, Object> constants = getTypedExportedConstants();
    if (ReactBuildConfig.DEBUG || ReactBuildConfig.IS_INTERNAL_BUILD) {
      // Checks that keys that are expected in the object returned by getTypedExportedConstants()
      // are indeed present. If it's missing the key, then you wouldn't be able to access it in
      // your JS module.
      Set<String> expectedKeys = new HashSet<>(
        Arrays.asList(
          "applicationId",
          "applicationName"));
      // Optional keys: allowed in the map but not required
      Set<String> optionalKeys = new HashSet<>();
      // Checks if the platform adds keys to the JavaScript object that aren't specified in the JS
      // module type
      Set<String> undeclaredKeys = new HashSet<>(constants.keySet());
      // Whatever remains after removing declared keys was added natively but is not in the JS
      // type, e.g. a map with "applicationId", "applicationName" and "x" fails on "x".
      undeclaredKeys.removeAll(expectedKeys);
      undeclaredKeys.removeAll(optionalKeys);
      if (!undeclaredKeys.isEmpty()) {
        throw new IllegalStateException(String.format(
          "Native Module Flow doesn't declare constants: %s",
          undeclaredKeys));
      }
      // Reuses expectedKeys as scratch: after this only required keys absent from the map remain,
      // so it must run after the first check.
      expectedKeys.removeAll(constants.keySet());
      // A null map from the subclass would fail earlier when its key set is read.
      if (!expectedKeys.isEmpty()) {
        throw new IllegalStateException(String.format(
          "Native Module doesn't fill in constants: %s",
          expectedKeys));
      }
    }
    return constants;
  }
  @ReactMethod
  public abstract void isAppInstalled(@Nullable String deeplink, Promise promise);
}
