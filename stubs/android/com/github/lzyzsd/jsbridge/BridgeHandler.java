/*
 * Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): Java code that answers a call the
 * web page makes by name.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
