package com.valvotra.minidai.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit in rows (child layouts) as well as directly in it: checking
 * one button unchecks the one checked before, wherever it is.
 */
public class FlowRadioGroup extends LinearLayout {

    /**
     * Id of the checked button, -1 when none is.
     */
    int checkedId = -1;
    boolean updating;
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new FlowCheckedChangeListener(this);
    private PassThroughHierarchyListener passThrough;
    private OnFlowCheckedListener flowCheckedListener;

    public FlowRadioGroup(Context context) {
        this(context, null);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        passThrough = new PassThroughHierarchyListener(this);
        super.setOnHierarchyChangeListener(passThrough);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // The group keeps its own listener and passes every event on to this one.
        passThrough.delegate = listener;
    }

    public void setOnFlowCheckedListener(OnFlowCheckedListener flowCheckedListener) {
        this.flowCheckedListener = flowCheckedListener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // A button that comes checked becomes the group's checked one.
        if (child instanceof RadioButton && ((RadioButton) child).isChecked()) {
            checkedId = child.getId();
        }
    }

    void setChildChecked(int id, boolean checked) {
        View child = findViewById(id);
        if (child instanceof RadioButton) {
            ((RadioButton) child).setChecked(checked);
        }
    }

    static void dispatchCheckedChanged(FlowRadioGroup group, int id) {
        group.checkedId = id;
        if (group.flowCheckedListener != null) {
            group.flowCheckedListener.onChecked(group, id);
        }
    }

    /**
     * Binds the buttons of a row (and of rows inside it) as the group binds its own buttons.
     */
    static void bindChildGroup(FlowRadioGroup group, ViewGroup row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof RadioButton) {
                if (child.getId() == -1) {
                    child.setId(child.hashCode());
                }
                ((RadioButton) child).setOnCheckedChangeListener(group.checkedChangeListener);
                if (((RadioButton) child).isChecked()) {
                    group.checkedId = child.getId();
                }
            } else if (child instanceof ViewGroup) {
                bindChildGroup(group, (ViewGroup) child);
            }
        }
    }

    /**
     * The first radio button inside the row, or null if it holds none.
     */
    RadioButton findRadioButton(ViewGroup row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof RadioButton) {
                return (RadioButton) child;
            }
            if (child instanceof ViewGroup) {
                RadioButton button = findRadioButton((ViewGroup) child);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
