/*
 * Finishes a credit card tap in XinyongkaFragment: reportCardClick sends the click report, and
 * this callback receives its reply. Only a reply whose ret is "200" opens BannerWebViewActivity
 * with the link and title captured when the callback was built. Errors and other replies leave the
 * user on the list.
 */
package com.valvotra.minidai.fragment;

import android.content.Intent;

import com.valvotra.minidai.activity.homepage.BannerWebViewActivity;
import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class CardClickCallback extends HttpCallback {
    final XinyongkaFragment fragment;
    /**
     * link and linkName are fixed when the tap happens, so the reply opens the card that was
     * tapped.
     */
    final String link;
    final String linkName;

    CardClickCallback(XinyongkaFragment fragment, String link, String linkName) {
        this.fragment = fragment;
        this.link = link;
        this.linkName = linkName;
    }

    /**
     * A failed report is dropped silently, so nothing opens for that tap.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("200".equals(DataUtils.getJsonString(jsonObject, "ret"))) {
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), BannerWebViewActivity.class).putExtra("myliks", "" + this.link).putExtra("mylikesname", "" + this.linkName));
                CommonUtils.applyEnterAnimation(this.fragment.getActivity());
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only printed, and no screen opens.
            e.printStackTrace();
        }
    }
}
