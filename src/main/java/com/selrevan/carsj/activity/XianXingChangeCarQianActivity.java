/*
 * Lets the user pick one entry from a fixed list and returns its label to the calling activity
 * with result code 1001. The entries and the current choice live in Constant (qianModels, qianNum,
 * qianName), which is static state shared across visits. Because of that, the list is built only
 * once, and the isShow flags and the chosen name survive from one visit to the next. onCreate
 * fills the list if it is empty and hands it to a QianAdapter. A row tap moves the isShow "1" flag
 * to the tapped index, records the name and finishes.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.XianXingChangeQianModel;

public class XianXingChangeCarQianActivity extends Activity implements AdapterView.OnItemClickListener{
	
	private ListView listview;
	private TextView backText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xianxing_change_car_qian_layout);
		listview = findViewById(R.id.listview);
		backText = findViewById(R.id.backText);
		backText.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				/**
				 * 点击返回按钮时，通过Intent从开启的第二个Activity传递信息给第一个activity，
				 * 然后finish()掉第二个Activity。
				 */
				Intent intent = new Intent();
		        // Back still returns result 1001 with the last stored Constant.qianName, so the
		        // caller receives the current choice whether or not the user tapped a row in this
		        // visit.
		        intent.putExtra("nametop", Constant.qianName);
		        setResult(1001, intent);
				XianXingChangeCarQianActivity.this.finish();
			
			}
		});
		// init() must run before the adapter is built, because the adapter is given
		// Constant.qianModels and on the first visit would otherwise start from an empty list.
		init();
		
		QianAdapter adapter = new QianAdapter(this, R.layout.xianxing_change_car_qian_item_layout, Constant.qianModels);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The name is read from the tapped row's nametop TextView rather than from the model at
		// that position.
		String name1 = (String) ((TextView)view.findViewById(R.id.nametop)).getText();
		
		// The old flag is cleared before qianNum is overwritten; otherwise the previous index is
		// lost and two rows keep isShow "1". Example: qianNum 0 and a tap on row 4 give entry 0
		// "0", entry 4 "1" and qianNum 4. Tapping the row that is already selected clears it and
		// then sets it again, so it stays "1".
		Constant.qianModels.get(Constant.qianNum).setIsShow("0");
		Constant.qianNum = position;
		Constant.qianModels.get(position).setIsShow("1");
		// Stored so that the back button on a later visit returns this same name.
		Constant.qianName = name1;
		
		Intent intent = new Intent();
        intent.putExtra("nametop", name1);
        setResult(1001, intent);
		finish();
		
	}
	
	/**
	 * Appends 30 entries to the shared list only while it is still empty; the first entry is
	 * preselected with isShow "1", the rest "0".
	 */
	private void init(){
		// Since the list is shared static state, later visits skip the build. This keeps the 30
		// entries from being appended again and preserves whichever entry was last flagged.
		if (!Constant.qianModels.isEmpty()) {
			return;
		}
		
		XianXingChangeQianModel qian = new XianXingChangeQianModel("1", "京", "北京", "1");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("2", "津", "天津", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("3", "冀", "河北", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("4", "蒙", "内蒙古", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("5", "辽", "辽宁", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("6", "吉", "吉林", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("7", "黑", "黑龙江", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("8", "沪", "上海", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("9", "苏", "江苏", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("10", "浙", "浙江", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("11", "皖", "安徽", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("12", "闽", "福建", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("13", "赣", "江西", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("14", "鲁", "山东", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("15", "豫", "河南", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("16", "鄂", "湖北", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("17", "粤", "广东", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("18", "桂", "广西", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("19", "琼", "海南", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("20", "渝", "重庆", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("21", "川", "四川", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("22", "贵", "贵州", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("23", "云", "云南", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("24", "藏", "西藏", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("25", "陕", "陕西", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("26", "甘", "甘肃", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("27", "青", "青海", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("28", "宁", "宁夏", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("29", "新", "新疆", "0");
		Constant.qianModels.add(qian);
		
		qian = new XianXingChangeQianModel("30", "台", "台湾", "0");
		Constant.qianModels.add(qian);
		
	}
}
