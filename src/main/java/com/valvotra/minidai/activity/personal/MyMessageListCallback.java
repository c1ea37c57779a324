/*
 * Handles paged responses for the message list, and the activity's page value decides the flow.
 * Page 1 shows a loading dialog, builds the adapter and ends pull-to-refresh. Later pages add to
 * the shared messages list, notify the adapter and end load-more. On an error or a non-200 ret, a
 * later page number is stepped back by one. An empty first page replaces the list with the
 * empty-state layout.
 */
package com.valvotra.minidai.activity.personal;

import android.util.Log;

import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.model.MyMessageInfoModel;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyMessageListCallback extends HttpCallback {
    final MyMessageActivity activity;

    MyMessageListCallback(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // Only the first page shows the blocking loader. Later pages rely on the refresh layout's
        // loading state, which the other branches reset.
        if (activity.page == 1) {
            if (activity.loadingHelper == null) {
                activity.loadingHelper = CommonUtils.showDefaultLoading(activity.context);
            } else {
                activity.loadingHelper.show();
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (activity.loadingHelper != null) {
            activity.loadingHelper.dismiss();
        }
        // Page 1 only stops the refresh spinner. A later page is stepped back by one (for example
        // 3 becomes 2), so page again names the last page that loaded.
        if (activity.page == 1) {
            activity.msgRefreshlayout.setRefreshing(false);
        } else {
            activity.page--;
            activity.msgRefreshlayout.setLoading(false);
        }

    }

    @Override
    public void onResponse(String response, int id) {
        try {
            Log.i("myCountInfoTask", "我的消息接口返回：" + response);
            if (activity.loadingHelper != null) {
                activity.loadingHelper.dismiss();
            }
            JSONObject jsonObject = new JSONObject(response);
            // Writing the constant first means a missing ret compares as not equal instead of
            // throwing.
            if ("200".equals(DataUtils.getJsonString(jsonObject, "ret"))) {
                JSONObject datas = DataUtils.getJsonObject(jsonObject, "data");
                // pageCount is updated from total_page on every successful response.
                activity.pageCount = DataUtils.getJsonInt(datas, "total_page");
                JSONArray jsonArray = DataUtils.getJsonArray(datas, "list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = (JSONObject) jsonArray.get(i);
                        MyMessageInfoModel myinfos = new MyMessageInfoModel();
                        myinfos.id = DataUtils.getJsonString(item, "id");
                        myinfos.name = DataUtils.getJsonString(item, "name");
                        myinfos.describe = DataUtils.getJsonString(item, "describe");
                        myinfos.prodId = DataUtils.getJsonString(item, "prod_id");
                        myinfos.jumpUrl = DataUtils.getJsonString(item, "jump_url");
                        myinfos.state = DataUtils.getJsonString(item, "state");
                        myinfos.date = DataUtils.getJsonString(item, "date");
                        myinfos.isRead = DataUtils.getJsonString(item, "is_read");
                        myinfos.content = DataUtils.getJsonString(item, "content");
                        myinfos.type = DataUtils.getJsonString(item, "type");
                        // Items are added to activity.messages, which the adapter shows, so each
                        // later page extends the list rather than replacing it.
                        activity.messages.add(myinfos);
                    }
                    CommonUtils.setVisible(activity.msgRefreshlayout);
                    CommonUtils.setGone(activity.nomsgLinelayout);
                    if (activity.page == 1) {
                        // The first page builds the adapter through initAdapter, while later pages
                        // only notify the existing one.
                        activity.initAdapter();
                        activity.msgRefreshlayout.setRefreshing(false);
                    } else {
                        // Only while page is within total_page does it refresh the adapter and end
                        // load-more.
                        if(activity.page<=activity.pageCount){
                            if (activity.adapter != null) {
                                activity.adapter.notifyDataSetChanged();
                            }
                            activity.msgRefreshlayout.setLoading(false);
                        }
                    }
                } else {
                    // 无数据情况
                    if (activity.page == 1) {
                        // An empty first page hides the list and shows the no-message layout.
                        CommonUtils.setVisible(activity.nomsgLinelayout);
                        CommonUtils.setGone(activity.msgRefreshlayout);
                        activity.msgRefreshlayout.setRefreshing(false);
                    } else {
                        // An empty later page only ends load-more. Unlike the error path, page is
                        // not stepped back here.
                        activity.msgRefreshlayout.setLoading(false);
                    }
                }

            } else {
                if (activity.page == 1) {
                    activity.msgRefreshlayout.setRefreshing(false);
                } else {
                    activity.page--;
                    activity.msgRefreshlayout.setLoading(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Passing a parse error to onError with a null Call runs the same page rollback and
            // indicator reset as a network failure; onError never uses call.
            onError(null, e, id);
        }

    }
}
