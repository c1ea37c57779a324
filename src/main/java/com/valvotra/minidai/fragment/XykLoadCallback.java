/*
 * Turns one reply to XinyongkaFragment's card request into screen state. XykScrollListener
 * advances page and calls requestCardList. This callback then appends hot_bank entries to gridData
 * and hot_card entries to listData. It binds both views on page 1, and on later pages it either
 * notifies listAdapter or removes footerView. Page 1 swaps whole layouts between loading, error
 * and content, while later pages only adjust the footer.
 */
package com.valvotra.minidai.fragment;

import android.util.Log;

import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.model.XykInfoModel;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//加载信用卡列表数据
class XykLoadCallback extends HttpCallback{
  /**
   * Handles one page of the card list. The fields page, pageCount, loadPending and loadState are
   * shared with XykScrollListener.
   */
  final XinyongkaFragment fragment;
  XykLoadCallback(XinyongkaFragment fragment){
    this.fragment = fragment;
  }
  @Override
  public void onBefore(Request request, int id) {
    super.onBefore(request, id);
    // Only the first page switches to the full loading layout; later pages leave the visible list
    // in place while they load.
    if(fragment.page == 1){
      CommonUtils.setGone(fragment.errorXykRelayout);
      CommonUtils.setGone(fragment.xykCountLinlayout);
      CommonUtils.setVisible(fragment.loadingXykRelayout);
    }
  }
  /**
   * A failed later page undoes the scroll listener's increment and sets loadState to 16 so the
   * footer is re-added. It re-arms loadPending, so page 3 failing leaves page 2 and the next
   * scroll retries 3.
   */
  @Override
  public void onError(Call call, Exception e, int id) {
    // A first-page failure replaces both the loading and content layouts with errorXykRelayout.
    if(fragment.page == 1){
      CommonUtils.setGone(fragment.loadingXykRelayout);
      CommonUtils.setGone(fragment.xykCountLinlayout);
      CommonUtils.setVisible(fragment.errorXykRelayout);
    }else{
      fragment.page --;
      // The clamp keeps page at least 1; for example, a page of 0 would otherwise fall to -1.
      if(fragment.page <= 1){
        fragment.page = 1;
      }
      if(fragment.xykListView != null){
        fragment.xykListView.removeFooterView(fragment.footerView);
      }
      fragment.loadState = 16;
      fragment.loadPending = true;
      CommonUtils.showToast(fragment.context, "数据加载失败,请重新加载");
    }
  }
  @Override
  public void onResponse(String response, int id) {
    try{
      Log.i("myCountInfoTask", "信用卡接口返回：" + response);
      if(fragment.page == 1){
      }
      // Resetting loadState to 1 stops the scroll listener re-adding the footer until another error.
      fragment.loadState = 1;
      // Every parsed or unparsed reply, including one with ret other than "200", hides the loading
      // and error layouts and shows the content layout.
      CommonUtils.setGone(fragment.loadingXykRelayout);
      CommonUtils.setGone(fragment.errorXykRelayout);
      CommonUtils.setVisible(fragment.xykCountLinlayout);
      JSONObject jobjs = new JSONObject(response);

      // A ret other than "200" adds no data and does not set loadPending again.
      if("200".equals(DataUtils.getJsonString(jobjs, "ret"))){
        JSONObject dataObj = DataUtils.getJsonObject(jobjs, "data");
        // card_msg is written on every successful page, so the text from the latest reply is the
        // one shown.
        fragment.xykTitles.setText(""+DataUtils.getJsonString(dataObj, "card_msg"));
        // total_page is refreshed from every reply; XykScrollListener stops requesting once page
        // goes past it.
        fragment.pageCount = DataUtils.getJsonInt(dataObj, "total_page");
        JSONArray hotBankArr = DataUtils.getJsonArray(dataObj,"hot_bank");
        // An absent or empty hot_bank array leaves gridData and the grid unchanged.
        if(hotBankArr != null && hotBankArr.length() > 0){
          for(int i = 0 ;i<hotBankArr.length() ; i++){
            JSONObject hotBank = (JSONObject) hotBankArr.get(i);
            XykInfoModel hotbankModel = new XykInfoModel();
            hotbankModel.id = DataUtils.getJsonString(hotBank,"id");
            hotbankModel.name = DataUtils.getJsonString(hotBank,"name");
            hotbankModel.tag = DataUtils.getJsonString(hotBank,"tag");
            hotbankModel.link = DataUtils.getJsonString(hotBank,"link");
            hotbankModel.logo = DataUtils.getJsonString(hotBank,"logo");
            fragment.gridData.add(hotbankModel);
          }
          // Only page 1 calls bindGridView; on later pages entries are added to gridData, but this
          // method makes no bind or notify call for them.
          if(fragment.page <= 1){
            fragment.bindGridView();
          }
        }

        JSONArray hotCardArr = DataUtils.getJsonArray(dataObj,"hot_card");
        // When a later page has no hot_card entries, loadPending is not set again here, so border
        // events stop requesting pages.
        if(hotCardArr != null && hotCardArr.length() > 0){
          for(int i = 0 ;i<hotCardArr.length() ; i++){
            JSONObject hotCard = (JSONObject) hotCardArr.get(i);
            XykInfoModel hotCardModel = new XykInfoModel();
            hotCardModel.id = DataUtils.getJsonString(hotCard,"id");
            hotCardModel.name = DataUtils.getJsonString(hotCard,"name");
            hotCardModel.tag = DataUtils.getJsonString(hotCard,"tag");
            hotCardModel.link = DataUtils.getJsonString(hotCard,"link");
            hotCardModel.logo = DataUtils.getJsonString(hotCard,"logo");
            hotCardModel.apply_num = DataUtils.getJsonString(hotCard,"apply_num");
            fragment.listData.add(hotCardModel);
          }
          // Page 1 calls bindListView; on later pages the existing listAdapter is notified of the
          // appended rows.
          if(fragment.page == 1){
            fragment.bindListView();
          }else{
            // Example: with total_page 3, a page-3 reply is shown and loadPending is set again. If
            // a page-3 reply reports total_page 2, the footer is removed instead.
            if(fragment.page <= fragment.pageCount){
              if(fragment.listAdapter != null){
              fragment.listAdapter.notifyDataSetChanged();
              }
              // Setting loadPending again lets the next onBorder event request the following page.
              fragment.loadPending = true;
            }else{
              if(fragment.xykListView != null){
                fragment.xykListView.removeFooterView(fragment.footerView);
              }
              // loadPending is set here as well, so a later border event reaches
              // XykScrollListener's end-of-data branch and its toast.
              fragment.loadPending = true;
            }
          }
        }
      }
    }catch(JSONException e){
      e.printStackTrace();
      // A reply that is not valid JSON fails the page as a network error does.
      onError(null, e, id);
    }
  }
}
