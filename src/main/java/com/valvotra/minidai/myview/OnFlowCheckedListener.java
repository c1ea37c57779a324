/*
 * Callback receiving a FlowRadioGroup and the id reported as checked.
 */
package com.valvotra.minidai.myview;

public interface OnFlowCheckedListener {

    public  void onChecked(FlowRadioGroup group, int checkedId);
}
