package com.valvotra.minidai.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Update now" in the version dialog: opens the download url outside the app. The dialog stays
 * open.
 */
class PushConfirmListener implements View.OnClickListener {
    final HomeMainActivity activity;
    final String url;

    PushConfirmListener(HomeMainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
