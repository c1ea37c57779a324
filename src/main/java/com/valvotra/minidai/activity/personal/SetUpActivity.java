/*
 * Settings screen. It shows the app version and shows the logout row only while a user id is
 * stored, checking again on every resume. It requests configuration from User.getConfigInfo
 * through SetUpInfoCallback. Its rows open About Us, a feedback web page, and a phone prompt
 * dialog for customer service or business contact, and the logout row asks for confirmation first.
 * Leaving by the back button or the hardware back key sends the "action.setupnologin.back"
 * broadcast, but only when no user is logged in.
 */
package com.valvotra.minidai.activity.personal;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.minidai.R;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.base.BaseActivity;
import com.valvotra.minidai.http.ApiClient;
import com.valvotra.minidai.http.api.ApiService;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;
import com.valvotra.minidai.utils.MyApplication;
import com.valvotra.minidai.utils.SignUtils;

import java.util.TreeMap;

//设置页面
public class SetUpActivity extends BaseActivity {

  @Bind(R.id.setup_close_layout)
  LinearLayout setupCloseLayout; // 退出登录布局
  @Bind(R.id.setup_version)
  TextView setupVersion; // 版本
  @Bind(R.id.hp_relayout)
  RelativeLayout hpRelayout; // 意见反馈
  @Bind(R.id.persoanl_title)
  TextView myactionTitle;
  Context context;
  /**
   * Decides the business-contact dialog's buttons. "0" keeps them visible with a cancel label. Any
   * other non-empty value hides the button layout and relabels cancel as confirm. Empty leaves the
   * defaults.
   */
  String dialogState;
  /**
   * These contact values start as "" so the click handlers show a toast rather than a dialog until
   * a value is assigned.
   */
  String serviceHotline = ""; // 客服热线
  String businessPhone = ""; //商务合作
  String highPraiseUrl = ""; // 好评链接
  /**
   * The number dialed once the call permission is granted; it must be set before the permission
   * result arrives.
   */
  String phoneNumber = "";
  String highPraiseFlag = "";

  /**
   * Same exit logic as onKeyDown: the broadcast is sent only when no user id is stored, and the
   * screen closes in both cases.
   */
  @OnClick(R.id.rl_personal_back)
  public void personalCloseFrag() {
    if (DataUtils.isEmpty(SharedPrefsUtils.getString("userid"))) {
      Intent intent = new Intent();
      intent.setAction("action.setupnologin.back");
      context.sendBroadcast(intent);
      CommonUtils.finishActivity(this);
    } else {
      CommonUtils.finishActivity(this);
    }
  } // 关闭

  @Override
  protected int getLayoutId() {
    return R.layout.activity_set_up;
  }

  /**
   * Null checks on the bound views keep a missing binding from crashing the title and logout
   * setup. setupVersion is used without a check.
   */
  @Override
  protected void initViews() {
    context = this;
    if (myactionTitle != null) {
      myactionTitle.setText("设置");
    }
    if (DataUtils.isNotEmpty(SharedPrefsUtils.getString("userid"))) {
      if (setupCloseLayout != null) {
        setupCloseLayout.setVisibility(View.VISIBLE);
      }
    } else {
      if (setupCloseLayout != null) {
        setupCloseLayout.setVisibility(View.GONE);
      }
    }
    // Shows the version name with a "v" prefix, for example "v" + "1.2" becomes "v1.2".
    setupVersion.setText("v" + CommonUtils.getVersionName(context));
  }

