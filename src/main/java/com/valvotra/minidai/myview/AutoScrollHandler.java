/*
 * Moves a Myviewpagers one page per message 1, on the handler's thread, bouncing back and forth
 * between the first and last page.
 */
package com.valvotra.minidai.myview;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

/**
 * Auto-scroll handler
 *
 */
class AutoScrollHandler extends Handler {

    final Myviewpagers pager;

    AutoScrollHandler(Myviewpagers pager) {
        super();
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            // Case 1 falls through to default, which only breaks.
            case 1: {
                this.pager.getSelectedItemPosition();
                // currentPosition counts steps through one back-and-forth cycle. With 4 pages,
                // positions 0 to 2 send right, 3 to 5 send left, and reaching 6 resets it to 0.
                if(this.pager.currentPosition >= this.pager.getCount() - 1) {
                    this.pager.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
                    ++this.pager.currentPosition;
                    if(this.pager.currentPosition == (this.pager.getCount() - 1) * 2) {
                        this.pager.currentPosition = 0;
                    }
                }
                else {
                    this.pager.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                    ++this.pager.currentPosition;
                }
            }
            default: {
                break;
            }
        }
    }
}
