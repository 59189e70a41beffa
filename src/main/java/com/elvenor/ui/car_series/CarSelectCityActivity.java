/*
 * Lets the user pick a province, city and district and returns the choice to the caller as a
 * "province-city-district" string under the "city" extra. onCreate loads a bundled JSON file into
 * two ordered lookup maps, and three linked wheels read from those maps so that moving a higher
 * wheel refills the ones below it. A row of hot cities moves the wheels to a matching city, and a
 * search box lists matching full paths that return at once when tapped. The confirm action reads
 * the three wheels and returns the same string format that onCreate accepts as its starting
 * selection.
 */
package com.elvenor.ui.car_series;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.lljjcoder.style.citypickerview.widget.wheel.OnWheelChangedListener;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;
import jo.android.findview.OnClick;
import jo.android.util.DensityUtil;
import jo.android.view.JoLinearLayout;
import jo.android.view.JoRecyclerView;
import jo.android.view.JoTextView;
import jo.android.view.JoUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarSelectCityActivity extends BaseCsjActivity {

    /**
     * mRecyclerView1 shows the fixed hot-city list; mRecyclerView2 shows search results and is
     * resized only after a search finds something.
     */
    private JoRecyclerView mRecyclerView1;
    private JoRecyclerView mRecyclerView2;

    private WheelView mProvinceWheel;
    private WheelView mCityWheel;
    private WheelView mDistrictWheel;

    /**
     * The three wheel adapters are kept so their item lists can be swapped when a higher wheel
     * changes and read back in sure().
     */
    private CityWheelAdapter<String> mProvinceAdapter;
    private CityWheelAdapter<String> mCityAdapter;
    private CityWheelAdapter<String> mDistrictAdapter;
    /**
     * Insertion-ordered so the province wheel's positions follow the JSON order, which the
     * hot-city click handler relies on when it counts provinces to find a wheel position.
     */
    private Map<String, List<String>> provincesCityMap = new LinkedHashMap<>();
    private Map<String, List<String>> cityDistrictMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Disables the enter animation; together with the finish() override the screen appears and
        // disappears with no transition.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_select_city);

        CityAdapter hotAdapter = new CityAdapter();
        mRecyclerView1.setAdapter(hotAdapter);

        List<String> list = new ArrayList<>();
        // Eight hot-city names split on the full-width comma, shown in the first list in this
        // order.
        list.addAll(Arrays.asList("北京，上海，广州，深圳，天津，石家庄，郑州，杭州".split("，")));
        hotAdapter.setData(list);

        try {
            // The asset is read line by line and joined without newlines, which is enough for JSON
            // because line breaks are only whitespace there.
            InputStreamReader isr = new InputStreamReader(getAssets().open("BRCity.json"), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            isr.close();
            // Expected shape: an array of provinces, each with "name" and "cityList", each city
            // with "name" and "areaList" of objects that have "name".
            JSONArray provinceCityJsonArray = new JSONArray(builder.toString());

            for (int i = 0; i < provinceCityJsonArray.length(); i++) {
                JSONObject province = provinceCityJsonArray.getJSONObject(i);
                String provinceName = province.getString("name");
                JSONArray cityList = province.getJSONArray("cityList");
                List<String> cities = new ArrayList<>();
                for (int j = 0; j < cityList.length(); j++) {
                    JSONObject city = cityList.getJSONObject(j);
                    String cityName = city.getString("name");
                    cities.add(cityName);
                    JSONArray areaList = city.getJSONArray("areaList");
                    List<String> districts = new ArrayList<>();
                    for (int k = 0; k < areaList.length(); k++) {
                        JSONObject district = areaList.getJSONObject(k);
                        String districtName = district.getString("name");
                        districts.add(districtName);
                    }
                    // Districts are keyed by city name alone, so a city name that appears under
                    // two provinces keeps only the districts of the one parsed later.
                    cityDistrictMap.put(cityName, districts);
                }
                provincesCityMap.put(provinceName, cities);
            }
        } catch (Exception e) {
            // Any read or parse error stops loading, and the maps keep whatever provinces and
            // cities were added before the failure.
            e.printStackTrace();
        }

        mProvinceWheel = findViewById(R.id.id_province);
        mCityWheel = findViewById(R.id.id_city);
        mDistrictWheel = findViewById(R.id.id_district);

        List<String> provinces = new ArrayList<>(provincesCityMap.keySet());

        String defaultCity = getIntent().getStringExtra("city");
        if (defaultCity == null) defaultCity = "";
        // The expected format is "province-city-district"; for example "X-Y" splits into two parts
        // and falls back to the default triple below.
        String[] split = defaultCity.split("-");
        if (split.length < 3) split = new String[]{"北京市", "北京市", "东城区"};

        mProvinceAdapter = new CityWheelAdapter<>(this, provinces);
        mProvinceWheel.setViewAdapter(mProvinceAdapter);
        mProvinceWheel.setDrawShadows(false);
        mProvinceWheel.setLineWidth(1);
        mProvinceWheel.setLineColorStr("#fff7f8fb");
        // A name not found in the wheel (indexOf gives -1) selects the first item instead.
        int defaultPosition = mProvinceAdapter.items.indexOf(split[0]);
        defaultPosition = defaultPosition == -1 ? 0 : defaultPosition;
        mProvinceWheel.setCurrentItem(defaultPosition);


        // Each lower wheel is built from the item the wheel above actually selected, so a bad
        // province in the extra still yields a consistent city and district list.
        List<String> cities = provincesCityMap.get(mProvinceAdapter.getItemText(defaultPosition));
        mCityAdapter = new CityWheelAdapter<>(this, cities);
        mCityWheel.setViewAdapter(mCityAdapter);
        mCityWheel.setDrawShadows(false);
        mCityWheel.setLineWidth(1);
        mCityWheel.setLineColorStr("#fff7f8fb");
        defaultPosition = cities.indexOf(split[1]);
        defaultPosition = defaultPosition == -1 ? 0 : defaultPosition;
        mCityWheel.setCurrentItem(defaultPosition);


        List<String> districts = cityDistrictMap.get(mCityAdapter.getItemText(defaultPosition));
        mDistrictAdapter = new CityWheelAdapter<>(this, districts);
        mDistrictWheel.setViewAdapter(mDistrictAdapter);
        mDistrictWheel.setDrawShadows(false);
        mDistrictWheel.setLineWidth(1);
        mDistrictWheel.setLineColorStr("#fff7f8fb");
        defaultPosition = districts.indexOf(split[2]);
        defaultPosition = defaultPosition == -1 ? 0 : defaultPosition;
        mDistrictWheel.setCurrentItem(defaultPosition);


        // Moving the province wheel refills the city wheel and, through updateCity, the district
        // wheel as well.
        mProvinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCity(provinces);
            }
        });
        mCityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The province comes from the same provinces list the adapter was built with, so
                // wheel position and list index match.
                String province = provinces.get(mProvinceWheel.getCurrentItem());
                List<String> cities = provincesCityMap.get(province);
                updateDistrict(cities);
            }
        });

        // Enter runs a three-level search on the typed text: province names first, then city
        // names, then district names, with each level tried only if the one before found nothing.
        findViewById(R.id.car_city_search_edit).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                EditText editText = (EditText) v;
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    List<String> list = new ArrayList<>();
                    String matchedProvince = null;
                    String matchedCity = null;
                    // The first province whose name contains the text wins; empty text matches the
                    // first province, so every district of that province is listed.
                    for (String province : provincesCityMap.keySet()) {
                        if (province.contains(editText.getText())) {
                            matchedProvince = province;
                            break;
                        }
                    }
                    if (matchedProvince != null) {
                        List<String> cities = provincesCityMap.get(matchedProvince);
                        for (String city : cities) {
                            List<String> districts = cityDistrictMap.get(city);
                            for (String district : districts) {
                                list.add(matchedProvince + "-" + city + "-" + district);
                            }
                        }
                    } else {
                        // The inner break stops only the city loop, so the outer loop keeps going
                        // and the result is the first matching city of the last province that has
                        // one.
                        for (String province : provincesCityMap.keySet()) {
                            List<String> cities = provincesCityMap.get(province);
                            for (String city : cities) {
                                if (city.contains(editText.getText())) {
                                    matchedProvince = province;
                                    matchedCity = city;
                                    break;
                                }
                            }
                        }
                        if (matchedCity != null) {
                            List<String> districts = cityDistrictMap.get(matchedCity);
                            for (String district : districts) {
                                list.add(matchedProvince + "-" + matchedCity + "-" + district);
                            }
                        } else {
                            // Only in this last level are all matches collected, giving every
                            // district anywhere whose name contains the text.
                            for (String province : provincesCityMap.keySet()) {
                                List<String> cities = provincesCityMap.get(province);
                                for (String city : cities) {
                                    List<String> districts = cityDistrictMap.get(city);
                                    for (String district : districts) {
                                        if (district.contains(editText.getText())) {
                                            list.add(province + "-" + city + "-" + district);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // When nothing matches, the layout is left as it is and no result list
                    // appears.
                    if (list.size() > 0) {
                        JoLinearLayout linearLayout = (JoLinearLayout) mRecyclerView2.getParent();
                        int index = linearLayout.indexOfChild(mRecyclerView2);
                        int count = linearLayout.getChildCount();
                        int totalHeight = 0;
                        // Each sibling after the result list is hidden and its height plus
                        // vertical margins is added up, so the result list takes over exactly the
                        // space those views used.
                        for (int i = index + 1; i < count; i++) {
                            View child = linearLayout.getChildAt(i);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                                    child.getLayoutParams();
                            totalHeight = totalHeight + child.getHeight() + lp.topMargin + lp.bottomMargin;
                            child.setVisibility(View.GONE);
                        }
                        mRecyclerView2.getLayoutParams().height = totalHeight;
                        // The search text is captured here for highlighting; each result string
                        // contains it, because every level matched on a part of that string.
                        CityAdapter adapter = new CityAdapter(editText.getText().toString());
                        mRecyclerView2.setAdapter(adapter);
                        adapter.setData(list);
                    }
                    // The key event is never consumed, so the EditText still handles Enter itself.
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Reads the province from the wheel, swaps in its cities and resets the city wheel to the top
     * before refreshing districts, so the district lookup uses the first city.
     */
    private void updateCity(List<String> provinces) {
        int province = mProvinceWheel.getCurrentItem();
        String provinceStr = provinces.get(province);
        List<String> cities = provincesCityMap.get(provinceStr);
        mCityAdapter.setItems(cities);
        mCityWheel.setCurrentItem(0);

        updateDistrict(cities);
    }

    /**
     * cities must be the list currently shown on the city wheel, because the wheel's position is
     * used as an index into it.
     */
    private void updateDistrict(List<String> cities) {
        int city = mCityWheel.getCurrentItem();
        String cityStr = cities.get(city);
        List<String> districts = cityDistrictMap.get(cityStr);
        mDistrictAdapter.setItems(districts);
        mDistrictWheel.setCurrentItem(0);
    }

    /**
     * Joins the three wheel texts with "-", the same format onCreate splits, so passing the result
     * back in as "city" restores this selection.
     */
    @OnClick
    public void sure() {
        CharSequence province = mProvinceAdapter.getItemText(mProvinceWheel.getCurrentItem());
        CharSequence city = mCityAdapter.getItemText(mCityWheel.getCurrentItem());
        CharSequence district = mDistrictAdapter.getItemText(mDistrictWheel.getCurrentItem());
        String item = province + "-" + city + "-" + district;
        Intent intent = new Intent();
        intent.putExtra("city", item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick
    public void close() {
        finish();
    }

    @OnClick
    public void page_close() {
        finish();
    }

    /**
     * Every exit path, including the adapter click handlers, goes through here, so none of them
     * plays a closing animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * A wheel adapter backed by a plain list; it keeps a reference to the list it is given, and
     * each item's text is its toString().
     */
    private class CityWheelAdapter<T> extends AbstractWheelTextAdapter {

        private List<T> items;

        public CityWheelAdapter(Context context, List<T> items) {
            super(context);
            this.items = items;
            super.setItemResource(R.layout.car_city_item2);
            super.setItemTextResource(R.id.car_city);
        }

        /**
         * Replacing the list must be followed by the invalidation notice so the wheel redraws with
         * the new count and texts.
         */
        public void setItems(List<T> items) {
            this.items = items;
            super.notifyDataInvalidatedEvent();
        }

        @Override
        public CharSequence getItemText(int index) {
            // Out-of-range indexes give null rather than an exception.
            if (index >= 0 && index < items.size()) {
                Object item = items.get(index);
                if (item instanceof CharSequence) {
                    return (CharSequence) item;
                }
                return item.toString();
            }
            return null;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }
    }

    /**
     * One adapter class serves both lists: the no-argument constructor is the hot-city list and
     * the keyword constructor is the search-result list (view type 3).
     */
    private class CityAdapter extends BaseRecyclerViewAdapter<String> {

        /**
         * Position of the tapped hot city, highlighted at bind time; -1 means none is selected.
         */
        private int selected = -1;
        private String keywords;

        public CityAdapter(int viewType) {
            super.setViewType(viewType);
        }

        /**
         * Tapping a search result returns that full "province-city-district" string directly as
         * the result.
         */
        public CityAdapter(String keywords) {
            super.setViewType(3);
            this.keywords = keywords;
            super.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    String text = item.toString();
                    Intent intent = new Intent();
                    intent.putExtra("city", text);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }

        /**
         * Tapping a hot city marks it selected and moves the wheels to a city whose name contains
         * the tapped text.
         */
        public CityAdapter() {
            super.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    selected = position;
                    CityAdapter.this.notifyDataSetChanged();
                    int p = 0;
                    // p counts provinces in map order, which equals the province wheel's index;
                    // the outer loop does not stop at a match, so a later province with a matching
                    // city overrides an earlier one.
                    for (String s : provincesCityMap.keySet()) {
                        int index = 0;
                        List<String> cities = provincesCityMap.get(s);
                        for (String city : cities) {
                            if (city.toString().contains(item.toString())) {
                                index = cities.indexOf(city);
                                mProvinceWheel.setCurrentItem(p);
                                mCityWheel.setCurrentItem(index);
                                break;
                            }
                        }
                        p++;
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 is the pill-shaped hot-city cell, type 2 a plain text row and type 3 a search
            // row with the keyword highlighted; other types fall back to the base adapter.
            if (viewType == 0) {
                return new BaseRecyclerViewHolder(R.layout.car_city_item, parent) {
                    private JoTextView mCity;

                    @Override
                    public void onBindData(int position) {
                        String data = CityAdapter.this.getItem(position);
                        mCity.setText(data);

                        int dp = DensityUtil.dp2px(14);
                        // The selected cell gets a white fill with a themed border and text; the
                        // others get a light grey fill with no border and grey text, both with
                        // rounded corners of 14dp.
                        if (position == selected) {
                            GradientDrawable drawable = JoUtil.createRectangleDrawable(
                                    Color.parseColor("#FFFFFF"),
                                    getColor(R.color.app_font_3), 1, dp
                            );
                            mCity.setBackground(drawable);
                            mCity.setTextColor(getColor(R.color.app_font_3));
                        } else {
                            GradientDrawable drawable = JoUtil.createRectangleDrawable(
                                    Color.parseColor("#F7F8FC"),
                                    0, 1, dp
                            );
                            mCity.setBackground(drawable);
                            mCity.setTextColor(Color.parseColor("#ADADB2"));
                        }
                    }
                };
            } else if (viewType == 2) {
                return new BaseRecyclerViewHolder(R.layout.car_city_item2, parent) {
                    private TextView mCity;

                    @Override
                    public void onBindData(int position) {
                        String data = CityAdapter.this.getItem(position);
                        mCity.setText(data);
                    }
                };
            } else if (viewType == 3) {
                return new BaseRecyclerViewHolder(R.layout.car_city_item3, parent) {
                    private TextView mCity;

                    @Override
                    public void onBindData(int position) {
                        String data = CityAdapter.this.getItem(position);
                        SpannableString string = new SpannableString(data);
                        // Colors the last occurrence of the keyword; for "A-B-CB" with keyword "B"
                        // the span covers index 5 to 6, inside the district part.
                        int indexStart = string.toString().lastIndexOf(keywords);
                        int indexEnd = indexStart + keywords.length();
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.app_font_3));
                        string.setSpan(colorSpan, indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        mCity.setText(string);
                    }
                };
            }
            return super.onCreateViewHolder(parent, viewType);
        }
    }

}
