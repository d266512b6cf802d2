package com.valravik;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.network.NetworkingModule;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Pins TLS public keys for React Native's networking client. The pins reach every request through
 * NetworkingModule's custom client builder, which React Native applies to each request's client.
 */
public class ValraVikModule extends NativeValraVikSpec {
  /**
   * Event name that reportPinningError emits and that JS subscribes to for pin failures.
   */
  static final String PINNING_ERROR = "pinning-error";

  public ValraVikModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public void addListener(String eventName) {
    // Events are sent whether or not JS listens.
  }

  @Override
  public void removeListeners(double count) {
    // Nothing is kept per listener.
  }

  /**
   * options: { "<domain>": { publicKeyHashes: [base64 SHA-256 of the SubjectPublicKeyInfo],
   * includeSubdomains?: boolean, expirationDate?: "yyyy-MM-dd" } }. A domain whose date has passed
   * is left unpinned; the pins replace any earlier ones.
   */
  @Override
  public void initialize(ReadableMap options, Promise promise) {
    try {
      CertificatePinner.Builder pins = new CertificatePinner.Builder();
      // java.time is missing on Android before API 26, which React Native 0.81 still supports.
      SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
      // Strict parsing rejects an impossible date, such as month 13, instead of rolling it into a
      // later date.
      day.setLenient(false);
      // Formatting and reparsing drops the time of day. A date equal to today is not before it, so
      // that domain stays pinned through its last day.
      Date today = day.parse(day.format(new Date()));
      ReadableMapKeySetIterator domains = options.keySetIterator();
      while (domains.hasNextKey()) {
        String domain = domains.nextKey();
        ReadableMap domainOptions = options.getMap(domain);
        // A malformed date throws here and rejects the whole call before the builder is set, so
        // the previous pins stay in effect.
        if (domainOptions.hasKey("expirationDate")
            && day.parse(domainOptions.getString("expirationDate")).before(today)) {
          continue;
        }
        // OkHttp's "**." pattern covers the domain itself and every subdomain.
        boolean includeSubdomains =
            domainOptions.hasKey("includeSubdomains") && domainOptions.getBoolean("includeSubdomains");
        String pattern = includeSubdomains ? "**." + domain : domain;
        ReadableArray hashes = domainOptions.getArray("publicKeyHashes");
        for (int i = 0; i < hashes.size(); i++) {
          // Each hash is prefixed with "sha256/". Several hashes for one pattern let any one
          // matching key pass.
          pins.add(pattern, "sha256/" + hashes.getString(i));
        }
      }
      // With no domains, or only expired ones, the pinner is empty and pins no host.
      CertificatePinner pinner = pins.build();
      NetworkingModule.setCustomClientBuilder(
          builder -> builder.certificatePinner(pinner).addInterceptor(this::reportPinningError));
      promise.resolve(null);
    } catch (Exception e) {
      promise.reject(e);
    }
  }

  @Override
  public void disable(Promise promise) {
    // Null clears the custom builder, so clients built afterwards carry no pins.
    NetworkingModule.setCustomClientBuilder(null);
    promise.resolve(null);
  }

  // A request that a pin refuses still fails; JS is told which server refused.
  private Response reportPinningError(Interceptor.Chain chain) throws IOException {
    try {
      return chain.proceed(chain.request());
    } catch (SSLPeerUnverifiedException e) {
      WritableMap event = Arguments.createMap();
      event.putString("serverHostname", chain.request().url().host());
      event.putString("message", e.getMessage());
      getReactApplicationContext().emitDeviceEvent(PINNING_ERROR, event);
      // Rethrown so the request still fails after JS is told.
      throw e;
    }
  }
}
