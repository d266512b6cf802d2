/*
 * Declares the JavaScript-callable contract for the ValraVik native module, which a concrete
 * subclass fills in. React Native registers it under NAME, which getName returns, and initialize
 * and disable report their outcome through the given Promise.
 */
package com.valravik;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeValraVikSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "ValraVik";

  public NativeValraVikSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void addListener(String eventName);

  /**
   * Takes a double because JavaScript numbers reach Java as doubles over the React Native bridge.
   */
  @ReactMethod
  public abstract void removeListeners(double count);

  @ReactMethod
  public abstract void initialize(ReadableMap options, Promise promise);

  @ReactMethod
  public abstract void disable(Promise promise);
}
