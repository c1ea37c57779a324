/*
 * Keeps navigation inside the WebView for URLs that match Android's WEB_URL pattern, and shows a
 * toast for any other link.
 */
package com.valvotra.minidai.activity.personal;

import android.util.Log;
import android.util.Patterns;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvotra.minidai.utils.CommonUtils;

import java.util.regex.Pattern;

class HighPraiseWebClient extends WebViewClient {
    final HighPraiseWebActivity activity;

    HighPraiseWebClient(HighPraiseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Pattern pattern=Patterns.WEB_URL;
        // matches() needs the whole URL to fit WEB_URL. A URL that only contains a web address
        // somewhere inside it goes to the else branch.
        if(pattern.matcher(url).matches()){
            // 在当前WebView中打开链接
            Log.i("myCountInfoTask","链接符合标准");
            // 表示此事件在此处被处理，不需要再广播
            view.loadUrl(url);
        }else{
            // 链接不符合标准，提示用户
            Log.i("myCountInfoTask","链接不符合标准:"+url);
            CommonUtils.showToast(activity.context,"请使用普通下载或去相关市场下载此APP");
            // Returning false lets the WebView handle this URL itself after the toast is shown.
            return false;
        }

        // Returns true because the URL has already been loaded into the view by the loadUrl call
        // above.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only defers to the base class, with no extra page-finished handling.
        super.onPageFinished(view, url);
    }
}
