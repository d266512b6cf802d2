/*
 * Tests RNWalletConnectModuleModule's constants, expected to name the application by its package
 * name and label, and isAppInstalled, expected to resolve true when an activity handles a VIEW
 * intent for the deeplink and false otherwise. Robolectric's package manager stands in for the
 * device, with one handler registered by hand.
 */
package com.walletconnect.reactnativemodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.facebook.react.bridge.BridgeReactContext;

import info.calvavan.walletpro.Recorder;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RNWalletConnectModuleModuleTest {
  private final BridgeReactContext context = new BridgeReactContext(RuntimeEnvironment.getApplication());
  private final RNWalletConnectModuleModule module = (RNWalletConnectModuleModule)
      new RNWalletConnectModulePackage().getModule(RNWalletConnectModuleModule.NAME, context);

  /**
   * Asserts the promise resolved and returns its single value.
   */
  private Object installed(String deeplink) {
    Recorder.Settled settled = new Recorder.Settled();
    module.isAppInstalled(deeplink, settled.promise);
    assertEquals("resolve", settled.how);
    return settled.args[0];
  }

  @Test
  public void constantsNameTheApp() {
    context.getApplicationInfo().nonLocalizedLabel = "Wallet Pro";
    Map<String, Object> constants = module.getConstants();
    assertEquals(context.getPackageName(), constants.get("applicationId"));
    assertEquals("Wallet Pro", constants.get("applicationName"));
  }

  @Test
  public void isAppInstalledWhenAnAppOpensTheDeeplink() {
    ResolveInfo handler = new ResolveInfo();
    handler.activityInfo = new ActivityInfo();
    handler.activityInfo.name = "MainActivity";
    handler.activityInfo.applicationInfo = new ApplicationInfo();
    handler.activityInfo.applicationInfo.packageName = "com.example.wallet";
    shadowOf(context.getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("examplewallet://wc")), handler);
    assertEquals(true, installed("examplewallet://wc"));
    assertEquals(false, installed("nowallet://wc"));
    // A null deeplink is expected to resolve false rather than reject.
    assertEquals(false, installed(null));
  }
}
