/*
 * Shows the cars queued for comparison in one list and, for logged-in users, recent browsing
 * history in a second list. The user can tick up to four cars across both lists before opening the
 * comparison page with their type ids. The queue is the static list, so other screens change it
 * through add and remove, and onResume reloads it into compareAdapter. Each CarModel's isChecked
 * flag is the selection state that the checkboxes, the id getters and the delete button share. The
 * title's edit button switches between the compare button and the row holding the clear and delete
 * buttons.
 */
package com.elvenor.ui.car_compare;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarFollowModel;
import com.elvenor.model.CarModel;
import com.elvenor.ui.car_select.CarSelectBrandActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;
import jo.android.findview.OnClick;
import jo.android.view.JoRecyclerView;
import jo.android.view.JoToast;

public class CarCompareActivity extends BaseCsjActivity {

    /**
     * Static, so it is shared by every instance and outlives the activity for as long as the
     * process runs.
     */
    public static List<CarModel> list = new ArrayList<>();

    public static boolean add(CarModel model) {
        // Removing first keeps one copy, according to CarModel's equals: adding A to [A, B] gives
        // [B, A]. The result is always true.
        list.remove(model);
        model.isChecked = true;
        list.add(model);
        return true;
    }

    public static void remove(CarModel model) {
        // Matching uses CarModel's equals, so a model parsed elsewhere is removed only if equals
        // counts it as the same car.
        list.remove(model);
    }

    private Button mCompareButton;
    private Button mClearButton;
    private Button mDeleteButton;

    private JoRecyclerView mRecyclerView1;
    private JoRecyclerView mRecyclerView2;
    private View mEditView;

