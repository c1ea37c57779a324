package com.valvotra.minidai.fragment;

import android.util.Log;

import com.valvotra.minidai.myscrollview.OnBorderListener;
import com.valvotra.minidai.utils.CommonUtils;

//信用卡滚动事件监听
class XykScrollListener implements OnBorderListener {
  final XinyongkaFragment fragment;
  XykScrollListener(XinyongkaFragment fragment){
    this.fragment = fragment;
  }
  /**
   * Clearing loadPending before requesting stops repeated border events from sending the same page
   * twice. loadState 16 marks that a failure removed the footer.
   */
  @Override
  public void onBorder() {
    if(fragment.loadPending){
      fragment.loadPending = false;
      fragment.page ++;

      Log.i("myCountInfoTask", "首页滚动到底部" + 11 + ":" + fragment.page + "  page:" + fragment.pageCount);
      if(fragment.page <= fragment.pageCount){
        if(fragment.loadState == 16){
          if(fragment.xykListView != null){
            fragment.xykListView.addFooterView(fragment.footerView);
          }
        }
        fragment.requestCardList();
      }else{
        fragment.xykListView.removeFooterView(fragment.footerView);
        CommonUtils.showToast(fragment.context, "没有更多数据了");
        fragment.loadPending = false;
      }
    }
  }
}
