/*
 * Caches each adapter row's child views. obtain either inflates the row layout and tags the new
 * holder onto the root view, or gets the holder back from a recycled row's tag. findView looks up
 * each id in the row once and answers later calls from a SparseArray. Pass as convertView only
 * views first created through obtain, because the tag is cast straight to ViewHolder.
 */
package com.valvotra.minidai.adapter2;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    /**
     * 视图连接器
     */
    private View itemView;
    /**
     * 上下文
     */
    private Context context;

    private ViewHolder(View convertView, Context context, int resource) {
        if (convertView == null) {
            itemView = View.inflate(context, resource, null);
            itemView.setTag(this);
        } else {
            itemView = convertView;
        }
        this.context = context;
    }

    /**
     * 暂存所有的View值
     */
    @SuppressWarnings("Convert2Diamond")
    SparseArray<View> views = new SparseArray<View>();

    /**
     * 根据控件的ID找到对应的控件
     *
     * @param resId 资源ID
     * @return 对应的控件
     */
    public View findView( int resId) {
        // 得到缓存
        View view = views.get(resId);
        // 如果是空
        if (view == null) {
            // 通过应用内的view控件查找标识符
            view = itemView.findViewById(resId);
            // 存储缓冲
            views.put(resId, view);
        }
        // 返回
        return view;
    }

    /**
     * Static, so one slot is shared by every row and adapter; it holds whichever holder obtain
     * returned last.
     */
    private static ViewHolder lastHolder;

    /**
     * 转化view，获得缓存的view
     */
    public static ViewHolder obtain(View convertView, Context context, int resource) {
        if(convertView==null) {
            View dest = View.inflate(context, resource, null);
            lastHolder = new ViewHolder(dest, context, resource);
            dest.setTag(lastHolder);
        }else {
            lastHolder = (ViewHolder) convertView.getTag();
        }
        return lastHolder;
    }

    public View getItemView() {
        return itemView;
    }
}
