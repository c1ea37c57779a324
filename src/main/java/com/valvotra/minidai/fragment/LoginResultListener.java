/*
 * Single-method callback that LoginSuccessCallback calls with a string after a successful login.
 */
package com.valvotra.minidai.fragment;

public interface LoginResultListener {
	void onResult(String value);
}