    @Override
    protected void onResume() {
        super.onResume();
        // The count starts from the history cars already ticked, so the limit of four covers both
        // lists.
        int i = 0;
        for (CarModel model : historyAdapter.getData()) {
            if (model.isChecked)
                i++;
        }
        compareAdapter.setData(list);
        for (CarModel model : compareAdapter.getData()) {
            // Queued cars are ticked in order until the total reaches four. For example, with 1
            // history tick and 5 queued cars, the first 3 are ticked and the last 2 are cleared.
            if (i >= 4) {
                model.isChecked = false;
            } else {
                model.isChecked = true;
                mEditView.setVisibility(View.VISIBLE);
                i++;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_compare);
        // Toggles between the compare button and the group holding the clear button.
        setAppTitle("车型对比", true, "编辑", view -> {
            if (mCompareButton.getVisibility() == View.VISIBLE) {
                ((ViewGroup) mClearButton.getParent()).setVisibility(View.VISIBLE);
                mCompareButton.setVisibility(View.GONE);
            } else {
                ((ViewGroup) mClearButton.getParent()).setVisibility(View.GONE);
                mCompareButton.setVisibility(View.VISIBLE);
            }
        });
        mEditView = findViewById(R.id.app_title_right_textview);
        // Stays hidden until a queued car is ticked.
        mEditView.setVisibility(View.GONE);
        compareAdapter = new CarCompareAdapter();
        compareAdapter.setData(list);
        mRecyclerView1.setAdapter(compareAdapter);
        historyAdapter = new CarCompareAdapter();
        mRecyclerView2.setAdapter(historyAdapter);
        if (!AppData.isLogin()) {
            findViewById(R.id.car_compare_history_title).setVisibility(View.GONE);
        } else AppHttp2.historyList(new JoHttpCallback2<CarFollowModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarFollowModel> result) {
                List<CarModel> modelList = new ArrayList<>();
                // Flattens each dated group's series into one list and tags every car with its
                // group date.
                for (CarFollowModel model : result.result.rows) {
                    for (CarModel item : model.seriesList) {
                        item.group = model.date;
                        modelList.add(item);
                    }
                }
                historyAdapter.setData(modelList);
            }
        }, 1, 4);
    }

    private void updateButtonState() {
        // Any ticked queued car shows the clear/delete group. Otherwise the compare button comes
        // back and the edit button hides.
        if (getCompareSelectedIds().size() > 0) {
            ((ViewGroup) mClearButton.getParent()).setVisibility(View.VISIBLE);
            mCompareButton.setVisibility(View.GONE);
        } else {
            ((ViewGroup) mClearButton.getParent()).setVisibility(View.GONE);
            mCompareButton.setVisibility(View.VISIBLE);
            mEditView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // Message 2044 queues the car carried in obj. The list on screen shows it only after
            // onResume reloads the queue.
            case 2044:
                add((CarModel) message.obj);
                break;
        }
        return super.handleMessage(message);
    }

    @OnClick
    public void car_compare_add_layout() {
        Bundle bundle = new Bundle();
        bundle.putString("from", CarCompareActivity.class.getSimpleName());
        startActivity(CarSelectBrandActivity.class, bundle);
    }

    @OnClick
    public void car_compare_clear_button() {
        // Clears the static queue itself, so other screens also see it empty.
        list.clear();
        compareAdapter.setData(list);
        updateButtonState();
    }

    @OnClick
    public void car_compare_delete_button() {
        // Deletes only the ticked queued cars and leaves ticks in the history list as they are.
        list.removeIf(model -> model.isChecked);
        compareAdapter.setData(list);
        updateButtonState();
    }

    @OnClick
    public void car_compare_button() {
        // Counts ticks in both lists, so a history car alone is enough to compare.
        if (getAllSelectedIds().size() == 0) {
            JoToast.showShort("请选择要对比的车型");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("from", CarCompareActivity.class.getSimpleName());
        // The ids are joined with commas, for example "11,12".
        bundle.putString("typeId", String.join(",", getAllSelectedIds()));
        startActivity(CarCompareDetailsActivity.class, bundle);
    }

    /**
     * Queue ids come first, then history ids. A type present in both lists appears twice if both
     * are ticked.
     */
    public List<String> getAllSelectedIds() {
        List<String> list = new ArrayList<>();
        for (CarModel item : compareAdapter.getData()) {
            if (!item.isChecked) continue;
            list.add(item.getTypeId());
        }
        for (CarModel item : historyAdapter.getData()) {
            if (!item.isChecked) continue;
            list.add(item.getTypeId());
        }
        return list;
    }

    public List<String> getCompareSelectedIds() {
        List<String> list = new ArrayList<>();
        for (CarModel item : compareAdapter.getData()) {
            if (!item.isChecked) continue;
            list.add(item.getTypeId());
        }
        return list;
    }

    private CarCompareAdapter compareAdapter;
    private CarCompareAdapter historyAdapter;

    public class CarCompareAdapter extends BaseRecyclerViewAdapter<CarModel> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0)
                return new BaseRecyclerViewHolder(R.layout.car_compare_item, parent) {

                    private ImageView mCarImage;
                    private TextView mSeriesName;
                    private TextView mTypeName;
                    private TextView mPrice;
                    private CheckBox checkBox;

                    @Override
                    public void onBindData(int position) {
                        CarModel item = getItem(position);
                        CarCompareActivity.this.loadImage(mCarImage, item.getSeriesImage(), 0, 0);
                        mSeriesName.setText(item.SeriesName);
                        mTypeName.setText(item.getTypeName());
                        mPrice.setText(item.getShowPrice());
                        checkBox.setTag(item);
                        checkBox.setChecked(item.isChecked);
                        // The tag is set before setChecked. On a recycled row that already has
                        // this listener, any callback from setChecked just writes the item's own
                        // value back.
                        checkBox.setOnCheckedChangeListener(checkedChangeListener);
                    }

                };
            return super.onCreateViewHolder(parent, viewType);
        }

        /**
         * One listener instance is shared by every row of an adapter, and it finds its car through
         * the view's tag.
         */
        private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((CarModel) buttonView.getTag()).isChecked = isChecked;
                // Over 4 is checked after marking. setChecked(false) from inside this listener does
                // not call it again, so the flag is cleared here and a fifth check is undone.
                if (getAllSelectedIds().size() > 4) {
                    JoToast.showShort("最多选择四个车型");
                    buttonView.setChecked(false);
                    ((CarModel) buttonView.getTag()).isChecked = false;
                }

                // Only ticks in the queue, not in history, decide whether the edit button shows.
                mEditView.setVisibility(View.GONE);
                for (CarModel model : compareAdapter.getData()) {
                    if (Objects.equals(model.isChecked, true)) {
                        mEditView.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        };

    }
}
