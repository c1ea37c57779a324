/*
 * Item index callbacks; SwitchAnimatorListener calls onItemSelected with each new index.
 */
package com.valvotra.minidai.myview;

public interface OnItemActionListener {

    public void onItemSelected(int currentIndex);

    public void onItemDismissed(int currentIndex);
}
