/*
 * Handles the custom-action click on a Umeng push notification. The message's extra map is rebuilt
 * as JSON with CommonUtils.mapToJsonString and read with DataUtils, and push_type picks the
 * screen. "1" opens product details with prod_id, "0" opens a web view with url and title, and "2"
 * opens the message notice screen with description. Each of these three branches first reports the
 * click with push_id; any other type does nothing.
 */
package com.valvotra.minidai.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.valvotra.minidai.activity.creditcard.ProductDetailsActivity;
import com.valvotra.minidai.activity.homepage.BannerWebViewActivity;
import com.valvotra.minidai.activity.personal.MessageNoticActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationClickHandler extends UmengNotificationClickHandler {
     final MyApplication application;

     NotificationClickHandler(MyApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomAction(Context ctx, UMessage msg) {
        Log.i("myCountInfoTask", "友盟消息msg.custom:" + msg.custom + "   msg.extra:"+msg.extra);
        try{
            if(msg.extra!=null){
                Map<String, String> source = msg.extra;
                if(source!=null){
                    // mapToJsonString writes every value as a JSON string, so push_type is read as
                    // text and compared with "1", "0" and "2".
                    JSONObject myjsonobj = new JSONObject(CommonUtils.mapToJsonString(source));
                    Log.i("myCountInfoTask", "友盟消息myjsonobj:" + myjsonobj);
                    String myyuominmsgtype = "" + DataUtils.getJsonString(myjsonobj, "push_type");
                    if ("1".equals(myyuominmsgtype)) {
                        String mypushid = "" + DataUtils.getJsonString(myjsonobj, "push_id");
                        String myproductid = "" + DataUtils.getJsonString(myjsonobj, "prod_id");

                        //统计数据的方法
                        this.application.reportPushClick(mypushid);

                        Intent mystartmyxianxinmsg = new Intent(MyApplication.appContext, ProductDetailsActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the Application context rather than an Activity.
                        mystartmyxianxinmsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mystartmyxianxinmsg.putExtra("myproductid", myproductid);
                        this.application.startActivity(mystartmyxianxinmsg);
                    }else if ("0".equals(myyuominmsgtype)) {
                        String mypushid = "" + DataUtils.getJsonString(myjsonobj, "push_id");
                        String myurlliksstring = DataUtils.getJsonString(myjsonobj, "url");
                        String mylisknamestring = "" + DataUtils.getJsonString(myjsonobj, "title");

                        this.application.reportPushClick(mypushid);

                        Intent mystartmyliks = new Intent(MyApplication.appContext, BannerWebViewActivity.class);
                        mystartmyliks.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mystartmyliks.putExtra("myliks", myurlliksstring);
                        mystartmyliks.putExtra("mylikesname", mylisknamestring);
                        this.application.startActivity(mystartmyliks);
                    }else if ("2".equals(myyuominmsgtype)) {
                        String mypushid = "" + DataUtils.getJsonString(myjsonobj, "push_id");
                        String mydescribestring = "" + DataUtils.getJsonString(myjsonobj, "description");

                        this.application.reportPushClick(mypushid);

                        Intent mystartmymsgnotic = new Intent(MyApplication.appContext, MessageNoticActivity.class);
                        mystartmymsgnotic.putExtra("msgdescribe",""+mydescribestring);
                        mystartmymsgnotic.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.application.startActivity(mystartmymsgnotic);
                    }
                }
            }
        }catch (JSONException jexc){
            // A malformed extra map ends up here: no click is reported and no screen is opened.
            jexc.printStackTrace();
        }
    }
}
