/*
 * Runs the vertical scroll loop of a ScrollTextView on the handler's thread. Message 0 moves the
 * text one step, message 2 pauses after each text's share of the height, and message 3 wraps back
 * to the top after a full pass. Message 1 shifts the offset by arg1. Messages 0, 2 and 3 each
 * schedule the next step, which keeps the loop going.
 */
package com.valvotra.minidai.myview;

import android.os.Handler;
import android.os.Message;

/**
 * Scroll text view handler
 *
 */
class ScrollTextHandler extends Handler{

    final ScrollTextView view;

    ScrollTextHandler(ScrollTextView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Content that fits the view needs no scrolling, so the offset resets and scrolling stops
        // whatever the message.
        if(view.contentHeight <= view.getHeight()) {
            view.scrollOffset = 0f;
            view.stopScroll();
        }
        else {
            switch(msg.what) {
                case 0: {
                    view.scrollOffset -= this.view.scrollStep;
                    view.invalidate();
                    // Set to 0 once a full pass is done, so the wrap and the pause are never both
                    // scheduled.
                    int offsetOverInterval = 1;
                    if(this.view.scrollOffset >= this.view.contentHeight || this.view.scrollOffset <= -this.view.contentHeight) {
                        view.handler.sendEmptyMessageDelayed(3, view.pauseDelay);
                        offsetOverInterval = 0;
                    }
                    if(offsetOverInterval != 0) {
                        // Example with 3 texts, contentHeight 300 and middleOffset 100: the offset
                        // steps down to -100 and pauses, middleOffset becomes 200, and at -300
                        // message 3 resets everything.
                        if(this.view.scrollOffset >= this.view.middleOffset || this.view.scrollOffset <= -this.view.middleOffset || view.getHeight() <= 0) {
                            view.handler.sendEmptyMessageDelayed(2, view.pauseDelay);
                        }
                        else {
                            view.handler.sendEmptyMessageDelayed(0, view.stepDelay);
                        }
                    }
                    break;
                }
                case 1: {
                    // A manual shift may overrun the content, so resetOffset wraps it back to 0.
                    view.scrollOffset += (float)msg.arg1;
                    this.resetOffset();
                    view.invalidate();
                    break;
                }
                case 2: {
                    view.middleOffset += view.contentHeight / view.texts.size();
                    view.stopScroll();
                    view.handler.sendEmptyMessageDelayed(0, view.stepDelay);
                    break;
                }
                case 3: {
                    view.scrollOffset = 0f;
                    view.middleOffset = view.contentHeight / view.texts.size();
                    view.stopScroll();
                    view.handler.sendEmptyMessageDelayed(0, view.stepDelay);
                    break;
                }
            }
        }
    }

    private void resetOffset() {
        if(this.view.scrollOffset >= this.view.contentHeight || (this.view.scrollOffset <= -this.view.contentHeight) || view.getHeight() <= 0) {
            view.scrollOffset = 0f;
        }
    }
}
