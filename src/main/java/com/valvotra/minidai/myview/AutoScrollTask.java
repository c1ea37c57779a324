/*
 * Timer task that posts message 1 to the pager's autoScrollHandler, so each scroll step runs on
 * that handler's thread rather than the timer thread.
 */
package com.valvotra.minidai.myview;

import java.util.TimerTask;

/**
 * Auto-scroll task
 *
 */
class AutoScrollTask extends TimerTask{
    final Myviewpagers pager;

    AutoScrollTask(Myviewpagers pager) {
        super();
        this.pager = pager;
    }

    @Override
    public void run() {
        this.pager.autoScrollHandler.sendEmptyMessage(1);
    }
}
