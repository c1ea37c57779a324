/*
 * Binds one MyMessageInfoModel to a row of the message list. It sets the description and date
 * text, shows the unread marker when isRead is "0", and picks the status icon from state. It also
 * attaches a MessageItemClickListener that carries this converter and the item.
 */
package com.valvotra.minidai.activity.personal;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvotra.minidai.R;
import com.valvotra.minidai.adapter2.ItemBinder;
import com.valvotra.minidai.adapter2.ViewHolder;
import com.valvotra.minidai.model.MyMessageInfoModel;
import com.valvotra.minidai.utils.CommonUtils;

class MyMessageItemConverter implements ItemBinder {
    final MyMessageActivity activity;

    MyMessageItemConverter(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void bindItem(ViewHolder holder, T entity, int position) {
        // The cast requires entity to be a MyMessageInfoModel; any other type throws
        // ClassCastException.
        final MyMessageInfoModel item = (MyMessageInfoModel) entity;
        //ViewHolder
        ImageView imgs = (ImageView) holder.findView(R.id.message_statue_img);
        ImageView readMsg = (ImageView) holder.findView(R.id.message_isread_img);
        TextView describe = (TextView) holder.findView(R.id.message_describe_txt);
        TextView date = (TextView) holder.findView(R.id.message_date_txt);
        RelativeLayout infos = (RelativeLayout) holder.findView(R.id.msg_notice_itemlayout);
        // Concatenating with "" shows a null field as the text "null" instead of throwing.
        describe.setText(""+item.describe);
        date.setText(""+item.date);

        //数据
        if("0".equals(""+item.isRead)){
            CommonUtils.setVisible(readMsg);
        }else{
            CommonUtils.setInvisible(readMsg);
        }
        // A state of "0", "1" or "2" selects the checking, success or failure icon. Any other
        // value leaves the image as it already was.
        if("0".equals(item.state)){
            imgs.setImageResource(R.mipmap.msg_statu_checking_img);
        }else if("1".equals(item.state)){
            imgs.setImageResource(R.mipmap.msg_statu_suceess_img);
        }else if("2".equals(item.state)){
            imgs.setImageResource(R.mipmap.msg_statu_filure_img);
        }
        // A new listener is created on each bind, so a click always acts on the item bound last.
        infos.setOnClickListener(new MessageItemClickListener(this,item));
    }


}
