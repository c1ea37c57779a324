package com.valvotra.minidai.myview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A red count badge drawn over a target view. It lives in the overlay of the target's parent, so
 * the target keeps its place (a RadioButton stays in its RadioGroup) and the parent's children do
 * not change.
 */
public class BadgeViewNo extends TextView implements View.OnLayoutChangeListener {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;
    /**
     * Top edge, just right of the horizontal centre: the upper right of a centred icon, as on a
     * bottom tab.
     */
    public static final int POSITION_TOP_CENTER_RIGHT = 6;

    private final View target;
    private ViewGroup host;
    private int badgePosition = POSITION_TOP_RIGHT;
    private final int margin;

    public BadgeViewNo(Context context, View target) {
        super(context);
        this.target = target;
        float density = context.getResources().getDisplayMetrics().density;
        this.margin = (int) (4 * density);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(100 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        setVisibility(View.GONE);
        target.addOnLayoutChangeListener(this);
    }

    public void setBadgePosition(int badgePosition) {
        this.badgePosition = badgePosition;
    }

    public void show() {
        if (host == null && target.getParent() instanceof ViewGroup) {
            host = (ViewGroup) target.getParent();
            host.getOverlay().add(this);
        }
        setVisibility(View.VISIBLE);
        placeBadge();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        placeBadge();
    }

    /**
     * Overlay views are not laid out by their host, so the badge measures and places itself over
     * the target, in the host's coordinates.
     */
    private void placeBadge() {
        if (host == null || getVisibility() != View.VISIBLE) {
            return;
        }
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = getMeasuredHeight();
        // At least as wide as high, so a single digit sits in a circle.
        int width = Math.max(getMeasuredWidth(), height);
        int left;
        int top;
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                left = target.getLeft() + margin;
                top = target.getTop() + margin;
                break;
            case POSITION_BOTTOM_LEFT:
                left = target.getLeft() + margin;
                top = target.getBottom() - margin - height;
                break;
            case POSITION_BOTTOM_RIGHT:
                left = target.getRight() - margin - width;
                top = target.getBottom() - margin - height;
                break;
            case POSITION_CENTER:
                left = (target.getLeft() + target.getRight() - width) / 2;
                top = (target.getTop() + target.getBottom() - height) / 2;
                break;
            case POSITION_TOP_CENTER_RIGHT:
                left = (target.getLeft() + target.getRight()) / 2 + margin;
                top = target.getTop() + margin;
                break;
            default:
                left = target.getRight() - margin - width;
                top = target.getTop() + margin;
                break;
        }
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(left, top, left + width, top + height);
        invalidate();
    }
}
