/*
 * Header or footer view for pull-to-refresh lists, showing a status label, an arrow and a progress
 * spinner. The owning list calls showPullState, showReleaseState and showRefreshing as the gesture
 * changes. The first two flip the arrow with 150 ms rotations, and the third swaps the arrow for
 * the spinner. Labels come from the constructor or the setters and are read when a state method
 * runs.
 */
package com.valvotra.minidai.recyclerview.myview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvotra.minidai.R;

/**
 * 上拉刷新和下拉加载更多的自定义View
 * 
 * 
 */
public class LoadingLayout extends FrameLayout {

	/**
	 * Views found in the inflated one_loading_layout; all three ids must exist there, or later
	 * calls fail on null.
	 */
	private final TextView titleText;
	private final ImageView arrowImage;
	private final ProgressBar progressBar;

	/**
	 * Built once and reused for every state change; fillAfter keeps the arrow at its final angle
	 * after the animation ends.
	 */
	private final Animation rotateUpAnimation;
	private final Animation rotateDownAnimation;

	private String pullLabel;
	private String refreshingLabel;
	private String releaseLabel;

	/**
	 *
	 * @param context
	 * @param mode
	 * @param releaseLabel
	 * @param pullLabel
	 * @param refreshingLabel
	 */
	public LoadingLayout(Context context, int mode,
						 String releaseLabel, String pullLabel, String refreshingLabel) {
		// The layout inflates straight into this FrameLayout. mode 2 selects the
		// footer's up arrow, and any other value selects the pull-down icon.
		super(context);
		ViewGroup mContent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.one_loading_layout, this);

		titleText = (TextView) mContent.findViewById(R.id.psl_head_text);
		arrowImage = (ImageView) mContent.findViewById(R.id.psl_head_arrowImageView);
		progressBar = (ProgressBar) mContent.findViewById(R.id.psl_head_progressBar);

		final Interpolator mInterpolator = new LinearInterpolator();

		// Turns the arrow from 0 to -180 degrees about its centre, flipping it for the release
		// state.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnimation.setInterpolator(mInterpolator);
		rotateUpAnimation.setDuration(150);
		rotateUpAnimation.setFillAfter(true);

		// The exact reverse, from -180 degrees back to 0.
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setInterpolator(mInterpolator);
		rotateDownAnimation.setDuration(150);
		rotateDownAnimation.setFillAfter(true);

		this.pullLabel = pullLabel;
		this.releaseLabel = releaseLabel;
		this.refreshingLabel = refreshingLabel;

		switch (mode) {
		case 2: // footer: arrow points up
			arrowImage.setImageResource(R.drawable.pullup_icon);
			break;

		default:
			arrowImage.setImageResource(R.drawable.pulldown_icon);
			break;
		}

	}

	/**
	 * 释放状态
	 */
	public void showReleaseState( ) {
		titleText.setText(releaseLabel);
		// Clearing first drops any running or held rotation before the flip starts.
		arrowImage.clearAnimation();
		arrowImage.startAnimation(rotateUpAnimation);
	}

	/**
	 * 正常状态
	 */
	public void showPullState( ) {
		titleText.setText(pullLabel);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(rotateDownAnimation);
	}

	/**
	 * 刷新状态
	 */
	public void showRefreshing( ) {
		titleText.setText(refreshingLabel);
		arrowImage.clearAnimation();
		// INVISIBLE keeps the arrow's space, so the layout does not reflow when the spinner
		// appears.
		arrowImage.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置下拉状态字符
	 * @param pullLabel
	 */
	public void setPullLabel(String pullLabel) {
		// Read by the next showPullState call; text already on screen is not changed.
		this.pullLabel = pullLabel;
	}

	/**
	 * 设置刷新状态字符
	 * @param refreshingLabel
	 */
	public void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	/**
	 * 设置释放状态字符
	 * @param releaseLabel
	 */
	public void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	/**
	 * 设置字体颜色
	 *
	 * @param color
	 */
	public void setTextColor(int color) {
		titleText.setTextColor(color);
	}
}
