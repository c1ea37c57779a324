/*
 * Shows the about screen. initViews keeps the activity as the context and sets the title, and
 * initData then starts one config request. loadConfigInfo puts the request fields in a sorted map,
 * signs their concatenation with the app secret appended, and adds the uppercased signature as the
 * sign field. It then sends the request asynchronously, and AboutUsInfoCallback handles the reply.
 * The close click finishes the screen and plays the exit animation.
 */
package com.valvotra.minidai.activity.personal;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvotra.minidai.R;
import com.valvotra.minidai.base.BaseActivity;
import com.valvotra.minidai.http.ApiClient;
import com.valvotra.minidai.http.api.ApiService;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;
import com.valvotra.minidai.utils.MyApplication;
import com.valvotra.minidai.utils.SignUtils;

import java.util.TreeMap;

/**
 * 关于我们页面
 */
public class AboutUsMyActivity extends BaseActivity {

    @Bind(R.id.aboutus_img)
    SimpleDraweeView aboutusImg;
    @Bind(R.id.aboutus_title)
    TextView aboutusTitle;
    @Bind(R.id.myabouttext)
    TextView myaboutText;
    @Bind(R.id.mytitlevaltx)
    TextView mytitlevaltx;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus_my;
    }

    @Override
    protected void initViews() {
        // loadConfigInfo passes this context to getVersionName, so it must be set before initData
        // runs the request.
        context = this;
        mytitlevaltx.setText("关于我们");
    }

    @Override
    protected void initData() {
        loadConfigInfo();
    }

    /**
     * 关于我们引入描述信息
     */
    private void loadConfigInfo() {
        // TreeMap iterates in ascending key order, so the string concatParams builds from it does
        // not depend on the order of the put calls below.
        TreeMap<String,String> parame=new TreeMap<>();
        parame.put("service","User.getConfigInfo");
        //产品ID
        parame.put("product_id", "" + MyApplication.productId);
        //渠道来源
        parame.put("channel_id", "" + MyApplication.channelId);
        //版本号
        parame.put("version", "" +CommonUtils.getVersionName(context));
        String tempParames= CommonUtils.concatParams(parame);
        // The secret is appended to the joined parameters and never added to the map itself. The
        // sign entry is put only after signing, so the signature does not cover itself.
        String securStr = SignUtils.sign(tempParames+MyApplication.signSecret);
        // If signing returns an empty string, the request is still sent, just without a sign
        // field.
        if (DataUtils.isNotEmpty(securStr)) {
            String sign = securStr.toUpperCase();
            //签名sign
            parame.put("sign", "" + sign);
        }
        ApiService apiService= ApiClient.getInstance().create(MyApplication.secureApiUrl);
        // enqueue returns at once, and AboutUsInfoCallback, which holds this activity, deals with
        // the response later.
        apiService.request(parame).build().enqueue(new AboutUsInfoCallback(this));
    }

    //close当前页面
    @OnClick(R.id.closemyaction)
    public void btnAboutOnClick() {
        finish();
        CommonUtils.applyExitAnimation(this);
    }
}
