/*
 * Parses one page of the homepage hot list and keeps the fragment's paging fields in line with
 * what was loaded. On success every item is appended to hotItems, and then, depending on
 * currentPage, the list is built with setupList, the adapter is refreshed, or the footer is
 * removed. On failure currentPage steps back one page, the footer is removed, and needReload is
 * set, so the next edge event retries the same page. HomeLoadMoreListener reads the needReload,
 * currentPage, totalPages and loadState values written here.
 */
package com.valvotra.minidai.fragment;

import android.util.Log;

import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.model.HomeHotModel;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one hot-list page. loadState becomes 16 on failure and 1 on success. HomeLoadMoreListener
 * re-adds the footer only when it is 16.
 */
class HotListCallback extends HttpCallback {
    final HomepageFragment fragment;

    HotListCallback(HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.i("myCountInfoTask", "首页推荐ListView数据请求失败");
        // A failure on page 1 changes only loadState and shows no toast.
        if (this.fragment.currentPage != 1) {
            // Example: a failed page 3 sets currentPage back to 2, so the next edge advances it to
            // 3 again; the clamp keeps it from dropping below 1.
            this.fragment.currentPage -= 1;
            if (this.fragment.currentPage <= 1) {
                this.fragment.currentPage = 1;
            }
            if (this.fragment.listView_homepage != null) {
                this.fragment.listView_homepage.removeFooterView(this.fragment.footerView);
            }
            // This reopens the gate that HomeLoadMoreListener closed before sending this request.
            this.fragment.needReload = true;
            CommonUtils.showToast(this.fragment.context, "数据加载失败,请重新加载");
        }
        this.fragment.loadState = 16;
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            // loadState becomes 1 as soon as any reply arrives, before ret or the JSON is checked;
            // a JSON error then sets it back to 16 through onError.
            this.fragment.loadState = 1;
            Log.i("myCountInfoTask", "首页推荐ListView数据请求:" + response);
            JSONObject responseJson = new JSONObject(response);
            if ("200".equals(DataUtils.getJsonString(responseJson, "ret"))) {
                JSONObject data = DataUtils.getJsonObject(responseJson, "data");
                // totalPages is refreshed from every page reply, so HomeLoadMoreListener compares
                // against the latest count.
                this.fragment.totalPages = DataUtils.getJsonInt(data, "total_page");
                JSONArray listArray = DataUtils.getJsonArray(data, "list");
                // With a non-200 ret or an empty list, needReload keeps its current value, which
                // after a scroll-triggered request is false, so later edge events load nothing.
                if ((listArray != null) && (listArray.length() > 0)) {
                    for (int i = 0; i < listArray.length(); i++) {
                        JSONObject item = (JSONObject) listArray.get(i);
                        HomeHotModel model = new HomeHotModel();
                        model.id = ("" + DataUtils.getJsonString(item, "id"));
                        model.title = ("" + DataUtils.getJsonString(item, "title"));
                        model.classifyName = ("" + DataUtils.getJsonString(item, "classify_name"));
                        model.logo = ("" + DataUtils.getJsonString(item, "logo"));
                        model.applyNum = ("" + DataUtils.getJsonString(item, "apply_num"));
                        model.rate = ("" + DataUtils.getJsonString(item, "rate"));
                        model.rateType = ("" + DataUtils.getJsonString(item, "rate_type"));
                        model.maxPrice = ("" + DataUtils.getJsonString(item, "max_price"));
                        model.minPrice = ("" + DataUtils.getJsonString(item, "min_price"));
                        model.lendingTime = ("" + DataUtils.getJsonString(item, "lending_time"));
                        model.deadlineRange = ("" + DataUtils.getJsonString(item, "deadline_range"));

                        // Items are appended, so each page's rows follow the previous page's rows
                        // in the list the adapter shows.
                        this.fragment.hotItems.add(model);
                    }
                    if (this.fragment.currentPage == 1) {
                        // Page 1 builds the adapter over hotItems, and later pages only notify
                        // that adapter.
                        this.fragment.setupList();
                    } else if (this.fragment.currentPage <= this.fragment.totalPages) {
                        if (this.fragment.listAdapter != null) {
                            this.fragment.listAdapter.notifyDataSetChanged();
                        }
                        this.fragment.needReload = true;
                    } else {
                        // This branch runs when currentPage exceeds the total_page just received,
                        // and the footer is removed because no further page exists.
                        this.fragment.listView_homepage.removeFooterView(this.fragment.footerView);
                        this.fragment.needReload = true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON fails the page as a network error does.
            onError(null, e, id);
        }
    }
}
