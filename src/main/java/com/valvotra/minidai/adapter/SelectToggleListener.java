package com.valvotra.minidai.adapter;

import android.view.View;

/**
 * Simple on click listener that toggles if a view is selected
 */
  class SelectToggleListener implements View.OnClickListener {
     final QuestionAdapter adapter;

    SelectToggleListener(QuestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer; a null tag would throw on unboxing.
        int index = (Integer) view.getTag();
        if (index == adapter.selectedPosition) {
            adapter.selectedPosition = -1;
        } else {
            adapter.selectedPosition = index;
        }
        // Rebinds every visible row so the previously expanded one collapses.
        adapter.notifyDataSetChanged();
    }
}
