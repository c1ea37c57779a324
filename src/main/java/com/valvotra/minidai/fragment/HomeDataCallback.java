/*
 * Turns the reply to the homepage data request into the banner, the category grid and the start of
 * the hot list. On error it hides the loading view and the content and shows the error view. On
 * any reply it first swaps the loading and error views for the scroll view, then parses. A ret of
 * "200" fills the banner collections and the classifies list, calls setupBanner and setupGrid for
 * the sections that have entries, and finally calls loadHotList, so the hot list request always
 * follows this one.
 */
package com.valvotra.minidai.fragment;

import android.util.Log;

import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.model.ClassifyModel;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeDataCallback extends HttpCallback {
    final HomepageFragment fragment;

    HomeDataCallback(HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.i("myCountInfoTask", "首页数据请求失败");
        CommonUtils.setGone(this.fragment.loadingRelayout);
        CommonUtils.setGone(this.fragment.homeborderscrollview);
        CommonUtils.setVisible(this.fragment.errorRelayout);
        if (this.fragment.currentPage == 1) {
        }
    }

    @Override
    public void onBefore(Request request, int id) {
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            Log.i("myCountInfoTask", "请求首页数据：" + response);
            // The content is shown as soon as any reply arrives, before ret or the JSON is
            // checked, so a non-200 reply leaves the scroll view visible rather than showing the
            // error view.
            CommonUtils.setGone(this.fragment.loadingRelayout);
            CommonUtils.setGone(this.fragment.errorRelayout);
            CommonUtils.setVisible(this.fragment.homeborderscrollview);

            JSONObject responseJson = new JSONObject(response);
            if ("200".equals(DataUtils.getJsonString(responseJson, "ret"))) {
                JSONObject data = DataUtils.getJsonObject(responseJson, "data");
                JSONArray bannerArray = DataUtils.getJsonArray(data, "banner");
                // An absent or empty banner array leaves the previous banner collections in place
                // and does not call setupBanner.
                if ((bannerArray != null) && (bannerArray.length() > 0)) {
                    // The four banner collections are rebuilt with one entry per banner and stay
                    // parallel by index. bannerProdIds holds prod_id, bannerLinks holds link,
                    // and bannerTitles holds title.
                    this.fragment.bannerImages = new ArrayList<>();
                    this.fragment.bannerProdIds = new String[bannerArray.length()];
                    this.fragment.bannerTitles = new String[bannerArray.length()];
                    this.fragment.bannerLinks = new String[bannerArray.length()];
                    for (int j = 0; j < bannerArray.length(); j++) {
                        // Each element is cast to JSONObject, so an element that is not an object
                        // throws ClassCastException, which the JSONException handler below does
                        // not catch.
                        JSONObject item = (JSONObject) bannerArray.get(j);
                        this.fragment.bannerImages.add("" + DataUtils.getJsonString(item, "logo"));
                        // The empty-string prefix makes every stored entry a non-null String.
                        this.fragment.bannerProdIds[j] = ("" + DataUtils.getJsonString(item, "prod_id"));
                        this.fragment.bannerLinks[j] = ("" + DataUtils.getJsonString(item, "link"));
                        this.fragment.bannerTitles[j] = ("" + DataUtils.getJsonString(item, "title"));
                    }
                    // setupBanner runs once, after all four collections are filled, so it always
                    // sees them at equal length.
                    this.fragment.setupBanner();
                }
                JSONArray classifyArray = DataUtils.getJsonArray(data, "classify");
                if ((classifyArray != null) && (classifyArray.length() > 0)) {
                    for (int i = 0; i < classifyArray.length(); i++) {
                        JSONObject item = (JSONObject) classifyArray.get(i);
                        ClassifyModel model = new ClassifyModel();
                        model.cid = ("" + DataUtils.getJsonString(item, "cid"));
                        model.name = ("" + DataUtils.getJsonString(item, "name"));
                        model.logo = ("" + DataUtils.getJsonString(item, "logo"));
                        // Categories are appended to the existing classifies list, which is not
                        // cleared here.
                        this.fragment.classifies.add(model);
                    }
                    this.fragment.setupGrid();
                }
                // loadHotList runs after every 200 reply, even when both sections were empty; an
                // error or a non-200 reply never starts the hot list.
                this.fragment.loadHotList();
            }
        } catch (JSONException e) {
            // For a malformed reply the scroll view stays visible, and the hot list is not
            // requested.
            e.printStackTrace();
        }
    }
}
