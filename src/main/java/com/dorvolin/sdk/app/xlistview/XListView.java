/*
 * Adds pull-to-refresh and load-more to a ListView using only onTouchEvent. Each gesture sums its
 * vertical drag in pulled, and the header row follows half of it. On release the gesture
 * refreshes, loads more or collapses the header. The refreshing and loading flags block repeat
 * callbacks until stopRefresh or stopLoadMore is called.
 */
package com.dorvolin.sdk.app.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvolin.sdk.util.DensityUtil;

/**
 * ListView with a header that tells pull-to-refresh and a footer that tells load-more. Pulling the
 * top down past the header's height refreshes; pulling up at the bottom or tapping the footer loads
 * more.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private TextView header;
    private TextView footer;
    /**
     * 50 dp in pixels. It is the release threshold for the halved pull, the height of a refreshing
     * header and the footer height.
     */
    private int headerHeight;
    private float lastY = -1;
    /**
     * Drag since ACTION_DOWN, positive downward; moves of +30 and -10 leave 20.
     */
    private float pulled;
    private boolean refreshing;
    private boolean loading;
    private boolean pullLoad;
    private String refreshTime = "";

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = DensityUtil.dip2px(context, 50.0f);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        setHeaderHeight(0);
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight));
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.setVisibility(View.GONE);
        addFooterView(footer, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        footer.setText("查看更多");
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    /**
     * Until this runs after onRefresh, pulls no longer move the header and it stays at full
     * height.
     */
    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    /**
     * Clears loading so onLoadMore can fire again.
     */
    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                pulled += dy;
                if (!refreshing && getFirstVisiblePosition() == 0 && pulled > 0) {
                    // The header takes half the finger travel: 240 px pulled gives a 120 px
                    // header.
                    setHeaderHeight((int) (pulled / 2));
                    header.setText((pulled / 2 > headerHeight ? "松开刷新数据" : "下拉刷新") + "  上次更新：" + refreshTime);
                }
                break;
            // Every other action, UP and CANCEL included, ends the gesture. With headerHeight 100
            // px, releasing after 250 px down gives 125 > 100 and refreshes, while 150 px gives 75
            // and only collapses the header.
            default:
                if (!refreshing && getFirstVisiblePosition() == 0 && pulled / 2 > headerHeight) {
                    refreshing = true;
                    setHeaderHeight(headerHeight);
                    header.setText("正在刷新...");
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    setHeaderHeight(0);
                    // Load-more needs an upward drag larger than headerHeight, not halved, while
                    // the last row, which is the footer, is visible.
                    if (pulled < -headerHeight && getLastVisiblePosition() == getCount() - 1) {
                        startLoadMore();
                    }
                }
                lastY = -1;
                pulled = 0;
                break;
        }
        // The list still gets every event, so it scrolls normally.
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        // Shared by footer taps and upward pulls. Repeats are ignored until stopLoadMore clears
        // loading.
        if (pullLoad && !loading && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
    }
}
