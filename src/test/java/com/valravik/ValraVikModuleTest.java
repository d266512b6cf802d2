/*
 * Tests that ValraVikModule's initialize makes React Native's HTTP client enforce public-key pins
 * per host, reports each pin failure to JS as an event, and stops pinning on disable. A local
 * HTTPS server answers every request with 200 while DNS maps every host to loopback, so only the
 * pin decides whether a request succeeds. get applies whatever custom builder the module stored in
 * NetworkingModule before each request.
 */
package com.valravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.network.CustomClientBuilder;
import com.facebook.react.modules.network.NetworkingModule;
import com.facebook.react.modules.network.OkHttpClientProvider;

import info.calvavan.walletpro.Recorder;
import info.calvavan.walletpro.ShadowArguments;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Collections;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = ShadowArguments.class)
public class ValraVikModuleTest {
  /**
   * Both hostnames are subject alternative names, so hostname verification passes for each and a
   * failure can only come from pinning.
   */
  private final HeldCertificate certificate = new HeldCertificate.Builder()
      .addSubjectAlternativeName("pinned.test")
      .addSubjectAlternativeName("api.pinned.test")
      .build();
  /**
   * CertificatePinner.pin yields the hash prefixed with sha256/, while the module is given the
   * bare hash; wrongPin hashes a freshly generated key, so it never matches the served
   * certificate.
   */
  private final String rightPin = CertificatePinner.pin(certificate.certificate()).substring("sha256/".length());
  private final String wrongPin =
      CertificatePinner.pin(new HeldCertificate.Builder().build().certificate()).substring("sha256/".length());
  private final MockWebServer server = new MockWebServer();
  private Recorder context;
  private ValraVikModule module;

  @Before
  public void setUp() throws Exception {
    server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return new MockResponse().setBody("ok");
      }
    });
    // Port 0 lets the system pick a free port, which server.url later includes.
    server.start(InetAddress.getLoopbackAddress(), 0);
    context = new Recorder(RuntimeEnvironment.getApplication());
    // The module comes from the package as a host would get it, with the Recorder as context so
    // emitted events land in context.events.
    module = (ValraVikModule) new ValraVikPackage().getModule(ValraVikModule.NAME, context);
  }

  @After
  public void tearDown() throws Exception {
    // The custom builder is static in NetworkingModule, so clearing it keeps one test's pins out
    // of the next.
    NetworkingModule.setCustomClientBuilder(null);
    server.shutdown();
  }

  // A request as React Native sends it: its client's builder with the custom builder applied.
  private Response get(String host) throws Exception {
    OkHttpClient.Builder builder = OkHttpClientProvider.createClientBuilder();
    Field custom = NetworkingModule.class.getDeclaredField("customClientBuilder");
    custom.setAccessible(true);
    if (custom.get(null) != null) {
      ((CustomClientBuilder) custom.get(null)).apply(builder);
    }
    // Set after the custom builder so the server's self-signed certificate is trusted; pins live
    // in OkHttp's separate CertificatePinner setting and are not replaced here.
    HandshakeCertificates trust = new HandshakeCertificates.Builder()
        .addTrustedCertificate(certificate.certificate()).build();
    OkHttpClient client = builder
        .sslSocketFactory(trust.sslSocketFactory(), trust.trustManager())
        .dns(hostname -> Collections.singletonList(InetAddress.getLoopbackAddress()))
        .build();
    // Only the host of the server URL changes, so the port stays the server's while hostname
    // checks and pin lookup use the given host.
    return client.newCall(new Request.Builder().url(server.url("/").newBuilder().host(host).build()).build()).execute();
  }

  /**
   * The tests rely on a later initialize replacing the pins an earlier one set.
   */
  private void pin(ReadableMap domainOptions) {
    Recorder.Settled settled = new Recorder.Settled();
    module.initialize(JavaOnlyMap.of("pinned.test", domainOptions), settled.promise);
    assertEquals("resolve", settled.how);
  }

  @Test
  public void pinsAreCheckedUntilDisabled() throws Exception {
    pin(JavaOnlyMap.of("publicKeyHashes", JavaOnlyArray.of(rightPin)));
    assertEquals(200, get("pinned.test").code());

    pin(JavaOnlyMap.of("publicKeyHashes", JavaOnlyArray.of(wrongPin)));
    assertThrows(SSLPeerUnverifiedException.class, () -> get("pinned.test"));
    // Exactly one event: the successful request before it emitted none.
    assertEquals(1, context.events.size());
    assertEquals(ValraVikModule.PINNING_ERROR, context.events.get(0)[0]);
    ReadableMap event = (ReadableMap) context.events.get(0)[1];
    assertEquals("pinned.test", event.getString("serverHostname"));
    assertTrue(event.getString("message").startsWith("Certificate pinning failure"));
    // A subdomain is not covered without includeSubdomains.
    assertEquals(200, get("api.pinned.test").code());

    Recorder.Settled disabled = new Recorder.Settled();
    module.disable(disabled.promise);
    assertEquals("resolve", disabled.how);
    // After disable the wrong pin no longer blocks the host.
    assertEquals(200, get("pinned.test").code());
  }

  @Test
  public void includeSubdomainsCoversTheDomainAndItsSubdomains() throws Exception {
    pin(JavaOnlyMap.of("publicKeyHashes", JavaOnlyArray.of(wrongPin), "includeSubdomains", true));
    assertThrows(SSLPeerUnverifiedException.class, () -> get("api.pinned.test"));
    assertThrows(SSLPeerUnverifiedException.class, () -> get("pinned.test"));
    // The subdomain was requested first, so its failure is the first event.
    assertEquals("api.pinned.test", ((ReadableMap) context.events.get(0)[1]).getString("serverHostname"));
  }

  @Test
  public void anExpiredDomainIsNotPinned() throws Exception {
    // A past expirationDate leaves the domain unpinned; a future one enforces the pin.
    pin(JavaOnlyMap.of("publicKeyHashes", JavaOnlyArray.of(wrongPin), "expirationDate", "2020-01-31"));
    assertEquals(200, get("pinned.test").code());
    pin(JavaOnlyMap.of("publicKeyHashes", JavaOnlyArray.of(wrongPin), "expirationDate", "2999-01-31"));
    assertThrows(SSLPeerUnverifiedException.class, () -> get("pinned.test"));
  }

  @Test
  public void anOptionItCannotReadRejects() {
    Recorder.Settled settled = new Recorder.Settled();
    // This date is not written year-month-day like the others, and initialize is expected to
    // reject it.
    module.initialize(JavaOnlyMap.of("pinned.test",
        JavaOnlyMap.of("publicKeyHashes", JavaOnlyArray.of(rightPin), "expirationDate", "31/01/2999")), settled.promise);
    assertEquals("reject", settled.how);
  }
}
