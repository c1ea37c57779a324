/*
 * Registers the device with Umeng push through the application's pushAgent. MyApplication runs it
 * on a new thread, and the result arrives in PushRegisterCallback.
 */
package com.valvotra.minidai.utils;

class PushRegisterTask implements Runnable {
     final MyApplication application;

    PushRegisterTask(MyApplication application) {
        this.application = application;
    }


    @Override
    public void run() {
        this.application.pushAgent.register(new PushRegisterCallback(this));
    }
}