  /**
   * Repeats the logout-row visibility rule so that a login or logout done on another screen shows
   * up when the user returns.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (DataUtils.isNotEmpty(SharedPrefsUtils.getString("userid"))) {
      if (setupCloseLayout != null) {
        setupCloseLayout.setVisibility(View.VISIBLE);
      }
    } else {
      if (setupCloseLayout != null) {
        setupCloseLayout.setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected void initData() {
    loadConfigInfo();
  }

  @OnClick(R.id.about_us_relayout)
  public void guanyuOnClick() {
    startActivity(new Intent(context, AboutUsMyActivity.class));
    CommonUtils.applyEnterAnimation(SetUpActivity.this);
  } // 关于我们

  @OnClick(R.id.hp_relayout)
  public void yijianOnClick() {
    // Passes highPraiseUrl as it stands; before configuration arrives it is the initial "".
    startActivity(new Intent(context, HighPraiseWebActivity.class).putExtra("highparsurl",
        highPraiseUrl));
    CommonUtils.applyEnterAnimation(SetUpActivity.this);
  } // 意见反馈

  @OnClick(R.id.kefu_relayout)
  public void kefuOnClick() {
    // Empty hotline values end in a toast instead of the dialog.
    if (DataUtils.isNotEmpty("" + serviceHotline)) {
      showContactDialog("客服热线", "1", serviceHotline);
    } else {
      CommonUtils.showToast(context, "暂无客服热线");
    }
  } // 客服热线

  @OnClick(R.id.shangwu_relayout)
  public void shangwuOnClick() {
    if (DataUtils.isNotEmpty(businessPhone)) {
      showContactDialog("商务合作", "2", businessPhone);
    } else {
      CommonUtils.showToast(context, "暂无商务合作");
    }
  } // 商务合作

  //联系电话
  private void showContactDialog(String title, String type, String number) {
    // Inflated without a parent, so the dialog's own window provides the layout parameters.
    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_phone_prompt, null);
    TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
    TextView dialogCancel = (TextView) dialogView.findViewById(R.id.dialog_cancel);
    TextView dialogSure = (TextView) dialogView.findViewById(R.id.dialog_sure);
    TextView dialogPhone = (TextView) dialogView.findViewById(R.id.dialog_phone_number);
    LinearLayout dialogButtonLayout =
        (LinearLayout) dialogView.findViewById(R.id.dialog_button_layout);
    // The button layout is visible by default; only the type "2" branch with a non-"0" dialogState
    // hides it.
    CommonUtils.setVisible(dialogButtonLayout);
    dialogPhone.setText("" + number);
    dialogTitle.setText("" + title);
    // Type "2" is business cooperation and depends on dialogState; type "1" is the hotline and
    // always shows both buttons with a cancel label.
    if ("2".equals(type)) {
      if (DataUtils.isNotEmpty(dialogState)) {
        if ("0".equals(dialogState)) {
          CommonUtils.setVisible(dialogButtonLayout);
          dialogCancel.setText("取消");
        } else if ("1".equals(dialogState)) {
          CommonUtils.setGone(dialogButtonLayout);
          dialogCancel.setText("确定");
        } else {
          CommonUtils.setGone(dialogButtonLayout);
          dialogCancel.setText("确定");
        }
      }
    } else if ("1".equals(type)) {
      CommonUtils.setVisible(dialogButtonLayout);
      dialogCancel.setText("取消");
    }
    Dialog dialog = CommonUtils.createDialog(dialogView, context, R.style.QQStyle);
    dialog.show();
    // Listeners are set after show but before the user can tap, so no click is missed. The call
    // listener receives the TextView that holds the number.
    dialogCancel.setOnClickListener(new SetUpDismissDialogListener(this, dialog));
    dialogSure.setOnClickListener(new SetUpCallPhoneListener(this, dialogPhone));
  }

  // 拨打电话权限申请结果
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Request code 1 is handled here; any other code goes to the superclass.
    switch (requestCode) {
      case 1:
        // An empty grantResults array counts as denied, so the toast is shown.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
          if (ActivityCompat.checkSelfPermission(this,
                  android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
          }
          startActivity(intent);
        } else {
          Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  // 退出按钮当前跳转
  @TargetApi(11)
  @OnClick(R.id.setup_close_layout)
  public void closeUserInfo() {
    // When logged in, the positive slot carries the "取消" label with the cancel listener and the
    // negative slot carries "确定" with the logout listener. Users without an id only get a toast.
    if (DataUtils.isNotEmpty(SharedPrefsUtils.getString("userid"))) {
      AlertDialog.Builder builder =
          new AlertDialog.Builder(context, android.app.AlertDialog.THEME_HOLO_LIGHT);
      builder.setTitle("提示").setMessage("确定退出登录吗？").setPositiveButton("取消", new
          SetUpCancelDialogListener(this)).setNegativeButton("确定", new
              SetUpLogoutDialogListener(this)).show();
    } else {
      CommonUtils.showToast(context, "您还没有登录，请登录");
    }
  }

  /**
   * Asks for the screen's configuration, with the app version among the signed parameters. Its
   * answer goes to SetUpInfoCallback asynchronously.
   */
  private void loadConfigInfo() {
    //第一步：把所有请求参数放入TreeMap
    TreeMap<String, Object> myCountInfoMaps = new TreeMap<>();
    myCountInfoMaps.put("service", "User.getConfigInfo");
    myCountInfoMaps.put("product_id", MyApplication.productId + "");
    myCountInfoMaps.put("channel_id", MyApplication.channelId + "");
    myCountInfoMaps.put("version", CommonUtils.getVersionName(context) + "");
    // Logged before the sign is added, so the log shows only the signed parameters.
    Log.i("myCountInfoTask", "设置map：" + myCountInfoMaps);
    //第二步：获得TreeMap中参数信息
    String myCountInfoCalcParams = CommonUtils.concatParams(myCountInfoMaps);
    //第三步：参数串后拼接签名密钥
    String myCountInfoCalcauth = myCountInfoCalcParams + MyApplication.signSecret;
    //第四步：计算sign
    String myCountInfoSign = SignUtils.sign(myCountInfoCalcauth);
    //第五步：把sign转为大写存入TreeMap
    if (DataUtils.isNotEmpty(myCountInfoSign)) {
      myCountInfoMaps.put("sign", myCountInfoSign.toUpperCase());
    }
    ApiService apiService = ApiClient.getInstance().create(MyApplication.baseUrl);
    apiService.request(myCountInfoMaps).build().enqueue(new SetUpInfoCallback(this));
  }

  // 按返回键返回
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A repeat count of 0 means a held back key triggers the exit only once.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      if (DataUtils.isEmpty(SharedPrefsUtils.getString("userid"))) {
        Intent intent = new Intent();
        intent.setAction("action.setupnologin.back");
        context.sendBroadcast(intent);
        CommonUtils.finishActivity(this);
      } else {
        CommonUtils.finishActivity(this);
      }
    }
    // Returns false for every key, reporting no key as handled to the framework.
    return false;
  }
}
