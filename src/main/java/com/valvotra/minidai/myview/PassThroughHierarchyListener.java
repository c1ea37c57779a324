/*
 * Watches children being added to or removed from a FlowRadioGroup. Direct RadioButton children
 * get the group's shared checked listener when added and lose it when removed, and nested
 * ViewGroups are handed to the group's binding helper. Every event is then forwarded to an
 * optional outside listener.
 */
package com.valvotra.minidai.myview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

/**
 * Hierarchy change listener for lines of radio button
 */

class PassThroughHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    /**
     * Optional outside listener; each event reaches it after the group's own handling.
     */
    ViewGroup.OnHierarchyChangeListener delegate;
    final FlowRadioGroup group;

    PassThroughHierarchyListener(FlowRadioGroup group) {
        super();
        this.group = group;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if((parent == this.group) && (child instanceof RadioButton)) {
            // -1 is View.NO_ID. The hash code gives the button an id, because the checked listener
            // reports ids and treats -1 as none checked.
            if(child.getId() == -1) {
                child.setId(child.hashCode());
            }

            ((RadioButton) child).setOnCheckedChangeListener(this.group.checkedChangeListener);
        }
        else if((parent == this.group) && (child instanceof ViewGroup)){
            FlowRadioGroup.bindChildGroup(this.group,(ViewGroup) child);
        }

        if(this.delegate != null) {
            this.delegate.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if((parent == this.group) && (child instanceof RadioButton)) {
            ((RadioButton) child).setOnCheckedChangeListener(null);
        }else if((parent == this.group) && (child instanceof ViewGroup)){
            this.group.findRadioButton((ViewGroup) child).setOnCheckedChangeListener(null);
        }

        if(this.delegate != null) {
            this.delegate.onChildViewRemoved(parent, child);
        }
    }
}
