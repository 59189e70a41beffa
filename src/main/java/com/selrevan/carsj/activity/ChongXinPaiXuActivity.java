/*
 * Lets the user reorder the shared list Constant.shangChuanModelArrayList by long-press dragging
 * cells in a four-column staggered grid. The ItemTouchHelper in `helper`, attached in onCreate,
 * moves the dragged element through the list one step at a time and tells the adapter, turns the
 * dragged cell red while it moves, and rebinds every cell when the drag ends. Because the list
 * lives in Constant, the new order stays after this screen closes. The adapter and the activity
 * sit in static fields, which onDestroy clears only if they still belong to this instance.
 */
package com.selrevan.carsj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.ChongXinPaiXuAdapter;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.ui.SpacesItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Collections;

//重新排序页面
public class ChongXinPaiXuActivity extends AppCompatActivity implements View.OnClickListener {

    private XRecyclerView xRecyclerView;
    private Handler handler = new Handler();
    /**
     * Static so the drag callbacks reach it; set to null in onDestroy.
     */
    public static ChongXinPaiXuAdapter adapter;

    ItemTouchHelper itemTouchHelper;
    /**
     * Used as the Context for the decoration and the adapter; onDestroy compares it with this, so
     * a screen closing late does not clear a newer instance's reference.
     */
    private static ChongXinPaiXuActivity chongXinPaiXuActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chongxinpaixu_layout);
        xRecyclerView = findViewById(R.id.xRecyclerView);
        chongXinPaiXuActivity=ChongXinPaiXuActivity.this;
        xRecyclerView.setHasFixedSize(false);
        // Four columns stacked vertically; the drag flags below choose all four directions for
        // this manager type.
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(4,  StaggeredGridLayoutManager.VERTICAL);//交错显示
        // With gap handling off, the layout does not move items between columns to fill gaps while
        // scrolling, so cells stay where the drag put them.
        manager1.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        xRecyclerView.setLayoutManager(manager1);
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setFocusableInTouchMode(false);
        xRecyclerView.setItemAnimator(null);
        // Spacing value handed to SpacesItemDecoration for the gap between cells.
        int space = 2;
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(chongXinPaiXuActivity ,space);
        xRecyclerView.addItemDecoration(itemDecoration);
        // 设置adapter
        adapter = new ChongXinPaiXuAdapter(chongXinPaiXuActivity, Constant.shangChuanModelArrayList);
        adapter.setHasStableIds(true);//保证微量刷新
        xRecyclerView.setAdapter(adapter);
        // Pull-to-refresh is off because this screen only reorders data that is already in memory.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setRefreshProgressStyle(22);//刷新样式
        xRecyclerView.setLoadingMoreProgressStyle(4); //加载更多的动画样式
        xRecyclerView.setEmptyView(null);
        //添加拖动排序
        helper.attachToRecyclerView(xRecyclerView);
        for (int i = 0;i<Constant.shangChuanModelArrayList.size();i++){
        }
    }

    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        //允许拖动的方向，这里设置的是让他都可以，上下左右
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int drag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(drag, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            try {
                //拖动过程中引发两个Holder位置项的交换
                adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                for (int i = 0; i < Constant.shangChuanModelArrayList.size(); i++) {
                }
                Collections.swap(Constant.shangChuanModelArrayList, viewHolder.getAdapterPosition(), target.getAdapterPosition());//交换集合中元素的位置
                for (int i = 0; i < Constant.shangChuanModelArrayList.size(); i++) {
                }
                ShangChuanActivity.adapter.notifyDataSetChanged();
            }catch (Exception e){

            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    };

    /**
     * Field initializers run when the activity is constructed, so this helper exists before
     * onCreate attaches it.
     */
    ItemTouchHelper helper=new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Grid and staggered managers allow dragging in all four directions, a linear manager
            // only up and down, and any other manager gets 0, which turns dragging off. Swipe
            // flags are 0, so onSwiped is never called.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int dragFlags = 0;
            if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (layoutManager instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Adjacent swaps shift the items in between by one place. Moving index 1 to 3 in
            // [A,B,C,D] gives [A,C,B,D], then [A,C,D,B]; a single swap would give [A,D,C,B].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(Constant.shangChuanModelArrayList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(Constant.shangChuanModelArrayList, i, i - 1);
                }
            }
            // Notified after the list has changed, so the move animation matches the data.
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }


        @Override
        public boolean isLongPressDragEnabled() {
            //是否允许长按拖动
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any active state (here only dragging) turns the cell red; clearView puts the
            // background back.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                //操作是滑动或者你拖动
                viewHolder.itemView.setBackgroundColor(Color.RED);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Called when the drag ends: the highlight is cleared, then every cell is rebound from
            // the reordered list.
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            //操作完成后的操作
            adapter.notifyDataSetChanged();
        }
    });
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the statics only when they still point to this instance.
        if (chongXinPaiXuActivity == this) {
            chongXinPaiXuActivity = null;
            adapter = null;
        }
    }
    @Override
    public void onClick(View v) {
        v.getId();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back simply finishes; the order has already been written to the shared list during
            // the drag.
            case KeyEvent.KEYCODE_BACK: {
                finish();
                return false;
            }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
