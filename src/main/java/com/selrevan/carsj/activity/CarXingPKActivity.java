/*
 * Lets the user assemble car models to compare. The list shows the shared
 * Constant.carpkmodelLists, and the counter shows how many entries Constant.listIds holds. Both
 * the add row and the forward button open XuanCarXingActivity. A long press removes an entry after
 * confirmation, and the compare button turns listIds into a bracketed string for
 * CarXingPkWebViewActivity. onResume refreshes the adapter because the shared lists can change
 * while another screen is in front.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.CarXingPKAdapter;
import com.selrevan.carsj.bean.carpkmodel;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.util.T;

public class CarXingPKActivity extends BaseActivity
{
	private LinearLayout tianjiachexing;
	private LinearLayout kaishiduibi;
	private ListView listview;
	/**
	 * Public static, so the adapter and the counter can be reached through the class without an
	 * instance. They hold whatever the latest onCreate assigned.
	 */
	public static CarXingPKAdapter carXingPKAdapter;
	public static TextView shuliang;
	private AlertView mAlertViewExt;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carxingpk_layout);
		setTitle("车型PK");
		showBackwardView(R.string.notext, true);
		showForwardView(R.string.notext, true, R.drawable.pktianjia);
		shuliang=findViewById(R.id.shuliang);
		tianjiachexing=findViewById(R.id.tianjiachexing);
		tianjiachexing.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				xuanchexin();
			}
		});
		kaishiduibi=findViewById(R.id.kaishiduibi);
		kaishiduibi.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				// Comparing needs between 1 and 5 selected models; outside that range only a toast
				// is shown.
				if(Constant.listIds.size()<=0){
					T.showShort(CarXingPKActivity.this, "请至少选择1款车型!");
				}else if(Constant.listIds.size()>5){
					T.showShort(CarXingPKActivity.this, "最多选择5款车型!");
				}else{
					String jsonArray="";
					String signjson="";
					for(int i =0;i<Constant.listIds.size();i++){
						carpkmodel datamase=Constant.listIds.get(i);
						// Each selection becomes a brace-wrapped ModelId/SeriesId pair, with the
						// series taken from the item's parent id. A comma follows every entry
						// except the last, so for selections a and b, jsonArray ends as a's entry,
						// a comma, then b's entry, and the square brackets are added after the
						// loop.
						String jsonobject="{\"ModelId\"-\""+datamase.getId()+"\", \"SeriesId\"-\""+datamase.getParentId()+"\" }";
						if(i==Constant.listIds.size()-1){
							signjson=jsonobject;
						}else{
							signjson=jsonobject+",";
						}
						jsonArray+=signjson;
					}
					signjson="["+jsonArray+"]";
					Intent einent=new Intent(CarXingPKActivity.this,CarXingPkWebViewActivity.class);
					einent.putExtra("jsonArray",signjson);
					startActivity(einent);
				}

			}
		});
		listview=findViewById(R.id.listview);
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id)
			{
				// position is final, so the confirm callback acts on the row that was
				// long-pressed. The single 确定 button is index 0 of the others array.
				mAlertViewExt = new AlertView("提示", "确认要删除吗?", "取消", null, new String[]{"确定"}, CarXingPKActivity.this, AlertView.Style.Alert, new OnItemClickListener()
				{
					@Override
					public void onItemClick(Object o, int position_2)
					{
						if (position_2 == 0)
						{
							carpkmodel datamase=Constant.carpkmodelLists.get(position);
							String ids=datamase.getId();
							// The row is removed from the displayed list by object, then listIds
							// is searched for entries with the same id, so that the counter and
							// the compare step stop counting it.
							Constant.carpkmodelLists.remove(datamase);
							//删除掉
							if(Constant.listIds.size()>0){
								for(int i =0;i<Constant.listIds.size();i++){
									if(ids.equals(Constant.listIds.get(i).getId())){
										carpkmodel dataobn=Constant.listIds.get(i);
										Constant.listIds.remove(dataobn);
									}
								}
							}
							if(Constant.listIds.size()>0){
								shuliang.setText(""+Constant.listIds.size());
							}else{
								shuliang.setText("0");
							}
							carXingPKAdapter.notifyDataSetChanged();
						}

					}
				});
				mAlertViewExt.show();
				return false;
			}
		});
		carXingPKAdapter=new CarXingPKAdapter(CarXingPKActivity.this,Constant.carpkmodelLists);
		listview.setAdapter(carXingPKAdapter);
		// The counter starts from the current size of the shared selection list, which may already
		// hold entries from an earlier visit.
		if(Constant.listIds.size()>0){
			shuliang.setText(""+Constant.listIds.size());
		}else{
			shuliang.setText("0");
		}
	}

	//选车
	@Override
	protected void onForward(View v)
	{
		super.onForward(v);
		xuanchexin();
	}
	//选车
	public void xuanchexin(){
		Intent intent=new Intent(CarXingPKActivity.this,XuanCarXingActivity.class);
		startActivity(intent);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			// Back finishes the screen directly and returns false.
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				return false;
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Redraws from the shared list each time the screen returns, picking up changes made while
		// it was hidden.
		carXingPKAdapter.notifyDataSetChanged();
	}
}
