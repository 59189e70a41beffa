/*
 * Shows a car filter screen: one row per condition type, a result list, and a title with the match
 * count. The current choice for each type lives in selectedMap, keyed by type. Each change to a
 * choice calls loadData(1), which sends the map to AppHttp2.carSelect and fills the result list.
 * Rows come from the static allDataList, and the click handler can swap its second row for a
 * sub-list. expendType records which row has its overflow options open in a wrapping inner list.
 * The right-hand arrow drawable on a chip also stores whether that chip is expanded, and the click
 * handler reads it back.
 */
package com.elvenor.ui.car;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarConditionModel;
import com.elvenor.model.CarModel;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jo.android.base.BaseRecyclerViewHolder;
import jo.android.findview.OnClick;
import jo.android.view.JoRecyclerView;

public class CarSelectByConditionActivity extends BaseCsjActivity {

    private RecyclerView mRecyclerView1;
    private JoRecyclerView mRecyclerView2;
    private TextView mTitleCenterTextView;
    /**
     * Page number from the last response, used as the base for load-more.
     */
    private int pageNum = 1;
    /**
     * Every type key is present, and null means nothing is chosen, which styles the "不限" chip as
     * selected. The keys keep their insertion order.
     */
    private Map<String, CarConditionModel> selectedMap = new LinkedHashMap<>();
    private CarAdapter carAdapter;
    private ConditionAdapter conditionAdapter;
    /**
     * Static, so it is shared by every instance of this screen. When the click handler replaces
     * index 1, later screens see that replacement too, because the static block runs only once per
     * class load.
     */
    public static List<List<CarConditionModel>> allDataList = new ArrayList<>();

    static {
        // Fixed row order: index 0 is "价格", index 1 is "级别" and index 2 is "能源". The click handler
        // relies on index 1 being the 级别 row.
        allDataList.clear();
        allDataList.add(AppData.getConditionWithBuXian("价格"));
        allDataList.add(AppData.getConditionWithBuXian("级别"));
        allDataList.add(AppData.getConditionWithBuXian("能源"));
        allDataList.add(AppData.getConditionWithBuXian("结构"));
        allDataList.add(AppData.getConditionWithBuXian("排量"));
        allDataList.add(AppData.getConditionWithBuXian("国别"));
        allDataList.add(AppData.getConditionWithBuXian("座位"));
        allDataList.add(AppData.getConditionWithBuXian("变速"));
        allDataList.add(AppData.getConditionWithBuXian("厂商"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_select_by_condition);
        setAppTitle("", true, "重置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // put on an existing key only replaces the value and makes no structural change,
                // so iterating keySet stays valid. Every key is kept, so later get calls return
                // null, which means unselected.
                for (String key : selectedMap.keySet()) {
                    selectedMap.put(key, null);
                }
                conditionAdapter.notifyDataSetChanged();
                loadData(1);
            }
        });
        conditionAdapter = new ConditionAdapter();
        mRecyclerView1.setAdapter(conditionAdapter);
        // Starts collapsed, showing only the first three rows, which matches the "点击更多条件" state of
        // the expand toggle.
        conditionAdapter.setData(allDataList.subList(0, 3));

        CarConditionModel price = (CarConditionModel) getIntent().getSerializableExtra("price");
        CarConditionModel level = (CarConditionModel) getIntent().getSerializableExtra("level");
        CarConditionModel energy = (CarConditionModel) getIntent().getSerializableExtra("energy");

        // The caller's "price", "level" and "energy" extras preselect the first three types. A
        // missing extra yields null, which means unselected.
        selectedMap.put("价格", price);
        selectedMap.put("级别", level);
        selectedMap.put("能源", energy);

        // The remaining types are seeded with null so that the reset loop and the query map cover
        // every type.
        selectedMap.put("结构", null);
        selectedMap.put("排量", null);
        selectedMap.put("国别", null);
        selectedMap.put("座位", null);
        selectedMap.put("变速", null);
        selectedMap.put("厂商", null);

        // An incoming price whose value is "15" opens the price row expanded, so its overflow
        // options show on the first bind.
        if (price != null && "15".equals(price.value)) {
            expendType = "价格";
        }

