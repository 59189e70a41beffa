/*
 * Base fragment that mirrors BaseActivity: it registers itself with HandlerMgr in onCreate and
 * removes itself in onDestroy. It builds its view from a layout id, which a subclass must pass to
 * setContentView before onCreateView runs. onCreateView inflates that id. onViewCreated then binds
 * the views through FindView, records the view, and wires any smart_refresh_layout so that both
 * gestures reach onRefreshOnLoadMore.
 */
package jo.android.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elvenor.jo_library.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import droid.frame.activity.HandlerMgr;

import jo.android.findview.FindView;

public abstract class BaseFragment extends Fragment implements Handler.Callback {

    /**
     * Zero until setContentView is called, and zero makes onCreateView return no view.
     */
    private int mContentLayoutId; //ContentViewId
    protected SmartRefreshLayout smartRefreshLayout;
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HandlerMgr.add(this);
    }

    /**
     * Only stores the id, because inflation happens later in onCreateView; calling this after the
     * view exists does not change that view.
     */
    public void setContentView(int layoutID) {
        this.mContentLayoutId = layoutID;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //绑定布局中的控件
        FindView.bind(view, mContentLayoutId, this);
        // Searched inside this fragment's own view rather than the activity's, so each fragment
        // wires its own refresh layout.
        initRefreshLayout(view);
        contentView = view;
    }

    private void initRefreshLayout(View view) {
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // A 10000 ms fallback that ends the animation if the subclass never finishes
                    // it.
                    smartRefreshLayout.finishLoadMore(10000);
                    onRefreshOnLoadMore(refreshLayout, false, true);
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    smartRefreshLayout.finishRefresh(10000);
                    onRefreshOnLoadMore(refreshLayout, true, false);
                }
            });
            smartRefreshLayout.setEnableAutoLoadMore(true);
            smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);//设置是否在数据全部加载完成，Footer跟随内容
        }
    }

    /**
     * Empty hook; exactly one of the two flags is true, which tells refresh apart from load-more.
     */
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentLayoutId != 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(mContentLayoutId, container, false);
        }
        return null;
    }

    public void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        // getActivity() is null until the fragment is attached, so these helpers need an attached
        // fragment.
        intent.setClass(getActivity(), cls);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        HandlerMgr.remove(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
    
}
