/*
 * Shows one block of fixed text, chosen by the "title" extra of the intent, which also becomes the
 * screen title.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selrevan.carsj.R;

public class CarWorldWordActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carworldword_layout);
		String title=getIntent().getStringExtra("title");
		setTitle(title);
		showBackwardView(R.string.notext, true);
		TextView car_word=findViewById(R.id.tv_car_world );
		// Exact string match: the user-agreement title selects carworld, the activity-rules title
		// selects carworld3, and any other title gets carworld2.
		if(title.equals("车视界科技用户协议")){
			car_word.setText(R.string.carworld);
		}else if(title.equals("车视界科技活动规则")){
			car_word.setText(R.string.carworld3);
		}else{
			car_word.setText(R.string.carworld2);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			// Back finishes the screen and returns false instead of passing the key to the default
			// handling.
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				return false;
			default:
				return super.onKeyDown(keyCode, event);
		}
	}
}
