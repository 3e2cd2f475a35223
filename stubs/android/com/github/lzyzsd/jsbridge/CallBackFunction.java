/*
 * Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): the answer that Java code gives
 * to a call from the web page.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
