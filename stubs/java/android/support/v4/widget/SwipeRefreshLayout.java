// Replaces android.support.v4.widget.SwipeRefreshLayout (support library, not available): holds the content view;
// a downward drag while the content is at its top starts a refresh and calls the listener; a ring shows while
// refreshing.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY, pull;

    /**
     * Only this constructor exists here; the library class also has a Context-only one.
     */
    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows or hides the ring; it does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    private boolean contentAtTop() {
        return getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && isEnabled()
                && ev.getY() - downY > touchSlop && contentAtTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        pull = refreshing || !contentAtTop() ? 0 : Math.max(0, ev.getY() - downY) / 2;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean start = action == MotionEvent.ACTION_UP && pull > 48 * dp;
            pull = 0;
            if (start) {
                refreshing = true;
                if (listener != null) listener.onRefresh();
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!refreshing && pull == 0) return;
        // The ring is drawn still, with no spin, while the library's indicator animates during a
        // refresh.
        float r = 16 * dp, cx = getWidth() / 2f, cy = refreshing ? 40 * dp : Math.min(pull, 64 * dp) - r;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * dp);
        paint.setColor(0xFFFE547B);
        canvas.drawArc(cx - r / 2, cy - r / 2, cx + r / 2, cy + r / 2, -90, refreshing ? 270 : Math.min(pull / dp * 4, 300), false, paint);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
