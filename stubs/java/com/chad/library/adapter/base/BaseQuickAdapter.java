// Replaces com.chad.library.adapter.base.BaseQuickAdapter (BaseRecyclerViewAdapterHelper, not available): binds one
// row layout per item of the caller's own list through convert(). The holder is of the type the subclass names as
// its second type argument. Optional: a header row, an empty view shown while the list is empty, and a load-more
// footer at the end that asks its listener for the next page once it comes into view (after a failed page, once
// it is tapped).
package com.chad.library.adapter.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int ITEM = 0, HEADER = 0x111, EMPTY = 0x555, FOOTER = 0x222;
    private static final int IDLE = 0, LOADING = 1, END = 2, FAIL = 3;
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private OnItemClickListener itemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private int loadState;
    private boolean endGone;
    private LinearLayout header;
    private FrameLayout empty;
    private Footer footer;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** The list given to the constructor (not a copy). */
    public List<T> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void addHeaderView(View view) {
        if (header == null) {
            header = new LinearLayout(view.getContext());
            header.setOrientation(LinearLayout.VERTICAL);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        header.addView(view);
        notifyDataSetChanged();
    }

    /** Replaces the view shown while the list is empty. */
    public void setEmptyView(View view) {
        if (empty == null) {
            empty = new FrameLayout(view.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        empty.removeAllViews();
        empty.addView(view);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadState = IDLE;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (footer != null) footer.check();
            }
        });
        notifyDataSetChanged();
    }

    /** The page asked for has been added: the footer may ask for the next one. */
    public void loadMoreComplete() {
        if (loadMoreListener == null) return;
        loadState = IDLE;
        if (footer != null) {
            footer.show();
            footer.post(footer::check);
        }
    }

    /** No more pages: the footer says so, or goes away when gone is true. */
    public void loadMoreEnd(boolean gone) {
        if (loadMoreListener == null) return;
        loadState = END;
        endGone = gone;
        notifyDataSetChanged();
    }

    /** The page asked for did not come: the footer says so and asks again when tapped. */
    public void loadMoreFail() {
        if (loadMoreListener == null) return;
        loadState = FAIL;
        if (footer != null) footer.show();
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    private boolean showsEmpty() {
        return empty != null && mData.isEmpty();
    }

    private boolean showsFooter() {
        return loadMoreListener != null && !mData.isEmpty() && !(loadState == END && endGone);
    }

    @Override
    public int getItemCount() {
        return headerCount() + (showsEmpty() ? 1 : mData.size() + (showsFooter() ? 1 : 0));
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) return HEADER;
        position -= headerCount();
        if (showsEmpty()) return EMPTY;
        return position < mData.size() ? ITEM : FOOTER;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER) return createBaseViewHolder(header);
        if (viewType == EMPTY) return createBaseViewHolder(empty);
        if (viewType == FOOTER) {
            if (footer == null) footer = new Footer(mContext);
            return createBaseViewHolder(footer);
        }
        final K holder = createBaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(this, v, position - headerCount());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = getItemViewType(position);
        if (type == ITEM) convert(holder, mData.get(position - headerCount()));
        else if (type == FOOTER) footer.show();
    }

    /** Builds the holder type K named by the subclass (BaseViewHolder when none is named). */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> type = BaseViewHolder.class;
        for (Class<?> c = getClass(); c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType && ((ParameterizedType) s).getRawType() == BaseQuickAdapter.class) {
                Type k = ((ParameterizedType) s).getActualTypeArguments()[1];
                if (k instanceof Class) type = (Class<?>) k;
                break;
            }
        }
        try {
            // Only a constructor taking a single View is tried, and any failure throws; the
            // library also builds a non-static inner holder class through its (adapter, View)
            // constructor and falls back to a plain BaseViewHolder when creation fails.
            Constructor<?> constructor = type.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    /** The load-more row: asks for the next page when it is shown on screen while idle. */
    private class Footer extends TextView implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
        private final Rect visible = new Rect();

        Footer(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            setTextColor(0xFF888888);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> {
                if (loadState == FAIL) {
                    loadState = IDLE;
                    check();
                }
            });
        }

        void show() {
            // The load-more row is plain text here, not the library's load-more layout with its
            // progress indicator.
            setText(loadState == LOADING ? "正在加载..." : loadState == END ? "没有更多数据了" : loadState == FAIL ? "加载失败，点击重试" : "上拉加载更多");
        }

        void check() {
            if (loadState == IDLE && loadMoreListener != null && isShown() && getGlobalVisibleRect(visible)) {
                loadState = LOADING;
                show();
                post(() -> loadMoreListener.onLoadMoreRequested());
            }
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            getViewTreeObserver().addOnGlobalLayoutListener(this);
            getViewTreeObserver().addOnScrollChangedListener(this);
        }

        @Override
        protected void onDetachedFromWindow() {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            getViewTreeObserver().removeOnScrollChangedListener(this);
            super.onDetachedFromWindow();
        }

        @Override
        public void onGlobalLayout() {
            check();
        }

        @Override
        public void onScrollChanged() {
            check();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
