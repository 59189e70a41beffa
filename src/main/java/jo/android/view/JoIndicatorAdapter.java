/*
 * Adapter for a row of page indicators. Each position inflates one of two layouts: the selected
 * one where the position equals selectedPosition, and the normal one everywhere else.
 * getItemViewType picks type 1 or 2, and onCreateViewHolder maps that type to a layout; the
 * holders bind nothing, so the look comes only from the layouts. Selection follows either a bound
 * ViewPager2's page callback or a bound RecyclerView's scroll. Each change calls
 * notifyDataSetChanged so every item's type is recomputed, and setIndicatorLayout must run before
 * any item is created.
 */
package jo.android.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;

/**
 * 指示器适配器
 * 默认有两个指示器布局
 * 选中
 * 未选中
 */
public class JoIndicatorAdapter extends BaseRecyclerViewAdapter {
    /**
     * selectedPosition starts at 0, so the first indicator shows as selected before any binding.
     * Both layout ids stay 0 until setIndicatorLayout is called.
     */
    private int selectedPosition=0,layoutNormal,layoutSelected;
    private ViewPager2 viewPager2;
    private RecyclerView recyclerView;
    /**
     * 设置不同的布局
     * 两种布局，一种是未选中的布局，一种是选中的布局（注意看自定义的布局是不是一致）
     * @param layoutNormal  未选中的布局
     * @param layoutSelected 选中的布局
     */
    public void setIndicatorLayout(@LayoutRes int layoutNormal,@LayoutRes int layoutSelected){
        this.layoutNormal = layoutNormal;
        this.layoutSelected = layoutSelected;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with selectedPosition 2 and five items the types are 2, 2, 1, 2, 2.
        if(position==selectedPosition){
            return 1;
        }else{
            return 2;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==1){
            return new BaseRecyclerViewHolder(layoutSelected,parent) {
                @Override
                public void onBindData(int position) {

                }
            };
        }else{
            return new BaseRecyclerViewHolder(layoutNormal,parent) {
                @Override
                public void onBindData(int position) {

                }
            };
        }
        }


    @Deprecated
    public void bind(ViewPager2 viewPager2){
        this.viewPager2 = viewPager2;
        this.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void bind(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
        this.recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                int position = recyclerView.getChildAdapterPosition(view);
                System.out.println("iii focus ==> "+position);
            }
        });
        this.recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                // The cast also accepts a GridLayoutManager, which extends LinearLayoutManager.
                // When no item is fully visible the call returns RecyclerView.NO_POSITION (-1),
                // which matches no position, so no indicator shows as selected.
                int position = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                System.out.println("iii scroll ==> "+position);

                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        /**
         * 此处需要绑定一下，外面不需要再绑定哟
         */
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With a RecyclerView bound, the count mirrors that list's adapter, one indicator per
        // item, so that list must already have an adapter.
        if(recyclerView!=null) {
            int n = recyclerView.getAdapter().getItemCount();
            System.out.println("iii >>> "+n);

            return n;
        }
        return super.getItemCount();
    }
}
