/*
 * Opens the screen for a tapped homepage banner, using the parallel banner arrays that
 * HomepageFragment holds. Each tap first reports the banner's product id through clickBanner. It
 * then opens BannerWebViewActivity with the banner's link and title when the link is not empty,
 * and otherwise opens ProductDetailsActivity with that product id.
 */
package com.valvotra.minidai.fragment;

import android.content.Intent;
import android.util.Log;

import com.valvotra.minidai.activity.creditcard.ProductDetailsActivity;
import com.valvotra.minidai.activity.homepage.BannerWebViewActivity;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

class BannerClickListener implements com.youth.banner.listener.OnBannerClickListener {
    final HomepageFragment fragment;

    BannerClickListener(HomepageFragment fragment) {
        this.fragment = fragment;
    }

    // banner positions start at 1
    @Override
    public void OnBannerClick(int position) {
        String link = "";
        String linkName = "";
        if ((this.fragment.bannerProdIds != null) && (this.fragment.bannerProdIds.length > 0)) {
            // The one-based position becomes a zero-based index, so position 1 reads entry 0 of
            // each array.
            String bannerId = this.fragment.bannerProdIds[(position - 1)];
            // The click is reported before either screen is chosen, so it is sent whichever of the
            // two screens opens next.
            this.fragment.clickBanner(bannerId);
            // When the link or title array is missing, link and linkName stay empty, which routes
            // the tap to the product details branch.
            if ((this.fragment.bannerLinks != null) && (this.fragment.bannerLinks.length > 0)) {
                link = this.fragment.bannerLinks[(position - 1)];
            }
            if ((this.fragment.bannerTitles != null) && (this.fragment.bannerTitles.length > 0)) {
                linkName = this.fragment.bannerTitles[(position - 1)];
            }
            Log.i("myCountInfoTask", "bannerid:" + bannerId + "  mybannerlike:" + link + "  mylikesname:" + linkName);
            // A non-empty link takes precedence. Otherwise the bannerProdIds entry (prod_id) is
            // passed as the product id.
            if (DataUtils.isNotEmpty(link)) {
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), BannerWebViewActivity.class).putExtra("myliks", "" + link).putExtra("mylikesname", "" + linkName));
                CommonUtils.applyEnterAnimation(this.fragment.getActivity());
            } else if ((this.fragment.bannerProdIds != null) && (this.fragment.bannerProdIds.length > 0)) {
                // This reads the same bannerProdIds entry that was just passed to clickBanner.
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), ProductDetailsActivity.class).putExtra("myproductid", "" + this.fragment.bannerProdIds[(position - 1)]));
                CommonUtils.applyEnterAnimation(this.fragment.getActivity());
            }
        }
    }
}
