/*
 * Vertical marquee that cycles through items built from three parallel lists, each shown as head,
 * body and tail on one line. Two stacked TextViews take turns. A layout listener positions and
 * fills them, and startScroll posts the slide runnable. Each finished slide advances the index and
 * reposts that runnable after the interval. The animating and running flags stop a second loop
 * from starting, and stopScroll removes the pending post.
 */
package com.valvotra.minidai.myscrollview;

import android.animation.FloatEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvotra.minidai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯控件
 * 循环显示数据
 */
public class MarqueeView extends FrameLayout {
    //循环显示的第一个view
    TextView firstView;
    //循环显示的第二个view
    TextView secondView;

    //标题容器
    List<String> headList = new ArrayList<>();
    //内容容器
    List<String> bodyList = new ArrayList<>();
    //最后的容器
    List<String> tailList = new ArrayList<>();
    //每个item显示的时间
    int interval = 30 * 60;
    //标题的字体大小
    private int textSize = 16;

    //字体颜色
    private int textColor = 0xff000000;
    //标题的盒子对齐位置
    private int gravity = Gravity.LEFT;

    //动画运行中标识
    boolean animating = false;
    //当前显示的item
    int index = 0;
    //滑动方向,float计算器
    FloatEvaluator evaluator = new FloatEvaluator();
    //运行中标识
    private boolean running = false;
    //滑动Runnable
    Runnable scrollRunnable = new MarqueeRunnable(this);

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.MarqueeStyle, defStyle, 0);
        // The interval is a postDelayed delay in milliseconds, so the default 30 * 60 gives 1800
        // ms between slides.
        interval = a.getInteger(R.styleable.MarqueeStyle_marqueeInterval, interval);
        // The text size default of 16 is taken as pixels, matching the pixel unit applied in
        // createTextView.
        textSize = a.getDimensionPixelSize(R.styleable.MarqueeStyle_marqueeTextSize, textSize);
        textColor = a.getColor(R.styleable.MarqueeStyle_marqueeTextColor, textColor);
        int gravityIndex = a.getInt(R.styleable.MarqueeStyle_marqueeGravity, 0);
        // Attribute values 0, 1 and 2 map to left, center and right; any other value keeps left.
        switch (gravityIndex) {
            case 0:
                gravity = Gravity.LEFT;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT;
                break;
        }
        a.recycle();
        //设置界面
        initViews();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置跑马灯的时间间隔
     *
     * @param interval
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * 设置容器List
     *
     * @param heads
     * @param btms
     * @param tails
     */
    public void setMarqueeData(List<String> heads, List<String> btms, List<String> tails) {
        // The lists are kept by reference. Each index reads all three, so body and tail need at
        // least as many items as head.
        headList = heads;
        bodyList = btms;
        tailList = tails;
        // If a loop is already running, this returns early, and only the lists used by later
        // slides change.
        startScroll();
    }

    /**
     * 设置界面
     */
    private void initViews() {
        // Called only from the constructor, where there are no children yet, so both views are
        // created here.
        if (getChildCount() != 2) {
            firstView = createTextView();
            secondView = createTextView();
            addView(firstView);
            addView(secondView);
            // Heights are not known until layout, so initial positions and texts wait for that
            // listener.
            getViewTreeObserver().addOnGlobalLayoutListener(new MarqueeLayoutListener(this));
        }

    }

    /**
     * 绘制TextView
     *
     * @return
     */
    private TextView createTextView() {
        TextView view = new TextView(getContext());
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setSingleLine();
        view.setTextColor(textColor);
        view.setGravity(gravity | Gravity.CENTER_VERTICAL);
        return view;
    }

    /**
     * 开始跑马灯
     */
    public void startScroll() {
        // All three lists must be non-empty, and the marquee must not be running already nor a slide
        // be running; otherwise nothing is scheduled.
        if (headList == null || headList.size() == 0 || bodyList == null || bodyList.size() == 0 || tailList == null || tailList.size() == 0 || animating || running) {
            return;
        }
        // running is cleared only by stopScroll, so repeated calls cannot post a second loop
        // alongside the first.
        running = true;
        postDelayed(scrollRunnable, interval);
    }

    /**
     * 停止跑马灯
     */
    public void stopScroll() {
        // Only a pending post is removed. Clearing running lets startScroll begin again later.
        removeCallbacks(scrollRunnable);
        running = false;
    }

    /**
     * 停止跑马灯
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

}
