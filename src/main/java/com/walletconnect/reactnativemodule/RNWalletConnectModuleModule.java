/*
 * Gives JS two constants about the host app and a check of whether any installed app can open a
 * deeplink. Both read the package manager of the React context. The constants come from
 * getTypedExportedConstants, which matches the package registering this module with hasConstants
 * true.
 */
package com.walletconnect.reactnativemodule;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class RNWalletConnectModuleModule extends NativeRNWalletConnectModuleSpec {

  public RNWalletConnectModuleModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  protected Map<String, Object> getTypedExportedConstants() {
    ReactApplicationContext context = getReactApplicationContext();
    Map<String, Object> constants = new HashMap<>();
    constants.put("applicationId", context.getPackageName());
    // The label is loaded through the package manager and turned into plain text, so JS gets a
    // string.
    constants.put(
        "applicationName",
        context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    return constants;
  }

  /**
   * Resolves true when an installed app can open the deeplink, false otherwise; never rejects.
   */
  @Override
  public void isAppInstalled(@Nullable String deeplink, Promise promise) {
    // A null deeplink resolves false before any Intent is built, so the promise still never
    // rejects.
    if (deeplink == null) {
      promise.resolve(false);
      return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
    // resolveActivity returns null when no activity matches the VIEW intent for this URI, so a
    // scheme with no handler resolves false.
    promise.resolve(intent.resolveActivity(getReactApplicationContext().getPackageManager()) != null);
  }
}
