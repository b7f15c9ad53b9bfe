// Stand-in for DSBridge-Android (X5 flavour, not served): an X5 WebView speaking the DSBridge 3 protocol with the page's dsbridge.js (JS calls Java objects by namespace; Java calls JS handlers and gets their return values).
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Speaks the bridge protocol, but callHandler only ever sends an empty argument list, whereas
 * DSBridge also lets Java pass arguments to the JS handler.
 */
public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String TAG = "DWebView";

    private final Map<String, Object> namespaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> pendingCalls = new ArrayList<>();
    private int callId;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return callJava(methodName, argStr);
            }
        }, BRIDGE_NAME);
        // The internal _dsb namespace answers only dsinit and returnValue. DSBridge's
        // hasNativeMethod and closePage calls from dsbridge.js find no method here and get code
        // -1.
        addJavascriptObject(new Object() {
            @JavascriptInterface
            public void dsinit(Object arg) {
                mainHandler.post(DWebView.this::dispatchPendingCalls);
            }

            @JavascriptInterface
            public void returnValue(final Object arg) {
                mainHandler.post(() -> onReturnValue((JSONObject) arg));
            }
        }, "_dsb");
    }

    /** Objects whose public @JavascriptInterface methods take (Object) become callable from JS as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            namespaces.put(namespace, object);
        }
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        synchronized (this) {
            int id = ++callId;
            if (handler != null) {
                handlers.put(id, handler);
            }
            JSONObject call = new JSONObject();
            try {
                call.put("method", method);
                call.put("callbackId", id);
                call.put("data", new JSONArray().toString());
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            String script = "window._handleMessageFromNative(" + call + ")";
            if (pendingCalls != null) {
                pendingCalls.add(script);
                return;
            }
            evaluate(script);
        }
    }

    /** A page load starts a new JS side; calls wait until its dsbridge.js reports dsinit. */
    @Override
    public void loadUrl(String url) {
        if (url == null || !url.startsWith("javascript:")) {
            synchronized (this) {
                pendingCalls = new ArrayList<>();
            }
        }
        super.loadUrl(url);
    }

    private void dispatchPendingCalls() {
        List<String> calls;
        synchronized (this) {
            calls = pendingCalls;
            pendingCalls = null;
        }
        if (calls != null) {
            for (String script : calls) {
                evaluate(script);
            }
        }
    }

    private void evaluate(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    @SuppressWarnings("unchecked")
    private void onReturnValue(JSONObject result) {
        try {
            int id = result.getInt("id");
            OnReturnValue handler = handlers.get(id);
            if (handler == null) {
                return;
            }
            handler.onValue(result.has("data") ? result.get("data") : null);
            if (result.getBoolean("complete")) {
                handlers.remove(id);
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad return value " + result, e);
        }
    }

    private String callJava(String fullName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            String name = fullName.trim();
            String namespace = "";
            int dot = name.lastIndexOf('.');
            if (dot != -1) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target = namespaces.get(namespace);
            if (target == null) {
                Log.w(TAG, "no JavaScript object for namespace \"" + namespace + "\"");
                return ret.toString();
            }
            JSONObject args = new JSONObject(argStr);
            Object arg = args.has("data") ? args.get("data") : null;
            // Looks up only a public one-argument method taking Object. An asynchronous method
            // that also takes a CompletionHandler, which DSBridge would call, is not found, and
            // the call returns code -1.
            Method method = target.getClass().getMethod(name, Object.class);
            if (method.getAnnotation(JavascriptInterface.class) == null) {
                Log.w(TAG, "method \"" + name + "\" is not a @JavascriptInterface");
                return ret.toString();
            }
            method.setAccessible(true);
            Object data = method.invoke(target, arg);
            ret.put("code", 0);
            ret.put("data", data);
        } catch (Exception e) {
            Log.w(TAG, "call " + fullName + " failed", e);
        }
        return ret.toString();
    }
}
