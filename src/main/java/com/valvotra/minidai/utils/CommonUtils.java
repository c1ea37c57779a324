/*
 * Static helpers shared across screens. They cover: visibility toggles that ignore null views,
 * activity navigation paired with slide transitions, keyboard hiding deferred through a Handler,
 * version lookup, loading dialogs, toasts gated by a flag, and two map-to-string builders.
 * startActivityWithOptions and finishActivity call the transition helpers right after
 * startActivity or finish, because overridePendingTransition applies to the transition just
 * requested. The only shared state is the static toastEnabled flag, which showToast reads.
 */
package com.valvotra.minidai.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.valvotra.minidai.R;
import com.valvotra.minidai.dialog.LoadingDialog;
import com.valvotra.minidai.dialog.LoadingViewDialog;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 常用功能类
 *
 */
public class CommonUtils {

    /**
     * 是否显示toast信息
     */
    public static boolean toastEnabled = true;

    /*
     * 隐藏软键盘
     */
    public static void hideSoftInput(Activity activity) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread. Posting defers the hide until after the current
        // message, for example after the finish that precedes applyExitAnimation.
        Handler handler = new Handler();
        HideKeyboardTask hideKeyboardTask = new HideKeyboardTask(activity);
        handler.post(hideKeyboardTask);
    }

    /*
     * 设置控件隐藏，但是还占用空间
     *
     * @param view 要设置的View
     */
    public static void setInvisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /*
     * 设置控件显示
     *
     * @param view 要显示的View
     */
    public static void setVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 将控件设置为Gone 相当于不存在
     *
     * @param view 要设置的View
     */
    public static void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Starts activityToOpen with a plain Intent that has no extras or flags. When closeCurrent is
     * true, the current activity is finished before the enter transition is applied.
     */
    public static void startActivityWithOptions(Activity activity, Class activityToOpen, boolean closeCurrent)
    {
        Intent i = new Intent(activity, activityToOpen);
        activity.startActivity(i);

        if (closeCurrent)
        {
            activity.finish();
        }

        // This must come after startActivity (and finish) so the right-to-left slide applies to
        // this launch.
        applyEnterAnimation(activity);
    }

    public static void finishActivity(Activity activity)
    {
        activity.finish();
        applyExitAnimation(activity);
    }

    public static void applyEnterAnimation(Activity activity)
    {
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    public static void applyExitAnimation(Activity activity)
    {
        // The keyboard hide is only posted here, so it actually runs after this method returns.
        hideSoftInput(activity);
        activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * 取得版本信息.
     */
    public static String getVersionName(Context context) {
        // getPackageInfo returns null when the lookup threw. Reading versionName then throws
        // NullPointerException.
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Any exception is printed and swallowed, leaving packageInfo null.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     *  将Map转为字符串
     */
    public static String mapToJsonString(Map<String,String> map){
        // Returns "" for a null or empty map. For example, {a=1, b=2} becomes {"a":"1","b":"2"} in
        // the map's iteration order, and every value is written as a JSON string.
        String mystring = "";
        if(map!=null){
            if(!map.isEmpty()){
                mystring = "{";
                for (Object str:map.keySet()){
                    mystring += "\""+str+"\":\""+map.get(str)+"\",";
                }
                //处理最后一个逗号问题
                mystring = mystring.substring(0,mystring.length()-1)+ "}";
            }
        }
        return mystring;
    }

    public static LoadingViewDialog showDefaultLoading(Context ctx)
    {
        return showLoadingDialog(ctx, "正在加载中");
    }

    public static LoadingViewDialog showLoadingDialog(Context ctx, String text)
    {
        // The back key cannot dismiss this dialog. The caller must keep the returned instance and
        // dismiss it.
        LoadingViewDialog mLoadingView = new LoadingViewDialog(ctx, text, R.drawable.loading_view);
        mLoadingView.show();
        mLoadingView.setCancelable(false);

        return mLoadingView;
    }

    public static LoadingDialog showDefaultProgress(Context ctx)
    {
        return showLoadingProgress(ctx, "正在加载中");
    }

    public static LoadingDialog showLoadingProgress(Context ctx, String text)
    {
        // Unlike showLoadingDialog, this also blocks dismissal by an outside touch, and it is
        // configured before show().
        LoadingDialog mLoadingProgress = new LoadingDialog(ctx, text, R.drawable.loading_progress);
        mLoadingProgress.setCancelable(false);
        mLoadingProgress.setCanceledOnTouchOutside(false);
        mLoadingProgress.show();
        return mLoadingProgress;
    }

    /**
     *  拼接treemap的key、value字符串
     */
    public static String concatParams(TreeMap<String, ?> treeMap) {
        // Keys and values are joined with no separator, in the TreeMap's ascending key order. For
        // example, {b=2, a=1} gives "a1b2", and an empty map gives "". A null value throws
        // NullPointerException. reportPushClick signs this string.
        String paramsStr = "";
        Iterator<? extends Map.Entry<String, ?>> iterator = treeMap.entrySet()
                .iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, ?> entry = iterator.next();
            paramsStr += entry.getKey().toString()
                    + entry.getValue().toString();
        }
        return paramsStr;
    }

    /**
     * 显示一段时间的消息提示
     *
     * @param MyToastContext 上下文对象
     * @param message 显示的消息内容
     */
    public static void showToast(Context MyToastContext, CharSequence message) {
        // When toastEnabled is false, the call does nothing.
        if (toastEnabled) {
            Toast.makeText(MyToastContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static Dialog createDialog(View dialogView, Context context,
                                      int dialogStyleResourceId) {
        // Unlike the loading dialogs, this one can be dismissed by the back key or an outside
        // touch. It is returned unshown, so the caller must call show().
        Dialog dialog = new Dialog(context, dialogStyleResourceId);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);
        return dialog;
    }
}