        carAdapter = new CarAdapter(20230210);
        mRecyclerView2.setAdapter(carAdapter);
        // The loading dialog is dismissed in onSuccess of this first load.
        showLoadingDialog();
        loadData(1);
    }

    /**
     * Fetches the given page for the current selectedMap. On success it updates the count in the
     * title, the list rows and pageNum, then sets the empty view.
     */
    private void loadData(final int page) {
        AppHttp2.carSelect(new JoHttpCallback2<CarModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarModel> resp) {
                mTitleCenterTextView.setText(String.format("共%s款车型符合条件", resp.result.records));
                carAdapter.setData(resp.result.rows, resp.result.page);
                // Taken from the response rather than from the argument, so load-more continues
                // from the page the server reports.
                pageNum = resp.result.page;
                finishRefreshLoadMore(resp);
                dismissLoadingDialog();
                carAdapter.setEmptyView(R.layout.app_recycler_view_empty);
            }
        }, selectedMap, page);
    }

    @Override
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        super.onRefreshOnLoadMore(refreshLayout, isRefresh, isLoadMore);
        // A refresh restarts at page 1, and load-more asks for the page after the last one
        // received.
        if (isRefresh) {
            loadData(1);
        }

        if (isLoadMore) {
            loadData(pageNum + 1);
        }
    }

    /**
     * Each item is one type's option list. Entry 0 fills the mAll chip and supplies the row's type
     * label.
     */
    private class ConditionAdapter extends BaseCsjAdapter<List<CarConditionModel>> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new BaseRecyclerViewHolder(getActivity(), R.layout.car_select_condition_item2, parent) {

                    private TextView mAll;
                    private TextView mCondition1;
                    private TextView mCondition2;
                    private TextView mCondition3;
                    private TextView mCondition4;
                    private RecyclerView mRecyclerView;
                    private TextView mType;

                    @Override
                    public void onBindData(int position) {
                        List<CarConditionModel> carConditionModels = getItem(position);

                        String type = carConditionModels.get(0).type;
                        mType.setText(type + ":");
                        setConditionText(mAll, carConditionModels.get(0));
                        // With more than five entries, entries 1–3 get chips, and the fourth chip
                        // becomes a made-up "其他" with a null value. Entries from index 4 on appear
                        // only in the inner list while the row is expanded. For example, with 8
                        // entries the chips show entries 1–3 and "其他", and the inner list shows
                        // entries 4–7.
                        if (carConditionModels.size() > 5) {
                            setConditionText(mCondition1, carConditionModels.get(1));
                            setConditionText(mCondition2, carConditionModels.get(2));
                            setConditionText(mCondition3, carConditionModels.get(3));
                            setConditionText(mCondition4, new CarConditionModel(type, "其他", null));
                            // contains rather than equals, so an expendType such as "级别_轿车" still
                            // matches the 级别 row.
                            if (expendType != null && expendType.contains(type)) {
                                mCondition4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_arrow_up2, 0);
                                // A wrapping row layout lets the overflow chips of varying width
                                // flow onto several lines.
                                FlexboxLayoutManager manager = new FlexboxLayoutManager(getActivity());
                                manager.setFlexDirection(FlexDirection.ROW);
                                manager.setFlexWrap(FlexWrap.WRAP);
                                manager.setJustifyContent(JustifyContent.FLEX_START);
                                mRecyclerView.setLayoutManager(manager);
                                List<CarConditionModel> list = carConditionModels.subList(4, carConditionModels.size());
                                // otherConditionAdapter is one shared instance and expendType
                                // names a single type, so only one row shows the inner list at a
                                // time.
                                otherConditionAdapter.setData(list);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mRecyclerView.setAdapter(otherConditionAdapter);
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            setConditionText(mCondition1, carConditionModels.get(1));
                            if (carConditionModels.size() >= 3) {
                                setConditionText(mCondition2, carConditionModels.get(2));
                            } else {
                                mCondition2.setVisibility(View.INVISIBLE);
                                mCondition4.setVisibility(View.INVISIBLE);
                            }
                            if (carConditionModels.size() >= 4) {
                                setConditionText(mCondition3, carConditionModels.get(3));
                            } else {
                                mCondition3.setVisibility(View.INVISIBLE);
                                mCondition4.setVisibility(View.INVISIBLE);
                            }
                            if (carConditionModels.size() == 5) {
                                setConditionText(mCondition4, carConditionModels.get(4));
                            } else {
                                mCondition4.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                };
            }
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Null when no row is expanded. Otherwise it holds the expanded type, or type + "_" + label
     * when a "轿车" or "SUV" chip is open.
     */
    private String expendType;

    /**
     * Binds each overflow option through setConditionText, so it gets the same selection styling
     * and the shared click listener as the fixed chips.
     */
    private final BaseCsjAdapter<CarConditionModel> otherConditionAdapter = new BaseCsjAdapter<CarConditionModel>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new BaseRecyclerViewHolder(R.layout.car_select_condition_item3, parent) {

                    TextView mCondition;

                    @Override
                    public void onBindData(int position) {
                        CarConditionModel carConditionModels = getItem(position);
                        setConditionText(mCondition, carConditionModels);
                    }

                };
            }
            return super.onCreateViewHolder(parent, viewType);
        }
    };

    /**
     * Styles one chip from the selection for its type and expendType. The chip's model goes into
     * the view tag so the shared click listener can read it back.
     */
    public void setConditionText(TextView view, CarConditionModel carConditionModels) {
        view.setTag(carConditionModels);
        view.setOnClickListener(onItemClickListener);
        CarConditionModel selectCarConditionModel = selectedMap.get(carConditionModels.type);
        view.setVisibility(View.VISIBLE);
        // Underscores are removed only from the displayed text. All comparisons below use the raw
        // label.
        view.setText(carConditionModels.label.replace("_", ""));
        // No selection for this type: only "不限" is highlighted, and the expander chips ("其他",
        // "轿车", "SUV") get a down arrow.
        if (selectCarConditionModel == null) {
            if (carConditionModels.label.equals("不限")) {
                view.setBackgroundResource(R.drawable.car_condition_select_bg);
                view.setTextColor(Color.parseColor("#F76148"));
            } else {
                view.setBackgroundResource(R.drawable.app_button_empty_bg);
                view.setTextColor(Color.parseColor("#77777A"));
            }

            if (carConditionModels.label.equals("其他") || carConditionModels.label.equals("轿车") || carConditionModels.label.equals("SUV")) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_arrow_down2, 0);
            }
        } else {
            if ("其他".equals(carConditionModels.label) || "轿车".equals(carConditionModels.label) || "SUV".equals(carConditionModels.label)) {
                // null: this type is not expanded; true/false: expanded, and whether this item is the expanded one
                Boolean buxianChangeColor = null;
                if (expendType != null && expendType.contains(carConditionModels.type)) {
                    if ("轿车".equals(carConditionModels.label)) {
                        buxianChangeColor = expendType.contains("轿车");
                    } else if ("SUV".equals(carConditionModels.label)) {
                        buxianChangeColor = expendType.contains("SUV");
                    } else {
                        buxianChangeColor = true;
                    }
                }
                // "轿车" and "SUV" chips. When not expanded, the chip is plain with a down arrow.
                if ("轿车".equals(carConditionModels.label) || "SUV".equals(carConditionModels.label)) {
                    if (buxianChangeColor == null) {
                        setTextStyle(view, false, buxianChangeColor);
                    } else if (buxianChangeColor) {
                        // This chip is expanded: it is highlighted only if the selection sits at
                        // an index below 3 in this type's current list. For example, index 1 gives
                        // highlighted with an up arrow, and index 5 gives plain with an up arrow.
                        // A selection missing from the list gives -1, which also counts as
                        // highlighted.
                        for (List<CarConditionModel> conditionModels : allDataList) {
                            if (conditionModels.get(0).type.equals(carConditionModels.type)) {
                                int index = conditionModels.indexOf(selectCarConditionModel);
                                if (index >= 3) {
                                    setTextStyle(view, false, true);
                                } else {
                                    setTextStyle(view, true, true);
                                }
                                break;
                            }
                        }
                    } else {
                        // Reached when the row is expanded for the other label, for example
                        // "级别_SUV" on the "轿车" chip. The chip is highlighted only if its label is
                        // the selected one, and it shows a down arrow.
                        if (selectCarConditionModel.label.equals(carConditionModels.label)) {
                            setTextStyle(view, true, buxianChangeColor);
                        } else {
                            setTextStyle(view, false, buxianChangeColor);
                        }
                    }

                } else {
                    // "其他" chip. When expanded it is plain with an up arrow. Otherwise it is
                    // highlighted with a down arrow when the selection sits at index 4 or later,
                    // meaning it was picked from the hidden overflow list.
                    if (Objects.equals(buxianChangeColor, true)) {
                        setTextStyle(view, false, true);
                    } else {
                        for (List<CarConditionModel> conditionModels : allDataList) {
                            if (conditionModels.get(0).type.equals(carConditionModels.type)) {
                                int index = conditionModels.indexOf(selectCarConditionModel);
                                if (index >= 4) {
                                    setTextStyle(view, true, false);
                                } else {
                                    setTextStyle(view, false, false);
                                }
                            }
                        }
                    }
                }
            } else {
                // Ordinary chips match on value. Objects.equals does not throw when either value
                // is null.
                if (Objects.equals(carConditionModels.value, selectCarConditionModel.value)) {
                    view.setBackgroundResource(R.drawable.car_condition_select_bg);
                    view.setTextColor(Color.parseColor("#F76148"));
                } else {
                    view.setBackgroundResource(R.drawable.app_button_empty_bg);
                    view.setTextColor(Color.parseColor("#77777A"));
                }
            }
        }
    }

    /**
     * isSelect picks the background and text colour. isExpand picks the arrow: the up or down
     * variant, with the "3" icons paired to the selected style. When isExpand is null, only text
     * containing "轿车" or "SUV" keeps a down arrow, and any other text loses its arrow.
     */
    private void setTextStyle(TextView view, boolean isSelect, Boolean isExpand) {
        if (isSelect) {
            view.setBackgroundResource(R.drawable.car_condition_select_bg);
            view.setTextColor(Color.parseColor("#F76148"));
        } else {
            view.setBackgroundResource(R.drawable.app_button_empty_bg);
            view.setTextColor(Color.parseColor("#77777A"));
        }
        if (isExpand == null) {

            if (view.getText().toString().contains("轿车") || view.getText().toString().contains("SUV")) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_arrow_down2, 0);
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else if (isExpand) {
            if (isSelect) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_arrow_up3, 0);
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_arrow_up2, 0);
            }
        } else {
            if (isSelect) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_arrow_down3, 0);
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_arrow_down2, 0);
            }
        }
    }

    /**
     * Shared by every chip. It toggles expansion for expander chips, records the selection,
     * rebinds the rows and reloads results.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            CarConditionModel carConditionModels = (CarConditionModel) v.getTag();

            if (carConditionModels.label.equals("其他") || carConditionModels.label.equals("轿车") || carConditionModels.label.equals("SUV")) {
                // Index 2 of getCompoundDrawables is the right-hand drawable. A chip with no right
                // drawable is treated as collapsing.
                Drawable rightDrawable = textView.getCompoundDrawables()[2];
                if (rightDrawable != null) {
                    BitmapDrawable drawable = (BitmapDrawable) rightDrawable;
                    // The two arrows are told apart by comparing Bitmap object references with ==,
                    // not bitmap contents.
                    BitmapDrawable down2Drawable = (BitmapDrawable) getDrawable(R.mipmap.app_arrow_down2);
                    BitmapDrawable down3Drawable = (BitmapDrawable) getDrawable(R.mipmap.app_arrow_down3);
                    // A down arrow means the item is collapsed, so expand it
                    if (drawable.getBitmap() == down2Drawable.getBitmap() || drawable.getBitmap() == down3Drawable.getBitmap()) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_arrow_up2, 0);

                        expendType = carConditionModels.type;

                        if (carConditionModels.label.equals("轿车") || carConditionModels.label.equals("SUV")) {
                            // The label is appended so setConditionText can tell which of the two
                            // chips is open. Opening one also makes it the selection for its type.
                            expendType = carConditionModels.type + "_" + carConditionModels.label;
                            selectedMap.put(carConditionModels.type, carConditionModels);
                            if (carConditionModels.label.equals("轿车")) {
                                // Index 1 is the 级别 row, replaced by the option list for the
                                // chosen label. Tapping "其他" on that row restores the plain 级别
                                // list instead.
                                allDataList.remove(1);
                                allDataList.add(1, AppData.getConditionWithBuXian("轿车"));
                            }
                            if (carConditionModels.label.equals("SUV")) {
                                allDataList.remove(1);
                                List<CarConditionModel> list = new ArrayList<>();
                                allDataList.add(1, AppData.getConditionWithBuXian("SUV"));
                            }
                        } else if ("级别".equals(expendType)) {
                            allDataList.remove(1);
                            allDataList.add(1, AppData.getConditionWithBuXian("级别"));
                        }

                        // setData is called again because allDataList has changed. It keeps three
                        // rows or all rows, matching the expand toggle's current text.
                        if (((TextView) findViewById(R.id.car_select_expand_text)).getText().toString().contains("收起")) {
                            conditionAdapter.setData(allDataList);
                        } else {
                            conditionAdapter.setData(allDataList.subList(0, 3));
                        }
                    } else {
                        // An up arrow means the chip is already open, so this tap collapses it.
                        expendType = null;
                    }
                } else {
                    expendType = null;
                }
            }

            // "其他" only toggles expansion. It is never stored as a selection and never triggers a
            // new query.
            if (!carConditionModels.label.equals("其他")) {
                selectedMap.put(carConditionModels.type, carConditionModels);
            }

            // Every row is rebound so that chip styles reflect the new selection and expansion
            // state.
            conditionAdapter.notifyDataSetChanged();

            if (!"其他".equals(carConditionModels.label)) {
                loadData(1);
            }
        }
    };

    /**
     * Toggles the label between "收起" and "点击更多条件" and shows all rows or the first three. The click
     * handler reads this same text to keep the row count.
     */
    @OnClick
    public void car_select_expand_all(LinearLayout view) {
        TextView textView = (TextView) view.getChildAt(0);
        if (textView.getText().equals("收起")) {
            textView.setText("点击更多条件");
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_arrow_down2, 0);
            conditionAdapter.setData(allDataList.subList(0, 3));
        } else {
            textView.setText("收起");
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_arrow_up2, 0);
            conditionAdapter.setData(allDataList);
        }
    }

}
