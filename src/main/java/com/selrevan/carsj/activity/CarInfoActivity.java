/*
 * Loads every car brand row from a database bundled with the app, sorts the rows with the pinyin
 * comparator and shows them in a list. onCreate builds the list and adapter. The side bar's letter
 * touches then jump the list to the first row for that letter.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.carxingku.PinyinComparator;
import com.selrevan.carsj.carxingku.SideBar;
import com.selrevan.carsj.carxingku.SortAdapter;
import com.selrevan.carsj.carxingku.SortModel;
import com.selrevan.carsj.util.AssetsDatabaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CarInfoActivity extends Activity {
	/**
	 * 显示字母的TextView
	 */
	private TextView dialogTxt;
	/**
	 * listView对象
	 */
	private ListView sortListView;
	/**
	 *
	 * 自定义的右边搜索栏对象
	 */
	private SideBar sideBar;
	/**
	 * 数据源
	 */
	private List<SortModel> sortModelList;
	/**
	 * 数据适配器
	 */
	private SortAdapter adapter;
	/**
	 * 比较器
	 */
	public PinyinComparator comparator=new PinyinComparator();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carinfo);
		sideBar = findViewById(R.id.sild_bar);
		dialogTxt = findViewById(R.id.txt_dialog);
		sideBar.setmTextDialog(dialogTxt);

		// The listener reads adapter and sortListView only when a letter is touched, which happens
		// after onCreate has assigned both further down.
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				int position = adapter.getPositionForSection(s.charAt(0));
				// A -1 from the adapter is skipped, so touching a letter with no rows leaves the
				// list where it is.
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});

		sortListView = findViewById(R.id.list_view_user_list);
		// A transparent selector hides the row highlight when a row is pressed.
		sortListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		sortListView.setDivider(new ColorDrawable(Color.GRAY));
		sortListView.setDividerHeight(1);

		try {
			sortModelList = filledData();
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}


		//用键排序
		Collections.sort(sortModelList, comparator);
		//添加数据
		adapter = new SortAdapter(getApplicationContext(), sortModelList);
		sortListView.setAdapter(adapter);
	}

	/**
	 * 从本地数据库读取车辆品牌数据
	 * @return 返回List<SortModel>
	 * @throws net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination
	 */
	private List<SortModel> filledData() throws BadHanyuPinyinOutputFormatCombination {
		List<SortModel> sortModels=new ArrayList<SortModel>();
		SortModel cm;
		// initManager runs before getManager so the manager exists for the lookup that follows.
		AssetsDatabaseManager.initManager(getApplication());
		AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
		SQLiteDatabase db = mg.getDatabase("obd_sys.db"); //获取数据库对象
		// With every argument null the query returns all columns and rows of CarBrand, unordered;
		// sorting happens afterwards in onCreate.
		Cursor cursor = db.query("CarBrand", null, null, null, null, null, null);
		if (cursor.moveToFirst()){
			// Columns are read by position: 0 is the id (made a string), 1 the name, 2 the sort
			// letters, 3 the image source.
			for(int i=0;i<cursor.getCount();i++) {
				cm=new SortModel();
				cm.setId(""+cursor.getInt(0));
				cm.setName(cursor.getString(1));
				cm.setSortLetters(cursor.getString(2));
				cm.setImgsrc(cursor.getString(3));
				sortModels.add(cm);
				cursor.moveToNext();
			}
		}
		cursor.close();
     return  sortModels;
	}
}
