/*
 * Stand-in for the XRecyclerView library (com.jcodecraeer.xrecyclerview), with only the calls the
 * app makes: a RecyclerView that asks for the next page when scrolled to its end and shows an
 * empty view when its adapter has no rows. It adds no header row, so adapter positions stay data
 * indexes; pull-to-refresh and the progress styles are accepted and not drawn.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class XRecyclerView extends RecyclerView {
    private LoadingListener loadingListener;
    private View emptyView;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;
    private boolean noMore;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }
    };

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layout = getLayoutManager();
        if (state == SCROLL_STATE_IDLE && layout instanceof LinearLayoutManager && loadingListener != null
                && loadingMoreEnabled && !loadingMore && !noMore
                && ((LinearLayoutManager) layout).findLastVisibleItemPosition() >= layout.getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void refreshComplete() {
        noMore = false;
        loadingMore = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
    }
}
