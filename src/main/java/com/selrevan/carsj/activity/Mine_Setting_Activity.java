/*
 * Settings screen that routes each row tap through one shared click handler: some rows open other
 * screens, while clearing the cache, calling support and logging out first ask for confirmation in
 * an AlertView dialog. The logout text is shown only while MyApplication.checkUser() returns true.
 * That check runs in onCreate and again in onResume, so the button follows login state changes
 * made on other screens. The back key finishes the activity directly.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.util.T;

public class Mine_Setting_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout btn_setting;
    private LinearLayout zhgl;

    private LinearLayout btn_yinsizhengce;
    private LinearLayout kankui;
    private LinearLayout message_tz;

    private LinearLayout tellMe;
    private LinearLayout user_xieyi;
    //退出登录
    private TextView tv_logout;

    /**
     * Holds the most recently built confirmation dialog; each confirming click replaces it with a
     * new instance, so only one is referenced at a time.
     */
    private AlertView mAlertViewExt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_setting_layout);
        showBackwardView(R.string.notext,true);
        setTitle("设置");


        kankui = findViewById(R.id.kankui);
        kankui.setOnClickListener(this);

        user_xieyi= findViewById(R.id.user_xieyi);
        user_xieyi.setOnClickListener(this);

        message_tz= findViewById(R.id.message_tz);
        message_tz.setOnClickListener(this);


        btn_setting = findViewById(R.id.btn_setting);
        btn_setting.setOnClickListener(this);

        tellMe = findViewById(R.id.tellMe);
        tellMe.setOnClickListener(this);

        tv_logout= findViewById(R.id.tv_logout);
        tv_logout.setOnClickListener(this);


        btn_yinsizhengce= findViewById(R.id.btn_yinsizhengce);
        btn_yinsizhengce.setOnClickListener(this);


        zhgl= findViewById(R.id.zhgl);
        zhgl.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the logout text's space in the layout, so the screen
        // does not reflow when the login state flips.
        if(MyApplication.checkUser()){
            tv_logout.setVisibility(View.VISIBLE);
        }else {
            tv_logout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated here because onCreate runs only once; coming back from another screen triggers
        // only onResume, and without this the button would keep the visibility it had before.
        if(MyApplication.checkUser()){
            tv_logout.setVisibility(View.VISIBLE);
        }else {
            tv_logout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the switch below then handles this screen's own row
        // IDs, and IDs not listed fall through with no action.
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_setting: //清除缓存
                // In the AlertView callback, position 0 is the first entry of the others array,
                // which is the confirm button; cancel is not at position 0, so tapping it just
                // closes the dialog.
                mAlertViewExt = new AlertView("提示", "确认要清除缓存数据吗?", "取消", null, new String[]{"确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            T.showShort(Mine_Setting_Activity.this,"清除缓存成功！");
                        }
                    }
                });
                mAlertViewExt.show();
                break;
            case R.id.message_tz: //消息通知
                Intent intent0=new Intent(this,MessageNotificationActivity.class);
                startActivity(intent0);
                break;

            case R.id.kankui:  //账号管理
                Intent intent1=new Intent(this,ZhanghaoActivity.class);
                startActivity(intent1);
                break;

            case R.id.tellMe: //拨打电话
                mAlertViewExt = new AlertView("提示", "确认要拨打电话吗?", "取消", null, new String[]{"确定"}, this,AlertView.Style.Alert, new OnItemClickListener() {
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            //确定
                            try {
                                // 用intent启动拨打电话
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // leaves placing the call to the user, so no call permission is
                                // needed.
                                intent.setData(Uri.parse("tel:" + "010-55500100" + ""));
                                startActivity(intent);
                            }catch (SecurityException  e){}
                        }
                    }
                });
                mAlertViewExt.show();
                break;

            case R.id.tv_logout://退出登录
                mAlertViewExt = new AlertView("提示", "确认要退出吗?", "取消", null, new String[]{"退出"}, this,
                        AlertView.Style.Alert, new OnItemClickListener() {
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            //退出
                            MyApplication.LogoutUser();
                            // The user is logged out before the screen closes, so the screen
                            // resumed next sees the logged-out state.
                            finish();
                        }
                    }
                });
                mAlertViewExt.show();
                break;
            case R.id.user_xieyi: //用户协议

                // Both legal pages reuse WebViewAllActivity, which is told what to load and how to
                // title the page through the url and title extras.
                Intent intent2=new Intent(this,WebViewAllActivity.class);
                intent2.putExtra("url","http://www.vendor.example/yinsi/xieyi.html");
                intent2.putExtra("title","示例科技用户协议");
                startActivity(intent2);
                break;
            case R.id.btn_yinsizhengce:
                Intent intent3=new Intent(this,WebViewAllActivity.class);
                intent3.putExtra("url","http://www.vendor.example/yinsi/mob.html");
                intent3.putExtra("title","示例科技隐私政策");
                startActivity(intent3);
                break;

            case R.id.zhgl:
                Intent intent4=new Intent(this,ZHGLActivity.class);
                startActivity(intent4);
                break;

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//keyCode为KEYCODE_BACK时表示此次按键为返回键。
            // Back finishes the activity here and returns false instead of passing the key to the
            // superclass.
            finish();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

}
