/*
 * Shows a list of dealers for the car and city passed in the starting Intent and lets the user
 * tick at most three of them. Two tabs reload the list with request type 1 or 2, and each
 * successful load clears the selection. The checkbox listener is the only place that adds to or
 * removes from the selection, and confirming returns the selected list under the "dealer" extra.
 */
package com.elvenor.ui.car_series;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarModel;
import com.elvenor.model.DealerModel;

import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseRecyclerViewHolder;
import jo.android.findview.OnClick;
import jo.android.view.JoRecyclerView;
import jo.android.view.JoToast;

public class CarSelectDealerActivity extends BaseCsjActivity {

    private JoRecyclerView mRecyclerView;

    /**
     * The ticked dealers in the order they were ticked; it is shared by row binding, the checkbox
     * listener, each reload and the confirm action.
     */
    private ArrayList<DealerModel> selectedList = new ArrayList<>();

    private BaseCsjAdapter<DealerModel> adapter = new BaseCsjAdapter<DealerModel>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new BaseRecyclerViewHolder(R.layout.car_select_dealer_item, parent) {
                    private TextView mName;
                    private TextView mAddress;
                    private TextView mPrice;
                    private TextView mDistance;
                    private CheckBox mCheckBox;

                    @Override
                    public void onBindData(int position) {
                        DealerModel data = getItem(position);
                        mName.setText(data.dealername);
                        mAddress.setText(data.dealeraddress);
                        mPrice.setText("指导价: " + data.mprice + "万");
                        // The listener is detached while the recycled checkbox is set to this
                        // row's state, so rebinding does not add or remove anything from the
                        // selection.
                        mCheckBox.setOnCheckedChangeListener(null);
                        // The tag tells the shared listener which dealer a checkbox belongs to.
                        mCheckBox.setTag(data);
                        int index = selectedList.indexOf(data);
                        mCheckBox.setChecked(index > -1);
                        mCheckBox.setOnCheckedChangeListener(listener);
                    }
                };
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The model is taken from the tag set at bind time, not from a position, so it
                // stays right after the row is recycled.
                DealerModel data = (DealerModel) buttonView.getTag();
                if (isChecked) {
                    // Caps the selection at three. setChecked(false) from inside this listener does
                    // not call it again, so the fourth dealer is neither added nor removed.
                    if (selectedList.size() >= 3) {
                        JoToast.showShort("您最多可选择3家经销商");
                        buttonView.setChecked(false);
                        return;
                    }
                    selectedList.add(data);
                } else {
                    selectedList.remove(data);
                }
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_select_dealer);
        setAppTitle("选择经销商");
        mRecyclerView.setAdapter(adapter);
        loadData(1);
    }

    /**
     * type is the tab's request type; the city and car come from the Intent each time, so both
     * tabs query for the same car and city.
     */
    private void loadData(int type) {
        String city = getIntent().getStringExtra("city");
        CarModel carItem = (CarModel) getIntent().getSerializableExtra("item");
        showLoadingDialog();
        AppHttp2.dealerList(new JoHttpCallback2<DealerModel>() {
            @Override
            public void onSuccess(ApiResponse2 resp) {
                dismissLoadingDialog();
                List<DealerModel> rows = resp.result.rows;
                adapter.setData(rows);
                // The selection is cleared after new rows arrive, so ticks from the other tab
                // never carry over.
                selectedList.clear();
            }
        }, type, city, carItem);
    }

    /**
     * Highlights the tapped tab, greys the other one and reloads with type 1.
     */
    @OnClick
    public void tab1(TextView v) {
        v.setTextColor(getColor(R.color.app_font_blue_color));
        TextView tab2 = findViewById(R.id.tab2);
        tab2.setTextColor(getColor(R.color.app_font_2));
        loadData(1);
    }

    @OnClick
    public void tab2(TextView v) {
        v.setTextColor(getColor(R.color.app_font_blue_color));
        TextView tab1 = findViewById(R.id.tab1);
        tab1.setTextColor(getColor(R.color.app_font_2));
        loadData(2);
    }

    /**
     * Returns the current selection, which may be empty, and closes the screen.
     */
    @OnClick
    public void car_dealer_selected_sure() {
        Intent intent = new Intent();
        intent.putExtra("dealer", selectedList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
