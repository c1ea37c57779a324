/*
 * Updates the feedback screen's submit button as text is typed. The radio-group listeners write
 * feedbackType and apply the same both-non-empty test, so whichever changes last decides
 * radiotijiao. Only afterTextChanged does any work.
 */
package com.valvotra.minidai.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.valvotra.minidai.utils.DataUtils;

/**
 * Keeps feedbackNote equal to the typed text; radiotijiao is checked only when both feedbackNote
 * and feedbackType are non-empty.
 */
class ContentTextWatcher implements TextWatcher {
    final FeedBackActivity activity;

    ContentTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called after every edit, so deleting all the text stores an empty string and unchecks
        // the button.
        activity.feedbackNote = s.toString();
        if (DataUtils.isNotEmpty(activity.feedbackNote)
                && DataUtils.isNotEmpty(activity.feedbackType)) {
            activity.radiotijiao.setChecked(true);
        } else {
            activity.radiotijiao.setChecked(false);
        }
    }
}
