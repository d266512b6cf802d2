/*
 * Hands the ValraVik module to React Native. getModule builds a new ValraVikModule only for its
 * own name, and the info provider describes that single entry, flagged as a TurboModule when the
 * build flag is on.
 */
package com.valravik;

import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

public class ValraVikPackage extends TurboReactPackage {

  @Override
  public NativeModule getModule(String name, ReactApplicationContext reactContext) {
    if (name.equals(ValraVikModule.NAME)) {
      return new ValraVikModule(reactContext);
    } else {
      // Any other name yields null, so React Native looks for that module elsewhere.
      return null;
    }
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    // Each call of the provider builds a fresh map holding one entry.
    return () -> {
      final Map<String, ReactModuleInfo> moduleInfos = new HashMap<>();
      // BuildConfig sets this to true, so the module is registered as a TurboModule.
      boolean isTurboModule = BuildConfig.IS_NEW_ARCHITECTURE_ENABLED;
      moduleInfos.put(
        ValraVikModule.NAME,
        new ReactModuleInfo(
          ValraVikModule.NAME,
          ValraVikModule.NAME,
          false, // canOverrideExistingModule
          false, // needsEagerInit
          true, // hasConstants
          false, // isCxxModule
          isTurboModule // isTurboModule
        ));
      return moduleInfos;
    };
  }
}
