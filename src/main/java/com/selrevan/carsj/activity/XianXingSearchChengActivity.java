/*
 * Lets the user choose up to four cities from a fixed, letter-sorted list and returns them as one
 * comma-separated string with result code 1002. The incoming "citys" extra is split into list,
 * which drives four removable buttons. Tapping a list row appends a city; tapping a button removes
 * the city it shows. showChosenCities and remove relabel the buttons from list and set how many
 * are visible. Back and done both join list into the returned string, falling back to "北京" when it
 * is empty. A SideBar can jump the list to the first city under a touched letter.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.XianXingSearchChengAdapter;
import com.selrevan.carsj.carxingku.SideBar;
import com.selrevan.carsj.model.XianXingSearchChengModel;
import com.selrevan.carsj.util.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class XianXingSearchChengActivity extends Activity implements AdapterView.OnItemClickListener {

	private SideBar sideBar;   // 侧边事件索引
	private XianXingSearchChengAdapter adapter;
	/**
	 * This field is static, so it can be reached without an instance; onDestroy releases it only
	 * when it still belongs to this activity.
	 */
	public static ListView listView;  // 用于列表显示
	public PinyinComparator comparator = new PinyinComparator();   // 排序器

	/**
	 * Backing list handed to the adapter; initCityList fills it once.
	 */
	private List<XianXingSearchChengModel> sortModelList = new ArrayList<>();  // 用于存放待显示数据
	private TextView backText, wancheng;
	private Button city1,city2,city3,city4;
	/**
	 * Cities the user has chosen, in button order. onItemClick caps it at four and rejects
	 * duplicates, but the incoming extra is added without a cap.
	 */
	List<String> list = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xianxing_search_cheng_layout);
		
		// The launching intent must carry a "citys" string, because a missing extra yields null
		// and indexOf would throw. "北京,上海" becomes [北京, 上海]. A string with no comma, or whose
		// first comma is at index 0, is added whole as one entry.
		String citys = getIntent().getStringExtra("citys");
		if(citys.indexOf(",") > 0){
			String cs[] = citys.split(",");
			for(int i=0; i<cs.length; i++){
				list.add(cs[i]);
			}
		}else{
			list.add(citys);
		}
		
		backText = findViewById(R.id.backText);
		wancheng = findViewById(R.id.wancheng);
		city1 = findViewById(R.id.city1);
		city2 = findViewById(R.id.city2);
		city3 = findViewById(R.id.city3);
		city4 = findViewById(R.id.city4);
		
		// Only city1 is shown at first; showChosenCities() sets the real visibility once the list is parsed.
		city1.setVisibility(View.VISIBLE);
		city2.setVisibility(View.GONE);
		city3.setVisibility(View.GONE);
		city4.setVisibility(View.GONE);
		// Each of the four buttons removes the city it currently displays.
		city1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				remove(city1);
				
			}
		});
		
		city2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				remove(city2);
			}
		});
		
		city3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				remove(city3);
			}
		});
		
		city4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				remove(city4);
			}
		});
		
		backText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				/**
				 * 点击返回按钮时，通过Intent从开启的第二个Activity传递信息给第一个activity，
				 * 然后finish()掉第二个Activity。
				 */
				String citys = "";
				// Joins the chosen cities with commas, so [北京, 上海] gives "北京,上海". An empty list
				// falls back to "北京", so the caller never receives an empty string.
				if(list.size() >= 1){
					for(int l=0;l<list.size();l++){
						if(l == list.size()-1){
							citys += list.get(l);
						}else{
							citys += list.get(l)+",";
						}
					}
				}else{
					citys = "北京";
				}
				Intent intent = new Intent();
		        intent.putExtra("city", citys);
		        setResult(1002, intent);
				XianXingSearchChengActivity.this.finish();
				
			}
		});
		
		// Done repeats back exactly: same join, same fallback and same result code 1002. A change
		// to the returned format has to be made in both listeners.
		wancheng.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String citys = "";
				if(list.size() >= 1){
					for(int l=0;l<list.size();l++){
						if(l == list.size()-1){
							citys += list.get(l);
						}else{
							citys += list.get(l)+",";
						}
					}
				}else{
					citys = "北京";
				}
				Intent intent = new Intent();
		        intent.putExtra("city", citys);
		        setResult(1002, intent);
				XianXingSearchChengActivity.this.finish();
			}
		});
		
		sideBar = findViewById(R.id.sild_bar);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				try {
					// 发生变化时找到第一处相同字母的坐标，然后进行列表定位
					int starPos = adapter.getPositionForSection(s.charAt(0));
					if (starPos != -1) {
						listView.setSelection(starPos);
					} else {
						listView.setSelection(0);
					}
				} catch (Exception e) {
				}

			}
		});

		sideBar.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 这段代码时为了让scrollview不抢夺本控件的事件
				v.getParent().requestDisallowInterceptTouchEvent(true);
				// Returning false leaves the touch unconsumed, so the SideBar still handles it
				// itself.
				return false;
			}
		});
		// The index bar starts hidden, so its listeners only act once it is made visible.
		sideBar.setVisibility(View.GONE);
		listView = findViewById(R.id.list_view_user_list);
		// The footer is added before setAdapter is called in initCityList, an order older Android
		// versions require.
		View view = View.inflate(this, R.layout.xianxing_search_list_footerview_layout, null);
		listView.addFooterView(view);
		listView.setOnItemClickListener(this);
		// initCityList must run after listView is found because it sets the adapter; showChosenCities() must
		// run after list is filled.
		initCityList();
		showChosenCities();
	}
	
   /**
    * Labels the first four buttons from list in order and shows exactly list.size() of them. With
    * zero entries, or more than four, every button is hidden; for example, an incoming extra of
    * five cities leaves all four buttons hidden.
    */
   public void showChosenCities(){
		
		if(list.size() > 0){
			for(int i=0; i<list.size(); i++){
				if(i == 0){
					city1.setText(list.get(i));
				}else if(i == 1){
					city2.setText(list.get(i));
				}else if(i == 2){
					city3.setText(list.get(i));
				}else if(i == 3){
					city4.setText(list.get(i));
				}
			}
		}
		
		if(list.size() == 1){
			city1.setVisibility(View.VISIBLE);
			city2.setVisibility(View.GONE);
			city3.setVisibility(View.GONE);
			city4.setVisibility(View.GONE);
		}else if(list.size() == 2){
			city1.setVisibility(View.VISIBLE);
			city2.setVisibility(View.VISIBLE);
			city3.setVisibility(View.GONE);
			city4.setVisibility(View.GONE);
		}else if(list.size() == 3){
			city1.setVisibility(View.VISIBLE);
			city2.setVisibility(View.VISIBLE);
			city3.setVisibility(View.VISIBLE);
			city4.setVisibility(View.GONE);
		}else if(list.size() == 4){
			city1.setVisibility(View.VISIBLE);
			city2.setVisibility(View.VISIBLE);
			city3.setVisibility(View.VISIBLE);
			city4.setVisibility(View.VISIBLE);
		}else{
			city1.setVisibility(View.GONE);
			city2.setVisibility(View.GONE);
			city3.setVisibility(View.GONE);
			city4.setVisibility(View.GONE);
		}
	}
    
    /**
     * Removes every entry equal to the button's label, then relabels from the front so the
     * remaining cities shift left. Example: for [A, B, C], tapping city2 gives [A, C], with city1
     * A, city2 C and city3 hidden. Hidden buttons keep stale text but are GONE.
     */
    public void remove(Button btn){
    	String cityName = btn.getText().toString();
    	for (Iterator<String> it = list.iterator(); it.hasNext();) {
    		String ss = it.next();
    		if(ss.equals(cityName)){
    			it.remove();
    		}
		}
		
		if(list.size() > 0){
			for(int i=0; i<list.size(); i++){
				if(i == 0){
					city1.setText(list.get(i));
				}else if(i == 1){
					city2.setText(list.get(i));
				}else if(i == 2){
					city3.setText(list.get(i));
				}else if(i == 3){
					city4.setText(list.get(i));
				}
			}
		}
		
		if(list.size() == 1){
			city1.setVisibility(View.VISIBLE);
			city2.setVisibility(View.GONE);
			city3.setVisibility(View.GONE);
			city4.setVisibility(View.GONE);
		}else if(list.size() == 2){
			city1.setVisibility(View.VISIBLE);
			city2.setVisibility(View.VISIBLE);
			city3.setVisibility(View.GONE);
			city4.setVisibility(View.GONE);
		}else if(list.size() == 3){
			city1.setVisibility(View.VISIBLE);
			city2.setVisibility(View.VISIBLE);
			city3.setVisibility(View.VISIBLE);
			city4.setVisibility(View.GONE);
		}else if(list.size() == 4){
			city1.setVisibility(View.VISIBLE);
			city2.setVisibility(View.VISIBLE);
			city3.setVisibility(View.VISIBLE);
			city4.setVisibility(View.VISIBLE);
		}else{
			city1.setVisibility(View.GONE);
			city2.setVisibility(View.GONE);
			city3.setVisibility(View.GONE);
			city4.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The city name comes from the row's txt_user_name text, and duplicates are found by
		// equals on that string.
		String cityName = (String) ((TextView)view.findViewById(R.id.txt_user_name)).getText();
		if(list.contains(cityName)){
			Toast.makeText(this, "请不要重复添加!", Toast.LENGTH_LONG).show();
		}else{
			// k is the size before adding, so it serves as the cap check (k > 3 means four are
			// already chosen). It is also the index of the button that receives the new city; for
			// example, k 2 fills city3.
			int k = list.size();
			if(k > 3){
				Toast.makeText(this, "最多只能添加4个城市!", Toast.LENGTH_LONG).show();
			}else{
				list.add(cityName);
				if(k == 0){
					city1.setText(cityName);
					city1.setVisibility(View.VISIBLE);
				}else if(k == 1){
					city2.setText(cityName);
					city2.setVisibility(View.VISIBLE);
				}else if(k == 2){
					city3.setText(cityName);
					city3.setVisibility(View.VISIBLE);
				}else if(k == 3){
					city4.setText(cityName);
					city4.setVisibility(View.VISIBLE);
				}
			}
		}
		
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points at this activity's list, so a newer
		// instance that has already assigned listView keeps its list.
		if (listView != null && listView.getContext() == this) {
			listView = null;
		}
		super.onDestroy();
	}

	/**
	 * Builds the fixed set of twelve cities, each paired with its index letter; several letters
	 * repeat (C, H, S).
	 */
	public void initCityList() {
		// 将获取的值添加进sortModelList内
		XianXingSearchChengModel sortModel = new XianXingSearchChengModel("北京", "B");
		sortModelList.add(sortModel);

		sortModel = new XianXingSearchChengModel("天津", "T");
		sortModelList.add(sortModel);

		sortModel = new XianXingSearchChengModel("杭州", "H");
		sortModelList.add(sortModel);

		sortModel = new XianXingSearchChengModel("成都", "C");
		sortModelList.add(sortModel);

		sortModel = new XianXingSearchChengModel("兰州", "L");
		sortModelList.add(sortModel);

		sortModel = new XianXingSearchChengModel("贵阳", "G");
		sortModelList.add(sortModel);

		sortModel = new XianXingSearchChengModel("南昌", "N");
		sortModelList.add(sortModel);

		sortModel = new XianXingSearchChengModel("长春", "C");
		sortModelList.add(sortModel);

		sortModel = new XianXingSearchChengModel("哈尔滨", "H");
		sortModelList.add(sortModel);
		
		sortModel = new XianXingSearchChengModel("武汉", "W");
		sortModelList.add(sortModel);
		
		sortModel = new XianXingSearchChengModel("上海", "S");
		sortModelList.add(sortModel);
		
		sortModel = new XianXingSearchChengModel("深圳", "S");
		sortModelList.add(sortModel);
		
		// Sorting must happen before the adapter is created, so rows sharing a letter sit together
		// and getPositionForSection can find the first row of each letter.
		Collections.sort(sortModelList, comparator);
		adapter = new XianXingSearchChengAdapter(this, sortModelList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

}
