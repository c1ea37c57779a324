/*
 * Turns a TextView into a 60-second resend countdown. While it runs, the view stays disabled with
 * the disabled colors and shows the remaining seconds; on finish, the text, colors and
 * clickability are restored. configure must run before start, since the tick and finish callbacks
 * do nothing until both context and view are set.
 */
package com.valvotra.minidai.myview;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * A Countdown timer plug for TextView
 *
 */
public class CountDownTextTimer extends CountDownTimer{

    private TextView textView;

    private Context context;

    private String originalText;

    private int disabledTextColor;

    private int enabledTextColor;

    private int disabledBackground;

    private int enabledBackground;

    /**
     * Fixed span of 60 000 ms with a tick every 1 000 ms.
     */
    public CountDownTextTimer(){
        super(60*1000,1000);
    }

    /**
     * The parameter order puts backgrounds before text colors; all four are resource ids.
     */
    public void configure(Context context, TextView textView, int disabledBackground,int enabledBgroud, int enabledTextColor, int disabledTextColor){
        this.context = context;
        this.textView = textView;
        this.originalText = textView.getText().toString();
        this.enabledBackground = enabledBgroud;
        this.enabledTextColor = enabledTextColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledBackground = disabledBackground;
    }

    @Override
    public void onFinish() {
        if(this.context != null && this.textView != null){
            this.textView.setText(this.originalText);
            this.textView.setTextColor(this.context.getResources().getColor(this.enabledTextColor));
            this.textView.setBackgroundResource(this.enabledBackground);
            this.textView.setClickable(true);
            this.textView.setEnabled(true);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(this.context != null && this.textView != null){
            this.textView.setClickable(false);
            this.textView.setEnabled(false);
            this.textView.setBackgroundResource(this.disabledBackground);
            this.textView.setTextColor(this.context.getResources().getColor(this.disabledTextColor));
            // Whole seconds come from integer division, so 42 999 ms left shows 42.
            this.textView.setText((millisUntilFinished / 1000) + "秒后重发");
        }
    }
}
