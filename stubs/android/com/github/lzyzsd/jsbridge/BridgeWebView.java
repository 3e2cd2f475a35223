/*
 * Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): a WebView whose page and Java call
 * each other by name. Each loaded page gets window.WebViewJavascriptBridge with
 * callHandler(name, data, callback) and registerHandler(name, handler); the page's calls reach
 * Java through the one @JavascriptInterface method send, and the answers go back as javascript.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String PAGE_SIDE = "window.WebViewJavascriptBridge = window.WebViewJavascriptBridge || (function () {"
            + " var handlers = {}, callbacks = {}, next = 0;"
            + " function text(d) { return d == null ? '' : typeof d == 'string' ? d : JSON.stringify(d); }"
            + " return {"
            + "  registerHandler: function (name, h) { handlers[name] = h; },"
            + "  callHandler: function (name, data, cb) { var id = cb ? 'js_' + (++next) : ''; if (cb) callbacks[id] = cb; JsBridge.send(name, text(data), id); },"
            + "  _answer: function (id, data) { var cb = callbacks[id]; delete callbacks[id]; if (cb) cb(data); },"
            + "  _call: function (name, data, id) { var h = handlers[name]; var reply = function (r) { JsBridge.send(id, text(r), ''); };"
            + "   if (h) h(data, reply); else reply(''); }"
            + " };"
            + "})(); document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> answers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private int next;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "JsBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(PAGE_SIDE, null);
            }
        });
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the page's handler of that name; its reply comes back to function. */
    public void callHandler(String name, String data, CallBackFunction function) {
        String id = "java_" + (++next);
        answers.put(id, function);
        toPage("WebViewJavascriptBridge._call(" + JSONObject.quote(name) + "," + JSONObject.quote(data) + "," + JSONObject.quote(id) + ")");
    }

    /**
     * The page's entry: a call of the named handler (callbackId "" when the page wants no answer),
     * or the page's reply to callHandler, whose id then stands in the name.
     */
    @JavascriptInterface
    public void send(final String name, final String data, final String callbackId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                CallBackFunction answer = answers.remove(name);
                if (answer != null) {
                    answer.onCallBack(data);
                    return;
                }
                BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
                handler.handler(data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String reply) {
                        if (callbackId != null && !callbackId.isEmpty()) {
                            toPage("WebViewJavascriptBridge._answer(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(reply) + ")");
                        }
                    }
                });
            }
        });
    }

    private void toPage(final String javascript) {
        main.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(javascript, null);
            }
        });
    }
}
