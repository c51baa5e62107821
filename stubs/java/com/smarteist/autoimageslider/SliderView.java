// Stand-in for com.smarteist.autoimageslider.SliderView (the autoimageslider library is not served
// here): a frame showing one page of its adapter, with a row of dots for the pages. While auto
// cycling it moves on every scroll time: right (direction 0), left (1), or back and forth (2).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable next = this::next;
    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int position;
    private int step = 1;
    private int autoCycleDirection;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) adapter;
        removeAllViews();
        holder = this.adapter.onCreateViewHolder(this);
        // The stub adds one page view and rebinds it for each position, with no swiping. The
        // library's slider, which is built on a ViewPager, also lets the user swipe between pages.
        addView(holder.itemView);
        position = 0;
        step = 1;
        show();
    }

    /** Accepted; the dots here don't animate. */
    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    /** Accepted; pages here change without a transition. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public int getAutoCycleDirection() {
        return autoCycleDirection;
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public int getScrollTimeInSec() {
        return scrollTimeInSec;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
        if (autoCycle) schedule();
    }

    public void startAutoCycle() {
        autoCycle = true;
        schedule();
    }

    private void schedule() {
        removeCallbacks(next);
        if (autoCycle && isAttachedToWindow()) postDelayed(next, scrollTimeInSec * 1000L);
    }

    private void next() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1) {
            if (autoCycleDirection == 2) {
                if (position + step < 0 || position + step >= count) step = -step;
                position += step;
            } else {
                position = (position + (autoCycleDirection == 1 ? count - 1 : 1)) % count;
            }
            show();
        }
        schedule();
    }

    private void show() {
        holder.itemView.setVisibility(adapter.getCount() > 0 ? VISIBLE : INVISIBLE);
        if (adapter.getCount() > 0) adapter.onBindViewHolder(holder, position);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getCount();
        float radius = 4 * getResources().getDisplayMetrics().density;
        float x = getWidth() / 2f - (count - 1) * 3 * radius / 2;
        for (int i = 0; i < count; i++) {
            dot.setColor(i == position ? Color.WHITE : Color.argb(120, 255, 255, 255));
            canvas.drawCircle(x + i * 3 * radius, getHeight() - 3 * radius, radius, dot);
        }
    }
}
