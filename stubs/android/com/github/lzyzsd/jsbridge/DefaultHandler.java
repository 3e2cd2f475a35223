/*
 * Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): the handler for calls whose name
 * has no handler; it answers the page with an empty text.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        function.onCallBack("");
    }
}
