/*
 * Runs the car search entry screen, where the editor's search action, the Enter key and the
 * listener given to setAppTitle all lead to doSearch. doSearch moves the keyword to the front of
 * the comma-joined "search_history" preference, redraws the history grid and requests page 1 of
 * results. On success it opens CarSearchResultActivity with those results. updateSearchHistoryView
 * reads the preference back into the grid and trims it to 12 entries. Tapping a history chip
 * reuses the same path by refilling the editor and firing its search action.
 */
package com.elvenor.ui.car_search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.AdResultModel;
import com.elvenor.model.CarModel;
import com.elvenor.model.SearchResultModel;
import com.elvenor.ui.ad.AdAdapter;
import com.elvenor.ui.car_rank.CarRankActivity;
import com.elvenor.ui.car_rank.CarRankAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.data.JoSharedPreference;
import jo.android.findview.OnClick;
import jo.android.view.JoEditText;
import jo.android.view.JoRecyclerView;

public class CarSearchActivity extends BaseCsjActivity {

    private JoEditText mSearchEditText;

    private JoRecyclerView mRecyclerView1;//搜索历史
    private JoRecyclerView mRecyclerView2;//搜索推广
    private JoRecyclerView mRecyclerView3;//热门车系推荐

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_search);

        setAppTitle(null, true, "搜索", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doSearch();
            }
        });

        mSearchEditText = findViewById(R.id.app_title_center_editText);
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and an Enter key event; returning true
                // consumes the event, while false leaves any other action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        initView();

        //热门车系推荐
        AppHttp2.carRankList(new JoHttpCallback2<CarModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarModel> resp) {
                CarRankAdapter carRankAdapter = new CarRankAdapter(20230121);
                mRecyclerView3.setAdapter(carRankAdapter);
                // Shows at most ten series: with 25 rows subList(0, 10) keeps the first ten, and
                // with 4 rows Math.min yields 4, so all are kept.
                carRankAdapter.setData(resp.result.rows.subList(0, Math.min(10, resp.result.rows.size())));
            }
        }, null);
    }

    private void initView() {
        updateSearchHistoryView();

        //搜索推广
        AdResultModel ad = AppData.getAd();
        // The promotion list gets an adapter only when cached ad data has a search-history slot;
        // otherwise mRecyclerView2 is left without one.
        if (ad != null && ad.AdSearchHistory != null) {
            AdAdapter adAdapter = new AdAdapter(20230121);
            mRecyclerView2.setAdapter(adAdapter);
            adAdapter.setData(ad.AdSearchHistory);
        }
    }

    private void doSearch() {
        String keywords = mSearchEditText.getText().toString();
        // Blank input does nothing: no history update and no request.
        if (keywords != null && !keywords.isEmpty()) {
            //更新历史记录
            List<String> list = JoSharedPreference.getList("search_history");
            if (list != null) {
                // Removing an existing copy before inserting at index 0 moves a repeated keyword
                // to the front instead of storing it twice, e.g. history b,a,c searched with a
                // becomes a,b,c.
                list.remove(keywords);
            } else {
                list = new ArrayList<>();
            }
            list.add(0, keywords);
            //用逗号将字符串连接起来
            String s = String.join(",", list);
            // History is stored as one comma-joined string, which updateSearchHistoryView splits
            // on commas to rebuild the list.
            JoSharedPreference.put("search_history", s);

            updateSearchHistoryView();//更新历史记录显示


            // Requests page 1; the result screen is opened only from onSuccess.
            AppHttp2.search(new JoHttpCallback2<SearchResultModel>() {
                @Override
                public void onSuccess(ApiResponse2<SearchResultModel> resp) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("search", (Serializable) resp.result.data);
                    // Passes on the keyword that was searched, so the label matches the results
                    // even if the editor changed while the request was pending.
                    bundle.putString("keywords", keywords);
                    startActivity(CarSearchResultActivity.class, bundle);
                }
            }, keywords, 1);
        }
    }

    private CarSearchHistoryAdapter historyAdapter;

    private void updateSearchHistoryView() {
        //搜索历史
        if (historyAdapter == null) {
            // The adapter and its click listener are built once, on the first call; later calls
            // only replace the data.
            historyAdapter = new CarSearchHistoryAdapter();
            mRecyclerView1.setAdapter(historyAdapter);
            mRecyclerView1.setColumn(4);

            historyAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position, Object item) {

                    String keywords = item.toString();
                    mSearchEditText.setText(keywords);
                    // Puts the cursor at the end of the restored text, then fires the search
                    // action so the editor listener from onCreate runs doSearch, which also moves
                    // this keyword to the front of history.
                    mSearchEditText.setSelection(mSearchEditText.length());
                    mSearchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                }
            });
        }

        String search = JoSharedPreference.get("search_history", null);
        // A missing preference hides the whole block around the history title and empties the
        // chips.
        if (search == null) {
            ((ViewGroup) findViewById(R.id.search_history_text).getParent()).setVisibility(View.GONE);
            historyAdapter.setData(new ArrayList<>());
        } else {
            ((ViewGroup) findViewById(R.id.search_history_text).getParent()).setVisibility(View.VISIBLE);
            List<String> list = Arrays.asList(search.split(","));
            // Caps history at 12 entries and writes the shortened list back; since new searches
            // are prepended, the 12 kept are the most recent, e.g. 15 stored entries keep the
            // first 12.
            if (list.size() > 12) {
                list = list.subList(0, 12);
                JoSharedPreference.put("search_history", list);
            }
            historyAdapter.setData(list);
        }
    }

    @OnClick
    public void search_history_clear() {
        // Stores an empty string rather than removing the key, then redraws the history block from
        // that value.
        JoSharedPreference.put("search_history", "");
        updateSearchHistoryView();
    }

    @OnClick
    public void car_search_more() {
        startActivity(CarRankActivity.class);
    }
}
