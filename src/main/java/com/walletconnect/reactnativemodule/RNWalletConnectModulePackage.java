/*
 * Registers the two WalletConnect TurboModules with React Native. getModule builds a module when
 * asked for its name, and getReactModuleInfoProvider describes both modules up front. The names in
 * the two methods must match, or a module listed in the info map would never be built.
 */
package com.walletconnect.reactnativemodule;

import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands React Native the two WalletConnect modules, each by its NAME.
 */
public class RNWalletConnectModulePackage extends TurboReactPackage {

  @Override
  public NativeModule getModule(String name, ReactApplicationContext reactContext) {
    if (name.equals(RNWalletConnectModuleModule.NAME)) {
      return new RNWalletConnectModuleModule(reactContext);
    } else if (name.equals(RNWalletConnectPayModule.NAME)) {
      return new RNWalletConnectPayModule(reactContext);
    } else {
      // Any other name gets null, which tells React Native that this package does not provide it.
      return null;
    }
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return () -> {
      final Map<String, ReactModuleInfo> moduleInfos = new HashMap<>();
      moduleInfos.put(RNWalletConnectModuleModule.NAME, moduleInfo(RNWalletConnectModuleModule.NAME, true));
      // Only the core module exports constants; the pay module is described without them.
      moduleInfos.put(RNWalletConnectPayModule.NAME, moduleInfo(RNWalletConnectPayModule.NAME, false));
      return moduleInfos;
    };
  }

  /**
   * Both modules use one name for the module and the class, and neither is set up eagerly.
   */
  private static ReactModuleInfo moduleInfo(String name, boolean hasConstants) {
    return new ReactModuleInfo(
      name,
      name,
      false, // canOverrideExistingModule
      false, // needsEagerInit
      hasConstants,
      false, // isCxxModule
      true // isTurboModule: both specs are TurboModules
    );
  }
}
