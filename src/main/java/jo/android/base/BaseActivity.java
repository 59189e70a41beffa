/*
 * Base screen that registers itself with HandlerMgr in onCreate and removes itself in onDestroy.
 * setContentView inflates the layout, binds its views through FindView, can apply JoStatusBar full
 * screen, and then wires any SmartRefreshLayout with id smart_refresh_layout so that both
 * pull-to-refresh and load-more reach the onRefreshOnLoadMore hook. finishRefreshLoadMore ends
 * both animations when a page of data arrives. The class also owns one loading dialog and offers
 * launch helpers and emptiness checks. handleMessage returns false, so a Handler using this
 * callback falls through to its own handling unless a subclass overrides it.
 */
package jo.android.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvenor.jo_library.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import droid.frame.activity.HandlerMgr;

import java.util.List;

import jo.android.findview.FindView;
import jo.android.statusbar.JoStatusBar;
import jo.android.view.JoProgressDialog;

public abstract class BaseActivity extends AppCompatActivity implements Handler.Callback {
        
    /**
     * Holds at most one loading dialog for this screen; each show replaces it and onDestroy
     * dismisses it.
     */
    private JoProgressDialog progressDialog;
    /**
     * Null when the layout has no view with id smart_refresh_layout; each setContentView call
     * looks it up again.
     */
    protected SmartRefreshLayout mRefreshLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HandlerMgr.add(this);
    }
    
    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
        dismissLoadingDialog();
        super.onDestroy();
        HandlerMgr.remove(this);
    }
    
    @Override
    public void setContentView(int layoutResID) {
        // Applies the full-screen status bar with fitSystemWindows true; call the two-argument
        // form with null to leave the status bar alone.
        setContentView(layoutResID, true);
    }
    
    public void setContentView(int layoutResID, Boolean fitSystemWindows) {
        // Inflated without a parent so the same view can go to super.setContentView and, together
        // with its layout id, to FindView.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        super.setContentView(view);
        //绑定布局中的控件
        FindView.bind(view, layoutResID, this);
        // Null skips JoStatusBar entirely; true or false is passed through as the fitSystemWindows
        // choice.
        if (fitSystemWindows != null) {
            JoStatusBar.setFullScreen(getActivity(), fitSystemWindows);
        }
        // Runs last because it looks the refresh layout up in the content that was just installed.
        initRefreshLayout();
    }
    
    private void initRefreshLayout() {
        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Schedules the footer animation to end after 10000 ms, a fallback so it stops
                    // even if the subclass never finishes it.
                    mRefreshLayout.finishLoadMore(10000);
                    onRefreshOnLoadMore(refreshLayout, false, true);
                }
                
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Same 10000 ms fallback for the header; the hook then gets isRefresh true and
                    // isLoadMore false.
                    mRefreshLayout.finishRefresh(10000);
                    onRefreshOnLoadMore(refreshLayout, true, false);
                }
            });
            // Load-more fires when the list reaches the bottom, but not while the content is too
            // short to fill the layout.
            mRefreshLayout.setEnableAutoLoadMore(true);
            mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);//设置是否在数据全部加载完成，Footer跟随内容
        }
    }
    
    /**
     * Empty hook for subclasses; exactly one of isRefresh and isLoadMore is true, matching the
     * gesture that fired.
     */
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
    
    }
    
    @Deprecated
    public void finishRefreshLoadMore(List<?> data) {
        // A null or empty page sets the no-more-data state, and a non-empty page clears it so
        // load-more works again after a refresh. E.g. a 0-item page gives setNoMoreData(true).
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (data == null || data.isEmpty()) {
                mRefreshLayout.setNoMoreData(true);
            } else {
                mRefreshLayout.setNoMoreData(false);
            }
        }
    }
    
    //设置布局可见不可见，第一个子控件不变，tag为gone的子控件跳过
    public void setContentViewVisible(boolean isVisible) {
        // The content frame's first child is the layout passed to setContentView; it must be a
        // ViewGroup or the cast throws.
        ViewGroup group = findViewById(android.R.id.content);
        if (!isVisible) {
            ViewGroup innerGroup = (ViewGroup) group.getChildAt(0);
            for (int i = 0; i < innerGroup.getChildCount(); i++) {
                View childView = innerGroup.getChildAt(i);
                if (i == 0) {
                    if (childView.getId() != -1) {
                        getResources().getResourceName(childView.getId()).equals("app_title_layout_root");
                    }
                } else if (!String.valueOf("gone").equalsIgnoreCase(childView.getTag() + "")) {
                    // INVISIBLE hides the child but keeps its space, so the remaining layout does
                    // not shift.
                    childView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            ViewGroup innerGroup = (ViewGroup) group.getChildAt(0);
            for (int i = 0; i < innerGroup.getChildCount(); i++) {
                View childView = innerGroup.getChildAt(i);
                if (i == 0) {
                    if (childView.getId() != -1) {
                        getResources().getResourceName(childView.getId()).equals("app_title_layout_root");
                    }
                } else if (!String.valueOf("gone").equalsIgnoreCase(childView.getTag() + "")) {
                    // Restores the same children that the hiding branch touched, again leaving
                    // index 0 and "gone"-tagged children alone.
                    childView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    
    protected View getRootView() {
        Window window = this.getWindow();
        // The same content frame that setContentViewVisible walks; its first child is the inflated
        // layout.
        return window.getDecorView().findViewById(android.R.id.content);
    }
    
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        // SINGLE_TOP reuses the target if it is already at the top of the stack and delivers the
        // intent to its onNewIntent instead of creating a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
    
    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
    
    public void startActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, requestCode);
    }
    
    public void startActivityForResult(Class<?> cls, int requestCode, Bundle extras) {
        Intent intent = new Intent();
        // Unlike the other launch helpers, this one adds no SINGLE_TOP flag.
        intent.setClass(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }
    
    public boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
    
    /**
     * Text views and Editable values count as empty when only whitespace remains; anything else
     * goes to JoBase.isEmpty, which also reports null and unsupported types as empty.
     */
    public boolean isEmpty(Object obj) {
        if (obj instanceof EditText) {
            EditText frame = (EditText) obj;
            return frame.getText().toString().trim().isEmpty();
        } else if (obj instanceof Editable) {
            Editable frame = (Editable) obj;
            return frame.toString().trim().isEmpty();
        } else if (obj instanceof TextView) {
            TextView frame = (TextView) obj;
            return frame.getText().toString().trim().isEmpty();
        }
        return JoBase.isEmpty(obj);
    }
    
    public void showLoadingDialog() {
        showLoadingDialog("");
    }
    
    public void showLoadingDialog(String msg) {
        // Dismissing the old dialog first keeps at most one on screen when shows are called back
        // to back.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new JoProgressDialog(this);
        progressDialog.show(msg);
    }
    
    public void dismissLoadingDialog() {
        // Does nothing if no dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    
    /**
     * Lets the launch helpers and subclasses call getActivity() as they would in a fragment.
     */
    public BaseActivity getActivity() {
        return this;
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
