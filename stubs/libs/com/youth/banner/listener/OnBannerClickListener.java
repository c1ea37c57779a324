/*
 * Stand-in for youth banner 1.4's OnBannerClickListener: told which page was tapped, with
 * positions starting at 1.
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {

    /**
     * Called when a page is tapped; position is 1 for the first image.
     */
    void OnBannerClick(int position);
}
