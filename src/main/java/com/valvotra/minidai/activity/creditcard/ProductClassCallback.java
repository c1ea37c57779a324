/*
 * Handles the reply to the product category list request, one page at a time, using the activity's
 * page, pageCount, classList, adapter and refresh layout as shared state. Page 1 is a first load
 * or pull-to-refresh: success builds the adapter from scratch, and a network error swaps the list
 * for the error layout. Later pages append rows to classList and notify the existing adapter. A
 * failed later page steps page back so the next load-more asks for the same page again. The page
 * number is read as the caller set it before sending the request.
 */
package com.valvotra.minidai.activity.creditcard;

import android.util.Log;

import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.model.HomeHotModel;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductClassCallback extends HttpCallback {
    final ProductClassActivity activity;


    ProductClassCallback(ProductClassActivity productClassActivity) {
        this.activity = productClassActivity;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (activity.page == 1) {

        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On page 1 the loading and list layouts are hidden and only the error layout stays
        // visible; the refresh spinner is also stopped.
        Log.i("myCountInfoTask", "分类接口错误:");
        if (activity.page == 1) {
            CommonUtils.setGone(activity.productClassLoadingRelayout);
            CommonUtils.setGone(activity.myRefreshlayout);
            CommonUtils.setVisible(activity.productClassErrorRelayout);
            activity.myRefreshlayout.setRefreshing(false);
        } else {
            // Undoes the increment made by the load-more listener, clamped at 1. For example, a
            // failure on page 3 returns page to 2, so the next scroll requests page 3 again.
            activity.page--;
            if (activity.page <= 1) {
                activity.page = 1;
            }
            activity.myRefreshlayout.setLoading(false);
        }
    }

    @Override
    public void onResponse(String str, int id) {
        try {
            Log.i("myCountInfoTask", "请求分类接口数据:" + str);
            CommonUtils.setGone(activity.productClassErrorRelayout);
            CommonUtils.setGone(activity.productClassLoadingRelayout);
            CommonUtils.setVisible(activity.myRefreshlayout);
            JSONObject jSONObject = new JSONObject(str);
            // Only a ret of "200" counts as success; any other value falls through to the handling
            // at the end of the method.
            if ("200".equals(DataUtils.getJsonString(jSONObject, "ret"))) {
                jSONObject = DataUtils.getJsonObject(jSONObject, "data");
                // pageCount is overwritten by every successful reply, so the load-more listener
                // always compares against the latest total_page.
                activity.pageCount = DataUtils.getJsonInt(jSONObject, "total_page");
                JSONArray jsonArray = DataUtils.getJsonArray(jSONObject, "list");
                // If the list is missing or empty, no rows are added and the adapter is not
                // touched; the refresh or load-more is ended below.
                if (jsonArray != null && jsonArray.length() > 0) {
                    // Each list element becomes one HomeHotModel. The "" + prefix makes every
                    // field a non-null String before it reaches the row views.
                    int i = 0;
                    while (true) {
                        if (i >= jsonArray.length()) {
                            break;
                        }
                        JSONObject productClassObject = (JSONObject) jsonArray.get(i);
                        HomeHotModel homeHotModel = new HomeHotModel();
                        homeHotModel.id = "" + DataUtils.getJsonString(productClassObject, "id");
                        homeHotModel.title = "" + DataUtils.getJsonString(productClassObject, "title");
                        homeHotModel.classifyName = "" + DataUtils.getJsonString(productClassObject, "classify_name");
                        homeHotModel.logo = "" + DataUtils.getJsonString(productClassObject, "logo");
                        homeHotModel.applyNum = "" + DataUtils.getJsonString(productClassObject, "apply_num");
                        homeHotModel.rate = "" + DataUtils.getJsonString(productClassObject, "rate");
                        homeHotModel.rateType = "" + DataUtils.getJsonString(productClassObject, "rate_type");
                        homeHotModel.maxPrice = "" + DataUtils.getJsonString(productClassObject, "max_price");
                        homeHotModel.minPrice = "" + DataUtils.getJsonString(productClassObject, "min_price");
                        homeHotModel.lendingTime = "" + DataUtils.getJsonString(productClassObject, "lending_time");
                        homeHotModel.deadlineRange = "" + DataUtils.getJsonString(productClassObject, "deadline_range");
                        activity.classList.add(homeHotModel);
                        i++;
                    }
                    // Page 1 builds a fresh adapter over classList and ends the refresh. Later
                    // pages within pageCount only notify the adapter that page 1 created, then end
                    // loading.
                    if (activity.page == 1) {
                        activity.initAdapter();
                        activity.myRefreshlayout.setRefreshing(false);
                    } else if (activity.page <= activity.pageCount) {
                        activity.adapter.notifyDataSetChanged();
                        activity.myRefreshlayout.setLoading(false);
                    }
                    // Returning here skips the fallback below, which is only for replies that
                    // added no rows.
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A ret other than "200", an empty or missing list, or a reply that does not parse ends
        // the refresh, or fails the load-more as onError does, so the next scroll asks again.
        if (activity.page == 1) {
            activity.myRefreshlayout.setRefreshing(false);
        } else {
            // onError never reads its call or exception, so passing nulls is enough to step page
            // back and end loading.
            onError(null, null, id);
        }
    }
}
