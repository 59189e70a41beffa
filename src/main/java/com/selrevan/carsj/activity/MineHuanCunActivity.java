/*
 * Shows a pull-to-refresh list drawn by MineHuanCunAdapter over the same static Constant.funList
 * that the focus screens fill. Both pull directions set the shared Constant.mineFocus_page and
 * start a MineHuancunTask with the list view and adapter. Nothing is requested when the screen
 * opens, so it first shows whatever funList already holds.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.widget.ListView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.MineHuanCunAdapter;
import com.selrevan.carsj.constant.Constant;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 类描述： 我的缓存
 */
public class MineHuanCunActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    private ListView actualListView;
    MineHuanCunAdapter mineHuanCunAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_huancun_layout);
        setTitle("缓存");
        showBackwardView(R.string.notext, true);
        showForwardView(R.string.notext, true);
        initPTRListView();
        initListView();
    }

    private void initPTRListView() {
        mPullRefreshListView = findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MineHuanCunActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down resets the counter to 1; since the counter is static and shared, this
                // also sets the page that MineFocusActivity and MineForcusTask use next.
                Constant.mineFocus_page=1;
                new MineHuancunTask(mPullRefreshListView,mineHuanCunAdapter,MineHuanCunActivity.this).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MineHuanCunActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The counter is advanced before the task starts, for example from 1 to 2.
                Constant.mineFocus_page++;
                new MineHuancunTask(mPullRefreshListView,mineHuanCunAdapter,MineHuanCunActivity.this).execute();
            }
        });
        mPullRefreshListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
            }
        });
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            }
        });
        mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);
        mPullRefreshListView.getMode();
        // BOTH allows pulling from the top as well as from the bottom, so both refresh callbacks
        // above can fire.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);// 前拉，后拉
    }

    private void initListView() {
        // Wraps the shared list itself, so rows left by the focus screens appear here until a pull
        // changes them.
        mineHuanCunAdapter=new MineHuanCunAdapter(this, Constant.funList);
        actualListView = mPullRefreshListView.getRefreshableView();
        actualListView.setAdapter(mineHuanCunAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the screen directly and returns false; other keys go to the
                // superclass.
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
