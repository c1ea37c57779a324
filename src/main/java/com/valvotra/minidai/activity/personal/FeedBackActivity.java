/*
 * Collects a feedback type, a message and an optional contact number, then submits them as one
 * signed request. initData attaches listeners to both radio groups and the message box. Each of
 * these receives the activity, and nothing in this class assigns feedbackType beyond its empty
 * start value. tiJyjOnClick refuses to submit until a type is set and the message is not empty.
 * submitFeedback sends the signed map asynchronously to FeedBackSubmitCallback. showConfirmDialog
 * is package-private, so other classes in this package can open the confirmation dialog.
 */
package com.valvotra.minidai.activity.personal;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.minidai.R;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.dialog.LoadingDialog;
import com.valvotra.minidai.base.BaseActivity;
import com.valvotra.minidai.http.ApiClient;
import com.valvotra.minidai.http.api.ApiService;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;
import com.valvotra.minidai.utils.MyApplication;
import com.valvotra.minidai.utils.SignUtils;

import java.util.TreeMap;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.radio1)
    RadioButton radio1;
    @Bind(R.id.radio3)
    RadioButton radio3;
    @Bind(R.id.radio4)
    RadioButton radio4;
    @Bind(R.id.radio6)
    RadioButton radio6;
    @Bind(R.id.radio2)
    RadioButton radio2;
    @Bind(R.id.radio5)
    RadioButton radio5;
    @Bind(R.id.radiotijiao)
    RadioButton radiotijiao;
    @Bind(R.id.rediogroup1)
    RadioGroup rediogroup1;
    @Bind(R.id.rediogroup2)
    RadioGroup rediogroup2;
    @Bind(R.id.yjfkqq_editval)
    EditText yjfkqqEditval;
    @Bind(R.id.edit_val)
    EditText editVal;
    @Bind(R.id.mytitlevaltx)
    TextView myacitonTitles;
    String feedbackNote="";
    /**
     * An empty string here means no type has been picked yet, and tiJyjOnClick rejects the submit
     * in that state.
     */
    String feedbackType="";//意见反馈类型
    Context context;
    LoadingDialog dialogHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        context = FeedBackActivity.this;
        myacitonTitles.setText("意见反馈");
    }

    @Override
    protected void initData() {
        //意见反馈单项选择事件
        rediogroup1.setOnCheckedChangeListener(new FeedBackTopRowListener(this));
        // The top row and the bottom row are separate RadioGroups, so each needs its own listener
        // to report a change.
        rediogroup2.setOnCheckedChangeListener(new FeedBackBottomRowListener(this));
        //意见反馈信息描述
        editVal.addTextChangedListener(new ContentTextWatcher(this));
    }

    //close当前页面
    @OnClick(R.id.closemyaction)
    public void imgClose() {
        CommonUtils.finishActivity(this);
    }

    //提交意见反馈信息
    @OnClick(R.id.radiotijiao)
    public void tiJyjOnClick() {
        // The submit control is a RadioButton, so a tap leaves it checked. Each rejection unchecks
        // it again so it looks ready for another try.
        if(DataUtils.isEmpty(feedbackType)){
            CommonUtils.showToast(context,"请选择意见类型");
            radiotijiao.setChecked(false);
        }else if(DataUtils.isEmpty(editVal.getText().toString()))
        {
            CommonUtils.showToast(context,"请填写您的意见");
            radiotijiao.setChecked(false);
        }else{
            submitFeedback();
        }
    }

    /**
     * 提交操作事件.
     */
    private void submitFeedback() {
        TreeMap<String,String> parame=new TreeMap<>();
        parame.put("service", "User.subFeedback");
        parame.put("type", ""+feedbackType);
        // The empty-string prefix turns a null return into the text "null". For example, if no
        // userid has been stored, the server receives user_id=null.
        parame.put("user_id", ""+ SharedPrefsUtils.getString("userid"));
        parame.put("content", ""+editVal.getText().toString());
        //产品ID
        parame.put("product_id", "" + MyApplication.productId);
        //渠道来源
        parame.put("channel_id", "" + MyApplication.channelId);
        // The contact field is not validated, so an empty box is sent as an empty value.
        parame.put("qq",""+yjfkqqEditval.getText().toString());
        String tempParames= CommonUtils.concatParams(parame);
        // The signature is computed over every field above, including the free-text content, so
        // any change to a value after this line would leave the sign out of date.
        String securStr = SignUtils.sign(tempParames+MyApplication.signSecret);
        if (DataUtils.isNotEmpty(securStr)) {
            String sign = securStr.toUpperCase();
            //签名sign
            parame.put("sign", "" + sign);
        }
        ApiService apiService= ApiClient.getInstance().create(MyApplication.secureApiUrl);
        apiService.request(parame).build().enqueue(new FeedBackSubmitCallback(this));
    }

    /**
     * 确认提交后信息弹框
     */
    final void showConfirmDialog() {
        // The layout is inflated with no parent because CommonUtils.createDialog places it in the
        // dialog.
        View view= LayoutInflater.from(context).inflate(R.layout.activity_dailog_confirm_submit,null);
        TextView myCloseBtn= (TextView) view.findViewById(R.id.myclosesubmitnoticedialog);
        //显示弹框
        final Dialog myNoticeDailog=CommonUtils.createDialog(view,context,R.style.FamtoriDialog);
        // With both outside touch and back cancelling turned off, the close button in the layout
        // is the only way out. Its listener is given the dialog so it can dismiss it.
        myNoticeDailog.setCanceledOnTouchOutside(false);
        myNoticeDailog.setCancelable(false);
        myNoticeDailog.show();
        //关闭弹框
        myCloseBtn.setOnClickListener(new FeedBackDialogCloseListener(this,myNoticeDailog));
    }
}
