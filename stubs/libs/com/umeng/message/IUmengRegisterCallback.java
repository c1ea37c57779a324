/*
 * Stand-in for Umeng push's IUmengRegisterCallback: told the device token once PushAgent.register
 * has one, or why it has none.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
