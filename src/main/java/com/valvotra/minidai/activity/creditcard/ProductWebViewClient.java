/*
 * Keeps navigation inside the WebView. Links matching the standard web-URL pattern load in place,
 * and anything else, such as custom app schemes, is refused with a toast.
 */
package com.valvotra.minidai.activity.creditcard;

import android.util.Log;
import android.util.Patterns;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvotra.minidai.utils.CommonUtils;

class ProductWebViewClient extends WebViewClient {
  final ProductWebViewActivity activity;

  ProductWebViewClient(ProductWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, String url) {
    boolean isUrl = Patterns.WEB_URL.matcher(url).matches();
    if (isUrl) {
      Log.i("myCountInfoTask", "链接符合标准");
      view.loadUrl(url);
      return true;
    } else {
      Log.i("myCountInfoTask", "链接不符合标准:" + url);
      CommonUtils.showToast(activity.context, "请使用普通下载或去相关市场下载此APP");
      // Returning true cancels the original load, so a non-web link is neither opened by the
      // WebView nor handed to another app.
      return true;
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
  }
}
