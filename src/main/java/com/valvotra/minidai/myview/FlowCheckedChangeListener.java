/*
 * Shared checked-change listener for the radio buttons of a FlowRadioGroup. It unchecks the
 * previously checked child and then reports the toggled button's id to the group.
 */
package com.valvotra.minidai.myview;

import android.widget.CompoundButton;

/**
 * Checked change listener for lines of radio button
 */
class FlowCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final FlowRadioGroup group;

    FlowCheckedChangeListener(FlowRadioGroup group) {
        super();
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The updating flag drops the callback fired by unchecking the old child, so only the
        // user's toggle dispatches.
        if(!this.group.updating) {
            this.group.updating = true;
            if(this.group.checkedId != -1) {
                this.group.setChildChecked(this.group.checkedId, false);
            }

            this.group.updating = false;
            int id = buttonView.getId();
            FlowRadioGroup.dispatchCheckedChanged(this.group, id);
        }
    }
}
