/*
 * Shows three notification switches for push, sound and vibrate, each an image that flips between
 * the kai and guan drawables on every tap. Each switch's state is held only in its own int field
 * in this activity.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.selrevan.carsj.R;

public class MessageNotificationActivity extends BaseActivity {
    private ImageView tuisong, sound, zhendong;
    /**
     * The starting values differ. Push starts at 1, so its first tap turns it off. Sound (2) and
     * vibrate (3) take the else branch on their first tap, which sets them to 1 and shows kai.
     */
    int pushSwitch = 1;
    int soundSwitch = 2;
    int vibrateSwitch = 3;

    // 1开启推送 2停止推送
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_notification_layout);
        setTitle("消息通知");
        showBackwardView(R.string.notext, true);
        tuisong = findViewById(R.id.tuisong);
        tuisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pushSwitch == 1) {
                    // 关
                    pushSwitch = 2;
                    tuisong.setImageResource(R.drawable.guan);
                } else {
                    // 开
                    pushSwitch = 1;
                    tuisong.setImageResource(R.drawable.kai);
                }
            }
        });
        sound = findViewById(R.id.sound);
        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (soundSwitch == 1) {
                    // 关
                    soundSwitch = 2;
                    sound.setImageResource(R.drawable.guan);
                } else {
                    // 开
                    soundSwitch = 1;
                    sound.setImageResource(R.drawable.kai);
                }
            }
        });
        zhendong = findViewById(R.id.zhendong);
        zhendong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vibrateSwitch == 1) {
                    // 关
                    vibrateSwitch = 2;
                    zhendong.setImageResource(R.drawable.guan);
                } else {
                    // 开
                    vibrateSwitch = 1;
                    zhendong.setImageResource(R.drawable.kai);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly and returns false, so the event is reported
        // as not consumed; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
