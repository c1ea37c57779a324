/*
 * Shows a caller-built view as a popup that spans the parent's width, wraps its content's height,
 * takes focus and resizes for the soft keyboard. After building it, the caller wires buttons
 * inside that view by id. A confirm button closes the popup and then hands the clicked view to the
 * listener passed in, while a dismiss button only closes it. The popup keeps the view for those id
 * lookups.
 */
package com.valvotra.minidai.myview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

public class ActionPopupWindow extends PopupWindow{

    private View contentView;

    /**
     * Package-visible so PopupConfirmClickListener can reach it; when null, confirm just closes
     * the popup.
     */
    OnPopupItemClickListener listener;

    EditText inputField = null;

    public ActionPopupWindow(Context context, View contentView, OnPopupItemClickListener listener){
        super(context);
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.contentView = contentView;

        int w=ViewGroup.LayoutParams.MATCH_PARENT;
        int h=ViewGroup.LayoutParams.WRAP_CONTENT;
        this.setWidth(w);
        this.setHeight(h);
        this.setContentView(this.contentView);

        this.setFocusable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * If the lookup throws or finds nothing, the button is left unbound and no error is raised.
     */
    public void bindConfirmButton(int confirmButtonId){
        View confirmButton = null;
        try{
            confirmButton = this.contentView.findViewById(confirmButtonId);
        }catch(Exception e){

        }
        if(confirmButton != null){
            confirmButton.setOnClickListener(new PopupConfirmClickListener(this));
        }
    }

    public void bindDismissButton(int dismissButtonId){
        View dismissButton = null;
        try{
            dismissButton = this.contentView.findViewById(dismissButtonId);
        }catch(Exception e){

        }
        if(dismissButton != null){
            dismissButton.setOnClickListener(new PopupDismissClickListener(this));
        }
    }
}
