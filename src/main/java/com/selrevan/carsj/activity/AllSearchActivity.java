/*
 * Search screen that hands a non-empty query to BicycleRidersSearchAllActivity and filters a hint
 * list as the user types. initData configures the library SearchView, and MyOnSearchListener
 * receives its search and hint-refresh events.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.ui.ProgressHUD;
import com.example.searchview_library.SearchALG;
import com.example.searchview_library.SearchView;

import java.util.ArrayList;
import java.util.List;

public class AllSearchActivity extends Activity {
    /**
     * 热门搜索
     */
    private List<String> hot_datas;

    private SearchView searchView;
    private List<String> hint_datas;
    private SearchALG searchALG;
    private List<String> changedHintDatas;
    private String name="1";
    public ProgressHUD mProgressHUD;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_search_layout);
        MyApplication.getmInstance().addActivity(this);

        getIntent();
        searchView = this.findViewById(R.id.searchView);
        initData();
        searchView.setOnSearchListener(new MyOnSearchListener());
    }

    private void initData() {
        // Both lists start empty and nothing in this class adds to them, so the hot-search area
        // and hint matching get no entries from here.
        hot_datas = new ArrayList<>();
        hint_datas = new ArrayList<>();
        searchALG = new SearchALG(this);
        name.equals("1");
        searchView.setHotNumColumns(4);
        searchView.setHotSearchDatas(hot_datas);
        searchView.keepSearchHistory(true);
        searchView.setMaxHintLines(8);//最多显示行数
        searchView.setMaxHistoryRecordCount(10);//最多历史记录条数
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity and returns false; every other key goes to the default
            // handling.
            case KeyEvent.KEYCODE_BACK://返回键
                this.finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    class MyOnSearchListener implements SearchView.OnSearchListener {
        @Override
        public void onSearch(String content) {
            // name is "1" and is not reassigned in this class, and both branches build the same
            // intent. Any non-empty query therefore opens BicycleRidersSearchAllActivity with the
            // query under searchText, and an empty one only shows a toast.
            if (!TextUtils.isEmpty(content)) {
                if(name.equals("1")){
                    Intent intent=new Intent(AllSearchActivity.this,BicycleRidersSearchAllActivity.class);
                    intent.putExtra("searchText",content);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(AllSearchActivity.this,BicycleRidersSearchAllActivity.class);
                    intent.putExtra("searchText",content);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(AllSearchActivity.this, "搜索内容不能为空！",Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void onRefreshHintList(String input) {//显示或刷新匹配记录
            // changedHintDatas is created once and cleared on later calls, so the same list object
            // is passed to updateHintList each time.
            if(changedHintDatas == null) {
                changedHintDatas = new ArrayList<String>();
            } else {
                changedHintDatas.clear();
            }
            // An empty input returns right after clearing, without calling updateHintList.
            if(TextUtils.isEmpty(input)) {
                return;
            }
            for (int i = 0; i < hint_datas.size(); i++) {
                String hint_data=hint_datas.get(i);
                // searchALG.isAddToHintList decides for each hint whether it matches the input;
                // matches keep the order they have in hint_datas.
                if(searchALG.isAddToHintList(hint_data, input)) {
                    changedHintDatas.add(hint_datas.get(i));
                }
            }
            searchView.updateHintList(changedHintDatas);
        }
    }
}
