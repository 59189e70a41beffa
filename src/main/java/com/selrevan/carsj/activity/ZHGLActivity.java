/*
 * Shows an account management screen that labels whether the logged-in user has a mobile number
 * bound. The label is decided once in onCreate from MyApplication's user, so it does not refresh
 * when the screen is resumed.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.Validation;

public class ZHGLActivity extends BaseActivity {
    private TextView isBangding;// 是否绑定
    private LinearLayout kankui;// 查看
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhgl_layout);
        setTitle("账号管理");
        showBackwardView(R.string.notext, true);
        isBangding=findViewById(R.id.isBangding);
        kankui=findViewById(R.id.kankui);
        kankui.setOnClickListener(this);
        
        // With no logged-in user the label keeps whatever text the layout gives it.
        if(MyApplication.checkUser()){//有登录账户
        	UserInfo userInfo = MyApplication.getUserInfo();
        	 if(Validation.StrisNull(userInfo.getMobile())){//未绑定手机号
        		 isBangding.setText("未绑定");
        	 }else{
        		 isBangding.setText("已绑定");
        	 }
        }
    }
	@Override
    public void onClick(View v) {
    	// BaseActivity receives every click first, before the local switch runs.
    	super.onClick(v);
    	switch (v.getId()) {	
		case R.id.kankui:
			
			break;

		default:
			break;
		}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen and reports the key as not consumed.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }
    
}
