// Replaces android.support.v7.widget.RecyclerView (support library, not available): a ViewGroup that creates and
// binds a view for every item of its adapter (no recycling) whenever the adapter is set or notified. Its
// LayoutManager measures and places the items; drags, flings and scroll calls move them and tell the listeners.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    /**
     * The default animator here never animates, unlike the library's default DefaultItemAnimator,
     * which animates adds, removals, moves and changes.
     */
    private final ItemAnimator itemAnimator = new SimpleItemAnimator();
    private final OverScroller scroller;
    private final int touchSlop, minFling, maxFling;
    private Adapter adapter;
    private LayoutManager layout;
    private VelocityTracker velocity;
    private int offX, offY, contentW, contentH, state, pendingPosition = NO_POSITION;
    private float downX, downY, lastX, lastY;
    private boolean rebuilding, dirty;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.observers.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.observers.add(this);
        offX = offY = 0;
        rebuild();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        // Decorations can be added at any time here; the library throws IllegalStateException when
        // this is called during a scroll or layout.
        decorations.add(decoration);
        setWillNotDraw(false);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    /** Only a hint for the real widget; every item is measured here anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Scrolls the least distance that brings the item fully into view (at once, after layout if one is due). */
    public void smoothScrollToPosition(int position) {
        pendingPosition = position;
        if (isLaidOut() && !isLayoutRequested()) revealPending();
        else requestLayout();
    }

    /** Creates and binds a view for every item again. */
    void rebuild() {
        if (rebuilding) {
            dirty = true;
            return;
        }
        rebuilding = true;
        try {
            do {
                dirty = false;
                for (ViewHolder h : holders) h.position = NO_POSITION;
                holders.clear();
                removeAllViews();
                int count = adapter == null ? 0 : adapter.getItemCount();
                for (int i = 0; i < count; i++) {
                    ViewHolder h = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
                    h.position = i;
                    adapter.onBindViewHolder(h, i);
                    holders.add(h);
                    ViewParent p = h.itemView.getParent();
                    // An item view that already has a parent is detached and reused here; the
                    // library throws IllegalStateException when a holder's view is already
                    // attached at creation, such as one inflated with attachToRoot true.
                    if (p instanceof ViewGroup) ((ViewGroup) p).removeView(h.itemView);
                    addView(h.itemView);
                }
            } while (dirty);
        } finally {
            rebuilding = false;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int padH = getPaddingLeft() + getPaddingRight(), padV = getPaddingTop() + getPaddingBottom();
        int[] size = layout == null ? new int[2] : layout.layoutItems(this, inner(widthSpec, padH), inner(heightSpec, padV));
        contentW = size[0];
        contentH = size[1];
        setMeasuredDimension(resolveSize(Math.max(contentW + padH, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(contentH + padV, getSuggestedMinimumHeight()), heightSpec));
    }

    private static int inner(int spec, int padding) {
        int mode = MeasureSpec.getMode(spec);
        return mode == MeasureSpec.UNSPECIFIED ? spec : MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(spec) - padding), mode);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        offX = Math.max(0, Math.min(offX, maxX(r - l)));
        offY = Math.max(0, Math.min(offY, maxY(b - t)));
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            int x = getPaddingLeft() + lp.x - offX, y = getPaddingTop() + lp.y - offY;
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
        if (pendingPosition != NO_POSITION) post(this::revealPending);
    }

    private int maxX(int width) {
        return layout != null && layout.canScrollHorizontally() ? Math.max(0, contentW - (width - getPaddingLeft() - getPaddingRight())) : 0;
    }

    private int maxY(int height) {
        return layout != null && layout.canScrollVertically() ? Math.max(0, contentH - (height - getPaddingTop() - getPaddingBottom())) : 0;
    }

    private void revealPending() {
        int position = pendingPosition;
        pendingPosition = NO_POSITION;
        if (position < 0 || position >= getChildCount()) return;
        View c = getChildAt(position);
        int w = getWidth() - getPaddingRight(), h = getHeight() - getPaddingBottom();
        int dx = c.getLeft() < getPaddingLeft() ? c.getLeft() - getPaddingLeft() : c.getRight() > w ? Math.min(c.getRight() - w, c.getLeft() - getPaddingLeft()) : 0;
        int dy = c.getTop() < getPaddingTop() ? c.getTop() - getPaddingTop() : c.getBottom() > h ? Math.min(c.getBottom() - h, c.getTop() - getPaddingTop()) : 0;
        scrollBy(dx, dy);
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public void scrollBy(int x, int y) {
        int nx = Math.max(0, Math.min(offX + x, maxX(getWidth()))), ny = Math.max(0, Math.min(offY + y, maxY(getHeight())));
        int dx = nx - offX, dy = ny - offY;
        if (dx == 0 && dy == 0) return;
        offX = nx;
        offY = ny;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(-dx);
            getChildAt(i).offsetTopAndBottom(-dy);
        }
        onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
        invalidate();
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, dx, dy);
    }

    @Override
    public void scrollTo(int x, int y) {
        // This scrolls to the absolute offset, clamped to the content; the library's scrollTo does
        // not scroll at all and only logs that absolute positions are unsupported.
        scrollBy(x - offX, y - offY);
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return offX;
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return computeHorizontalScrollExtent() + maxX(getWidth());
    }

    @Override
    public int computeVerticalScrollOffset() {
        return offY;
    }

    @Override
    public int computeVerticalScrollExtent() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public int computeVerticalScrollRange() {
        return computeVerticalScrollExtent() + maxY(getHeight());
    }

    private void setScrollState(int newState) {
        if (state == newState) return;
        state = newState;
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, newState);
    }

    private boolean canDrag(float dx, float dy) {
        return Math.abs(dx) > touchSlop && canScrollHorizontally((int) -dx) || Math.abs(dy) > touchSlop && canScrollVertically((int) -dy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = e.getX();
            downY = lastY = e.getY();
            if (state == SCROLL_STATE_SETTLING) {
                scroller.abortAnimation();
                setScrollState(SCROLL_STATE_DRAGGING);
                return true;
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && canDrag(e.getX() - downX, e.getY() - downY)) {
            setScrollState(SCROLL_STATE_DRAGGING);
            getParent().requestDisallowInterceptTouchEvent(true);
            lastX = e.getX();
            lastY = e.getY();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != SCROLL_STATE_DRAGGING && canDrag(e.getX() - downX, e.getY() - downY)) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (state == SCROLL_STATE_DRAGGING) scrollBy((int) (lastX - e.getX()), (int) (lastY - e.getY()));
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000, maxFling);
                int vx = (int) -velocity.getXVelocity(), vy = (int) -velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                if (state == SCROLL_STATE_DRAGGING && e.getActionMasked() == MotionEvent.ACTION_UP && Math.max(Math.abs(vx), Math.abs(vy)) > minFling) {
                    scroller.fling(offX, offY, vx, vy, 0, maxX(getWidth()), 0, maxY(getHeight()));
                    setScrollState(SCROLL_STATE_SETTLING);
                    postInvalidateOnAnimation();
                } else {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
        }
        // Every event is consumed here, even with no LayoutManager set; the library returns false
        // when there is no LayoutManager.
        return true;
    }

    @Override
    public void computeScroll() {
        if (state != SCROLL_STATE_SETTLING) return;
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        } else {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        for (ItemDecoration d : decorations) d.onDraw(c, this);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Every RecyclerView showing this adapter creates and binds its item views again. */
        public final void notifyDataSetChanged() {
            // Views are recreated and rebound at once here; the library only marks its views for
            // rebinding and requests a layout, which does the work later.
            for (RecyclerView rv : new ArrayList<>(observers)) rv.rebuild();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        /** The item's position, or NO_POSITION once its view has been replaced. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        /** The item's place in the content, before scrolling. */
        int x, y;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Measures and places the items; the RecyclerView scrolls along the axes it allows. */
    public abstract static class LayoutManager {
        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        /** Only a hint for the real widget; items are always measured. */
        @Deprecated
        public void setAutoMeasureEnabled(boolean enabled) {
        }

        /**
         * Measures every child of rv within the specs (padding already taken off), places each with place() in
         * content coordinates and returns the content's {width, height}.
         */
        protected abstract int[] layoutItems(RecyclerView rv, int widthSpec, int heightSpec);

        protected static void place(View child, int x, int y) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.x = x;
            lp.y = y;
        }

        /** The space the decorations ask around the child. */
        protected static Rect insets(RecyclerView rv, View child) {
            Rect sum = new Rect(), one = new Rect();
            for (ItemDecoration d : rv.decorations) {
                one.setEmpty();
                d.getItemOffsets(one, child, rv);
                sum.left += one.left;
                sum.top += one.top;
                sum.right += one.right;
                sum.bottom += one.bottom;
            }
            return sum;
        }

        /** A child's spec along the scrolling axis: a fixed size, the parent's size for MATCH_PARENT, else unbounded. */
        protected static int scrollSpec(int parentSpec, int used, int childSize) {
            if (childSize >= 0) return MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
            int mode = MeasureSpec.getMode(parentSpec);
            if (childSize == ViewGroup.LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(parentSpec) - used), mode);
            }
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
