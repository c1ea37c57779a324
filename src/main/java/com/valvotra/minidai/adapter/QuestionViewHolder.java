package com.valvotra.minidai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Cached child views of one row, stored as that row's tag.
 */
class QuestionViewHolder {
    RelativeLayout container;
    ImageView iconView;
    LinearLayout expandView;
    TextView titleView;
    TextView subtitleView;
}
