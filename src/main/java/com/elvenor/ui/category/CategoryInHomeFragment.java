/*
 * Home tab showing a strip of content categories above a paged category news list. The strip's
 * last cell is drawn as a "more" entry. Tapping it opens CategoryListActivity with the whole
 * category list, and tapping any other cell opens CategoryDetailActivity for that category. The
 * category list and the first news page are requested independently in onViewCreated.
 * Pull-to-refresh is off, so only load-more and message 2051 fetch news. Message 2054 copies a
 * subscription change into the matching category held here.
 */
package com.elvenor.ui.category;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.AppConst;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.app.base.BaseCsjFragment;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CategoryModel;
import com.elvenor.model.NewsModel;
import com.elvenor.ui.news.NewsAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import droid.frame.activity.HandlerMgr;

import java.util.ArrayList;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;
import jo.android.view.JoRecyclerView;

public class CategoryInHomeFragment extends BaseCsjFragment {

    private JoRecyclerView mRecyclerView1, mRecyclerView2;
    private SmartRefreshLayout mRefreshLayout;

    private NewsAdapter newsAdapter;
    /**
     * The last position is always rendered as the "more" cell, so the final category's own image
     * is never shown in the strip.
     */
    private BaseCsjAdapter<CategoryModel> categoryAdapter = new BaseCsjAdapter<CategoryModel>(){
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(viewType == 0) {
                return new BaseRecyclerViewHolder(R.layout.category_in_home_item1, parent) {
                    private ImageView mImage;
                    private View mMore;
                    @Override
                    public void onBindData(int position) {
                        CategoryModel item = getItem(position);
                        // Both views are hidden first and then exactly one is shown, so a recycled
                        // holder never keeps the other cell kind's view visible.
                        mImage.setVisibility(View.GONE);
                        mMore.setVisibility(View.GONE);
                        if(position == getItemCount() - 1){
                            mMore.setVisibility(View.VISIBLE);
                        }else {
                            mImage.setVisibility(View.VISIBLE);
                            loadImage(mImage, item.ItemImg);
                        }
                    }
                };
            }
            return super.onCreateViewHolder(parent, viewType);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.category_in_home);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Refresh is disabled, so onRefreshOnLoadMore only reacts to load-more. A reload of the
        // first page comes from message 2051.
        mRefreshLayout.setEnableRefresh(false);

        mRecyclerView1.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                CategoryModel item = (CategoryModel) o;
                // Uses the same last-position rule as the binding above, so the "more" cell opens
                // the full list.
                if(position == (categoryAdapter.getItemCount() - 1)){
                    Bundle bundle = new Bundle();
                    // The cast needs getData to return an ArrayList, since the list is put into
                    // the bundle as a Serializable.
                    bundle.putSerializable("data", (ArrayList<CategoryModel>) categoryAdapter.getData());
                    startActivity(CategoryListActivity.class, bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", item);
                    startActivity(CategoryDetailActivity.class, bundle);
                }
            }
        });

        newsAdapter = new NewsAdapter(20230208);
        mRecyclerView2.setAdapter(newsAdapter);

        // Called without a category id, unlike the news request below.
        AppHttp2.categoryList(new JoHttpCallback2<CategoryModel>() {
            @Override
            public void onSuccess(ApiResponse2<CategoryModel> resp) {
                categoryAdapter.setData(resp.result.rows);
            }
        });

        loadData(1);
    }

    private int pageNum = 1;
    private void loadData(int page){
        AppHttp2.categoryNewsList(new JoHttpCallback2<NewsModel>() {
            @Override
            public void onSuccess(ApiResponse2<NewsModel> resp) {
                // Stores the page the server returned, and load-more asks for the one after it.
                pageNum = resp.result.page;
                newsAdapter.setData(resp.result.rows, pageNum);
                finishRefreshLoadMore(resp);
                // Sends the home screen a success message after every page, load-more pages
                // included.
                HandlerMgr.sendMessage(AppConst.msg_id_home_update_success, 0);
            }
        }, null, page);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if(msg.what == 2051)
            loadData(1);
        if(msg.what == 2054){
            CategoryModel obj = (CategoryModel) msg.obj;
            // Updates the stored model in place without redrawing, since the strip does not show
            // IsBooked. The next tap then passes the updated flag to CategoryDetailActivity. The
            // loop stops at the first id match.
            for(CategoryModel model : categoryAdapter.getData()){
                if(obj.CategoryId.equals(model.CategoryId)){
                    model.IsBooked = obj.IsBooked;
                    break;
                }
            }
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onRefreshOnLoadMore(@NonNull RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        super.onRefreshOnLoadMore(refreshLayout, isRefresh, isLoadMore);
        // isRefresh is ignored here because refresh is turned off in onViewCreated.
        if(isLoadMore) loadData(pageNum + 1);
    }

}
