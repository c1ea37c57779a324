/*
 * Loads one page of the question list into QuestionMsgActivity and ends the gesture that asked for
 * it. onResponse appends each item of data.list to activity.questions and stores total_page in
 * pageCount. It then builds the adapter for page 1 or notifies it for later pages. A reply whose
 * ret is not "200", or one that is not JSON, goes through onError. The activity's page, pageCount,
 * questions and adapter are shared with the refresh and load-more listeners.
 */
package com.valvotra.minidai.activity.personal;

import android.util.Log;

import com.valvotra.minidai.model.questionMoudel;
import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QuestionListCallback extends HttpCallback {
  final QuestionMsgActivity activity;

  QuestionListCallback(QuestionMsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBefore(Request request, int id) {
    super.onBefore(request, id);
    // A new loading view is made for each request and replaces the previous reference.
    activity.loadingHelper =CommonUtils.showDefaultLoading(activity.context);
  }

  @Override
  public void onError(Call call, Exception e, int id) {

    if(activity.loadingHelper != null){
      activity.loadingHelper.dismiss();
    }
    // Page 1 uses the refresh spinner and later pages the load-more footer; only the one in use is
    // stopped, and a failed later page is stepped back so the next load-more asks for it again.
    if(activity.page == 1){
      activity.myPullInfoRefeshview.setRefreshing(false);
    }else{
      activity.page--;
      activity.myPullInfoRefeshview.setLoading(false);
    }
  }

  @Override
  public void onResponse(String response, int id) {
    JSONObject myobj;
    try {
      myobj = new JSONObject(response);
      if (DataUtils.getJsonString(myobj, "ret").equals("200")) {
        JSONObject myobj12 = DataUtils.getJsonObject(myobj, "data");


        // The load-more listener compares page against pageCount to decide whether to request
        // another page.
        activity.pageCount = DataUtils.getJsonInt(myobj12, "total_page");
        JSONArray myarr = DataUtils.getJsonArray(myobj12, "list");

        Log.i("myCountInfoTask","myarr大小："+myarr.length());
        // A missing or empty list adds nothing, but the refresh or load below still ends.
        if (myarr != null){
          if(myarr.length() > 0){
            for (int mynumss = 0; mynumss < myarr.length(); mynumss++) {
              JSONObject myobj13 = (JSONObject) myarr.get(mynumss);
              questionMoudel moudel = new questionMoudel();
              // Each list item becomes one questionMoudel, with its name as the question text.
              moudel.question = DataUtils.getJsonString(myobj13,"name");

              JSONArray answerArr = DataUtils.getJsonArray(myobj13,"answer");
              String answers = "";
              if(answerArr!=null){
                if(answerArr.length()>0){
                  // join all answer lines, each followed by a line break
                  for (int answerIndex = 0; answerIndex < answerArr.length(); answerIndex++) {
                    // Example: an answer array of "a" and "b" gives "a\r\nb\r\n".
                    answers = answers+answerArr.get(answerIndex)+"\r\n";
                  }
                  // answer is set only when the array has at least one entry; otherwise the model
                  // keeps its default.
                  moudel.answer= answers;
                }
              }
              // Items are always appended. The refresh listener empties questions before it
              // requests page 1.
              activity.questions.add(moudel);
            }
          }
        }

        // Page 1 rebuilds the adapter from the whole list, while later pages only notify the
        // existing adapter that page 1 built.
        if (activity.page == 1) {
          Log.i("myCountInfoTask","arrlist的大小："+activity.questions.size());
          activity.initAdapter();
          activity.myPullInfoRefeshview.setRefreshing(false);
        } else {
          activity.adapter.notifyDataSetChanged();
          activity.myPullInfoRefeshview.setLoading(false);
        }

      } else {
        // A ret other than 200 ends the load as a network error does.
        onError(null, null, id);
      }
      // The loading view is dismissed on both outcomes; on the error path onError has already
      // dismissed it once.
      if (activity.loadingHelper != null) {
        activity.loadingHelper.dismiss();
      }

    } catch (JSONException e) {
      e.printStackTrace();
      // A malformed body is treated like a failed request, so a later page is stepped back and
      // asked for again.
      onError(null, e, id);
    }
  }
}
