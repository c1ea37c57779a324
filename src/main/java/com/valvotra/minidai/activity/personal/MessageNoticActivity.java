/*
 * Shows one notice message passed in through the starting intent under the msgdescribe extra. The
 * close control finishes the screen through CommonUtils.
 */
package com.valvotra.minidai.activity.personal;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.minidai.R;
import com.valvotra.minidai.base.BaseActivity;
import com.valvotra.minidai.utils.CommonUtils;

/**
 * 通知消息页面
 */
public class MessageNoticActivity extends BaseActivity {
    @Bind(R.id.mytitlevaltx)
    TextView MyTitles;
    @Bind(R.id.msg_notic_tv)
    TextView msgNoticTv;
    private Context context;
    @Override
    protected void initData() {

    }
    @Override
    protected void initViews() {
        context=MessageNoticActivity.this;
        MyTitles.setText("通知消息");
        // getStringExtra returns null when the extra is missing, and the empty-string prefix then
        // shows the text "null".
        msgNoticTv.setText(""+getIntent().getStringExtra("msgdescribe"));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_notic;
    }

    @OnClick(R.id.closemyaction)
    public void closeMyActivity(){
        CommonUtils.finishActivity(this);
    }
}
