/*
 * Contract for filling one row's views from its data item and position.
 */
package com.valvotra.minidai.adapter2;

public interface ItemBinder {
    public <T> void bindItem(ViewHolder holder, T data, int postion);
}
