/*
 * Handles the product details reply. When ret is "200", it fills the activity's header, amount
 * field, deadline choice and two text blocks. Any other ret shows the server's msg as a toast. A
 * network error or an unparsable reply hides the loading and details layouts and shows the error
 * layout. The deadline list fills activity.popupItems before initPopupWindow runs, and
 * deadlineType is stored on the activity.
 */
package com.valvotra.minidai.activity.creditcard;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.valvotra.minidai.R;
import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.myview.GlideRoundTransformUtil;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailsCallback extends HttpCallback {
    final ProductDetailsActivity activity;


    ProductDetailsCallback(ProductDetailsActivity productDetailsActivity) {
        this.activity = productDetailsActivity;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The loading and details layouts are hidden so that only the error layout is visible.
        CommonUtils.setGone(activity.myLoadingRelativelayout);
        CommonUtils.setGone(activity.rl_whole_ui);
        CommonUtils.setVisible(activity.myErrorRelativelayout);
    }

    @Override
    public void onResponse(String str, int id) {
        try {
            // Views are switched before parsing, so a reply that is not "200" still shows the
            // details layout with its earlier contents; one that fails to parse shows the error view.
            CommonUtils.setGone(activity.myLoadingRelativelayout);
            CommonUtils.setGone(activity.myErrorRelativelayout);
            CommonUtils.setVisible(activity.rl_whole_ui);
            Log.e("请求产品详情数据:", str);
            JSONObject jSONObject = new JSONObject(str);
            if ("200".equals(DataUtils.getJsonString(jSONObject, "ret"))) {
                String productdetail;
                jSONObject = DataUtils.getJsonObject(jSONObject, "data");
                // The "" + prefix makes each value a non-null String before it is shown.
                String productlogo = "" + DataUtils.getJsonString(jSONObject, "logo");
                String productuserpople = "" + DataUtils.getJsonString(jSONObject, "apply_num");
                String productname = "" + DataUtils.getJsonString(jSONObject, "name");
                String producttab = "" + DataUtils.getJsonString(jSONObject, "prod_name");
                String factorage = "" + DataUtils.getJsonString(jSONObject, "repayment");
                String productquota = "" + DataUtils.getJsonString(jSONObject, "price_range");
                String productqixian = "" + DataUtils.getJsonString(jSONObject, "time_range");
                String productlixi = "" + DataUtils.getJsonString(jSONObject, "rate");
                String productfangkuai = "" + DataUtils.getJsonString(jSONObject, "loan_time");
                // Stored on the activity rather than shown, so other activity code can read it
                // later.
                activity.deadlineType = "" + DataUtils.getJsonString(jSONObject, "deadline_type");
                // The logo is loaded into iv_logo with a loading placeholder, center crop and a
                // rounded transform.
                Glide.with(activity).load(productlogo).placeholder(R.mipmap.ic_loading).centerCrop().transform(new GlideRoundTransformUtil(activity)).into(activity.iv_logo);
                activity.tv_name.setText(productname);
                activity.tv_apply_num.setText(productuserpople);
                activity.tv_price_range.setText("额度范围:  " + productquota);
                activity.tv_time_range.setText("期限范围:  " + productqixian);
                activity.tv_rate.setText("" + productlixi);
                activity.tv_loan_time.setText("" + productfangkuai);
                // default_money prefills the amount field only when it is non-empty. The cursor
                // moves to the end so typing appends; for example, "5000" puts the cursor at
                // position 4.
                productdetail = "" + DataUtils.getJsonString(jSONObject, "default_money");
                if (DataUtils.isNotEmpty(productdetail)) {
                    activity.et_default_money.setText("" + productdetail);
                    activity.et_default_money.setSelection(productdetail.length());
                }
                // The first deadline becomes the shown default. Every entry is appended to
                // popupItems, and then the popup is built. A missing or empty list leaves the
                // popup unbuilt by this reply.
                JSONArray jsonArray = DataUtils.getJsonArray(jSONObject, "deadline");
                if (jsonArray != null && jsonArray.length() > 0) {
                    activity.tv_deadline.setText("" + jsonArray.get(0));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        activity.popupItems.add((String) jsonArray.get(i));
                    }
                    activity.initPopupWindow();
                }
                // productdetail is reused as an accumulator and reset before each list. Each entry
                // ends with "\r\n", so ["a","b"] becomes "a\r\nb\r\n".
                productdetail = "";
                jsonArray = DataUtils.getJsonArray(jSONObject, "apply_info");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        productdetail = productdetail + (String) jsonArray.get(i) + "\r\n";
                    }
                    // The text is set only when this view is bound on the activity.
                    if (activity.tv_apply_info != null) {
                        activity.tv_apply_info.setText(productdetail);
                    }
                }
                productdetail = "";
                jsonArray = DataUtils.getJsonArray(jSONObject, "requirement");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        productdetail = productdetail + (String) jsonArray.get(i) + "\r\n";
                    }
                    if (activity.tv_requirement != null) {
                        activity.tv_requirement.setText(productdetail);
                    }
                }
            } else {
                // Any other ret shows the server's msg text as a toast, while the details layout
                // made visible above stays on screen.
                CommonUtils.showToast(this.activity.context, "" + DataUtils.getJsonString(jSONObject, "msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure reuses onError, so the error layout replaces the details layout that
            // was just made visible.
            onError(null, e, id);
        }
    }
}
