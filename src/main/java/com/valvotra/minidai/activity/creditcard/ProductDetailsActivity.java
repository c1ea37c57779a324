/*
 * Screen that shows one credit product and lets the user request a loan from it. The product id
 * comes from the intent in initViews, and initData requests the product details asynchronously for
 * ProductDetailsCallback. The deadline popup is built by initPopupWindow over popupItems, and
 * picks are delivered through DeadlineItemClickListener and DetailsViewClickListener. Applying
 * requires a stored user id; without it, LoginActivity opens instead. Otherwise the amount, the
 * deadline digits, the product name and deadlineType are sent as a signed Prod.createSubKey
 * request handled by LoanRecordCallback. Both requests use the same signing scheme of sorted
 * parameters plus the shared secret.
 */
package com.valvotra.minidai.activity.creditcard;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.minidai.R;
import com.valvotra.minidai.activity.personal.LoginActivity;
import com.valvotra.minidai.adapter2.ListAdapter;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.dialog.LoadingDialog;
import com.valvotra.minidai.base.BaseActivity;
import com.valvotra.minidai.http.ApiClient;
import com.valvotra.minidai.http.api.ApiService;
import com.valvotra.minidai.myview.ActionPopupWindow;
import com.valvotra.minidai.myview.MyListView;
import com.valvotra.minidai.myview.OnPopupItemClickListener;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;
import com.valvotra.minidai.utils.MyApplication;
import com.valvotra.minidai.utils.SignUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ProductDetailsActivity extends BaseActivity {
    Context context;
    /**
     * Null until initViews reads the myproductid extra; both requests send it as text.
     */
    private String productId;
    @Bind(R.id.my_error_relativelayout)
    RelativeLayout myErrorRelativelayout;
    @Bind(R.id.my_loading_relativelayout)
    RelativeLayout myLoadingRelativelayout;
    @Bind(R.id.iv_logo)
    ImageView iv_logo;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_apply_num)
    TextView tv_apply_num;
    @Bind(R.id.tv_rate)
    TextView tv_rate;
    @Bind(R.id.tv_loan_time)
    TextView tv_loan_time;
    @Bind(R.id.tv_apply_info)
    TextView tv_apply_info;
    @Bind(R.id.tv_requirement)
    TextView tv_requirement;
    @Bind(R.id.tv_price_range)
    TextView tv_price_range;
    @Bind(R.id.tv_time_range)
    TextView tv_time_range;
    @Bind(R.id.mylinlayout)
    LinearLayout mylinlayout;
    @Bind(R.id.et_default_money)
    EditText et_default_money;
    @Bind(R.id.tv_deadline)
    TextView tv_deadline;
    @Bind(R.id.rl_whole_ui)
    RelativeLayout rl_whole_ui;
    // 期限单位
    String deadlineType;

    LoadingDialog dialogHelper;

    /**
     * popupwindow里的数据
     */
    List<String> popupItems = new ArrayList<>();
    private ListAdapter adapter;

    /**
     * Stays null until initPopupWindow runs, and showQxpopuwindows checks for that.
     */
    ActionPopupWindow popupWindow;
    /**
     * Created during field initialisation with this activity, before any views are bound.
     */
    OnPopupItemClickListener popupListener = new DetailsViewClickListener(this);



    @OnClick(R.id.leftBack)
    public void closeMyActivity() {
        CommonUtils.finishActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_details;
    }

    @Override
    protected void initViews() {
        context = this;
        productId = getIntent().getStringExtra("myproductid");
    }

    @Override
    protected void initData() {
        loadProductDetail();
    }

    @OnClick(R.id.reload_btn)
    public void reloadBtn() {
        // Error and content views are hidden and the loading view shown before the request, so
        // only one state is visible at a time.
        CommonUtils.setGone(myErrorRelativelayout);
        CommonUtils.setGone(rl_whole_ui);
        CommonUtils.setVisible(myLoadingRelativelayout);
        loadProductDetail();
    }

    /**
     * 获取信贷产品的详情数据
     */
    private void loadProductDetail() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("service", "Prod.getProdInfo");
        params.put("id", "" + productId);
        params.put("product_id", "" + MyApplication.productId);
        params.put("channel_id", "" + MyApplication.channelId);
        // The user id is added only when present, so the details request also works for users who
        // are not logged in.
        if (DataUtils.isNotEmpty("" + SharedPrefsUtils.getString("userid"))) {
            params.put("user_id", "" + SharedPrefsUtils.getString("userid"));
        }

        // Keys sort as channel_id, id, product_id, service, then user_id when present. The secret
        // is appended after the concatenation, and sign is added only after signing.
        String signStr = CommonUtils.concatParams(params) + MyApplication.signSecret;
        String md5SignStr = SignUtils.sign(signStr);
        if (DataUtils.isNotEmpty(md5SignStr)) {
            params.put("sign", md5SignStr.toUpperCase());
        }

        ApiService apiService = ApiClient.getInstance().create(MyApplication.secureApiUrl);
        apiService.request(params).build().enqueue(new ProductDetailsCallback(this));
    }

    /**
     * 日期筛选需要用到的popupwindow
     */
    final void initPopupWindow() {
        // Inflated with no parent view; the popup window supplies the container.
        View windowView = LayoutInflater.from(context).inflate(R.layout.popuplayout_time_range, null);
        final MyListView listView = (MyListView) windowView.findViewById(R.id.mylistview);
        // popupItems is shown through ProductDetailsTagBinder. Filling that list is left to other
        // code, so the popup can open empty.
        adapter = new ListAdapter<String>(popupItems, R.layout.listview_timerange_layout, new ProductDetailsTagBinder(this));
        listView.setAdapter(adapter);
        popupWindow = new ActionPopupWindow(context, windowView, popupListener);
        // The content background acts as the dismiss target and determine_btn as the confirm
        // target. Confirm is reported through popupListener.
        popupWindow.bindDismissButton(R.id.ll_content_bg);
        popupWindow.bindConfirmButton(R.id.determine_btn);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOutsideTouchable(true);
        // The item listener receives the list view itself so it can work with the rows when a
        // deadline is picked.
        listView.setOnItemClickListener(new DeadlineItemClickListener(this,listView));
    }

    @OnClick(R.id.select_deadline)
    public void showQxpopuwindows() {
        if (null != popupWindow) {
            // The popup is anchored to mylinlayout at the bottom of the screen with no offset.
            popupWindow.showAtLocation(mylinlayout, Gravity.BOTTOM, 0, 0);
        }
    }

    @OnClick(R.id.apply_immediately_button)
    public void applyImmediatelyBtnOnClick() {
        // An empty user id sends the user to login, and no loan record is submitted.
        if (DataUtils.isEmpty("" + SharedPrefsUtils.getString("userid"))) {
            context.startActivity(new Intent(context, LoginActivity.class));
            CommonUtils.applyEnterAnimation(this);
        } else {
            String moneyStr = et_default_money.getText().toString();
            // The deadline is sent as the digits left after stripNonDigits on the displayed label,
            // not the label itself.
            String deadlineStr = DataUtils.stripNonDigits(tv_deadline.getText().toString());
            String loanName = tv_name.getText().toString();
            // Only the amount is checked; an empty deadline is still submitted.
            if (DataUtils.isNotEmpty(moneyStr)) {
                submitLoanRecord(moneyStr, deadlineStr, loanName);
            } else {
                CommonUtils.showToast(context, "请输入借款金额");
            }
        }
    }

    private void submitLoanRecord(String moneyStr, String deadlineStr, String loanName) {
        // Sorted key order for signing: channel_id, deadline, deadline_type, loan_name, money,
        // phone, prod_id, product_id, service, user_id.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("service", "Prod.createSubKey");
        params.put("prod_id", "" + productId);
        params.put("product_id", "" + MyApplication.productId);
        params.put("channel_id", "" + MyApplication.channelId);
        params.put("user_id", "" + SharedPrefsUtils.getString("userid"));
        params.put("money", "" + moneyStr);
        params.put("deadline", "" + deadlineStr);
        params.put("loan_name", "" + loanName);
        params.put("phone", "" + SharedPrefsUtils.getString("userphones"));
        // If no deadline type has been set yet, this sends the text "null".
        params.put("deadline_type", "" + deadlineType);

        Log.i("myCountInfoTask","生成一条借款记录的map："+params);

        String signStr = CommonUtils.concatParams(params) + MyApplication.signSecret;
        String md5SignStr = SignUtils.sign(signStr);
        if (DataUtils.isNotEmpty(md5SignStr)) {
            params.put("sign", md5SignStr.toUpperCase());
        }

        ApiService apiService = ApiClient.getInstance().create(MyApplication.secureApiUrl);
        // The response is handled asynchronously by LoanRecordCallback; nothing here waits for it.
        apiService.request(params).build().enqueue(new LoanRecordCallback(this));
    }

}
