package com.valvotra.minidai.myview;

import java.util.TimerTask;

/**
 * Refresh task for TextViewAd
 *
 */
class TextViewAdRefreshTask extends TimerTask {
    final TextViewAd ad;

    TextViewAdRefreshTask(TextViewAd ad) {
        super();
        this.ad = ad;
    }

    @Override
    public void run() {
        // postInvalidate is used because this runs on the Timer thread. The flag is set first, so
        // the redraw it posts sees it.
        this.ad.needsRefresh = true;
        this.ad.postInvalidate();
    }
}
