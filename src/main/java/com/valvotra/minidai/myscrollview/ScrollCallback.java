/*
 * Single no-argument callback, call(), returning nothing.
 */
package com.valvotra.minidai.myscrollview;

public interface ScrollCallback {
    void call();
}
