// Replaces com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout library, not available): holds the
// content; pulling down at the content's top refreshes, pulling up at its end loads more (when enabled and a
// load-more listener is set); autoRefresh() starts a refresh on a later turn of the main loop. A strip in the
// primary colours shows while a refresh or load runs, until finishRefresh()/finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Only the first child is taken as the content to drag. The library also accepts header and footer
 * views as children, which this stub does not recognise.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private int state = NONE, backColor = 0xFFEEEEEE, textColor = 0xFF666666;
    private float downY, pull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextSize(14 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The strip's background colour, then its text colour. */
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) backColor = colors[0];
        if (colors.length > 1) textColor = colors[1];
        invalidate();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Starts a refresh unless one or a load is running; the listener is called on a later turn of the main loop. */
    public boolean autoRefresh() {
        if (state != NONE) return false;
        state = REFRESHING;
        invalidate();
        // The listener runs on the next main-loop turn and nothing is animated, while the library
        // first animates the header open.
        post(() -> {
            if (state != REFRESHING) return;
            if (refreshListener != null) refreshListener.onRefresh(this);
            else finishRefresh();
        });
        return true;
    }

    /**
     * The state clears at once with no closing animation, unlike the library, which animates the
     * header closed.
     */
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) state = NONE;
        invalidate();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) state = NONE;
        invalidate();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(this::finishLoadMore, delayed);
        return this;
    }

    /** The first view inside that can scroll vertically, or null. */
    private static View scrollable(View v) {
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = scrollable(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private boolean canPull(float dy) {
        if (state != NONE || getChildCount() == 0) return false;
        View target = scrollable(getChildAt(0));
        if (dy > 0) return refreshListener != null && (target == null || !target.canScrollVertically(-1));
        return dy < 0 && enableLoadMore && loadMoreListener != null && (target == null || !target.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        float dy = ev.getY() - downY;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dy) > touchSlop && canPull(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        float dy = ev.getY() - downY;
        pull = canPull(dy) ? dy / 2 : 0;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean go = action == MotionEvent.ACTION_UP && Math.abs(pull) > 50 * dp;
            float pulled = pull;
            pull = 0;
            if (go && pulled > 0) {
                state = REFRESHING;
                refreshListener.onRefresh(this);
            } else if (go) {
                state = LOADING;
                loadMoreListener.onLoadMore(this);
            }
        }
        if (getChildCount() > 0) getChildAt(0).setTranslationY(pull);
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float strip = 50 * dp;
        boolean ready = Math.abs(pull) > strip;
        if (state == REFRESHING || pull > 0) {
            drawStrip(canvas, 0, state == REFRESHING ? strip : pull, state == REFRESHING ? "正在刷新..." : ready ? "释放立即刷新" : "下拉可以刷新");
        } else if (state == LOADING || pull < 0) {
            drawStrip(canvas, getHeight() - (state == LOADING ? strip : -pull), getHeight(), state == LOADING ? "正在加载..." : ready ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void drawStrip(Canvas canvas, float top, float bottom, String text) {
        paint.setColor(backColor);
        canvas.drawRect(0, top, getWidth(), bottom, paint);
        paint.setColor(textColor);
        canvas.drawText(text, getWidth() / 2f, (top + bottom) / 2 + paint.getTextSize() / 3, paint);
    }
}
