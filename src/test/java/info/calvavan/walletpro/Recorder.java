package info.calvavan.walletpro;

import android.content.Context;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.Promise;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's side of a module under test: a context that keeps the events emitted to JS, and
 * promises that keep how they were settled.
 */
public class Recorder extends BridgeReactContext {
  public final List<Object[]> events = new ArrayList<>();

  public Recorder(Context base) {
    super(base);
  }

  @Override
  public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
    // Every JS module is a proxy: any method called on it records its arguments and returns null.
    // For an emitted event, args[0] is the name and args[1] the payload.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      events.add(args);
      return null;
    }));
  }

  /** A promise and, once settled, "resolve" or "reject" with the arguments it was given. */
  public static class Settled {
    public String how;
    public Object[] args;
    public final Promise promise = (Promise) Proxy.newProxyInstance(
        Promise.class.getClassLoader(), new Class<?>[] {Promise.class}, (proxy, method, args) -> {
          // The method name is "resolve" or "reject". A second settle overwrites the first.
          how = method.getName();
          this.args = args;
          return null;
        });
  }
}
