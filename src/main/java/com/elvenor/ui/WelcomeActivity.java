/*
 * Shows three welcome images in a ViewPager2 that a main-looper Handler advances every 3 seconds,
 * wrapping from the last page back to the first. The start control appears once the third page is
 * selected. Tapping it opens an agreement dialog that cannot be cancelled. Declining closes the
 * page. Agreeing, with the box ticked, starts push services, clears the "privacy" flag that
 * SplashActivity checks, and opens the main page. All pending handler messages are cleared in
 * onDestroy so no page change runs after the page is destroyed.
 */
package com.elvenor.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elvenor.PushHelper;
import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.app.data.AppData;
import com.elvenor.ui.main.MainActivity;
import com.umeng.message.PushAgent;

import java.util.Arrays;
import java.util.List;

import jo.android.base.BaseRecyclerViewHolder;
import jo.android.dialog.JoDialog;
import jo.android.findview.OnClick;
import jo.android.view.JoToast;

/**
 * @description: app欢迎页
 */
public class WelcomeActivity extends BaseCsjActivity {

    private View mStart;
    private ViewPager2 viewPager2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome, false);

        // The adapter's data are mipmap resource ids, which each holder binds with
        // setImageResource.
        List<Integer> images = Arrays.asList(R.mipmap.welcome1, R.mipmap.welcome2, R.mipmap.welcome3);
        adapter.setData(images);
        viewPager2.setAdapter(adapter);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Position 2 is the last of the three images; nothing hides mStart again, so it
                // stays visible if the user swipes back.
                if (position == 2) {
                    mStart.setVisibility(View.VISIBLE);
                }
            }
        });

        // Removing any pending message first keeps a single auto-advance loop running.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * 点击进入app
     */
    @OnClick
    public void welcome_start() {
        showPrivacyDialog();
    }

    /**
     * 用户协议
     */
    private void showPrivacyDialog() {
        JoDialog dialog = new JoDialog(this);
        dialog.setContentView(R.layout.splash_privacy);
        dialog.setLayoutGravity(Gravity.CENTER);
        dialog.show();
        // With outside taps and back both disabled, the dialog only closes through one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tv = dialog.findViewById(R.id.privacy_text1);
        setPrivacyAndUserService(tv, "《隐私政策》", "《用户协议》");

        // Declining closes the page without clearing the "privacy" flag, so the next launch comes
        // back here.
        dialog.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        CheckBox checkBox = dialog.findViewById(R.id.checkbox);
        TextView button2 = dialog.findViewById(R.id.button2);
        // The colour only signals the state; the real gate is the isChecked test in button2's
        // click handler.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    button2.setTextColor(Color.parseColor("#F76148"));
                } else {
                    button2.setTextColor(Color.parseColor("#C1C1C1"));
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBox.isChecked()) {
                    JoToast.showShort("请勾选同意用户协议与隐私政策");
                    return;
                }
                // Push services are started only after the user has agreed.
                PushHelper.init(getActivity());
                PushAgent.getInstance(getActivity()).onAppStart();
                dialog.dismiss();
                // The flag is cleared before leaving, so later launches run the splash's ad path
                // instead of this page.
                AppData.setFirstStart("privacy", false);
                startActivity(MainActivity.class);
                finish();
            }
        });

        // The box is ticked after its listener is attached, so a change to checked also gives
        // button2 the active colour.
        checkBox.setChecked(true);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Field initializers run before onCreate's body, so this handler and the adapter below already
     * exist when onCreate uses them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // Example: on the third page (index 2), 3 % 3 = 0 wraps back to the first page.
                // Rescheduling here keeps the loop going until onDestroy.
                int index = viewPager2.getCurrentItem() + 1;
                viewPager2.setCurrentItem(index % viewPager2.getAdapter().getItemCount());
                sendEmptyMessageDelayed(1, 3000);

            } else if (msg.what == 2) {
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessageDelayed(1, 3000);
            }
        }
    };

    private BaseCsjAdapter<Integer> adapter = new BaseCsjAdapter<Integer>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only view type 0 gets the image holder; other types go to the base adapter.
            if (viewType == 0) {
                return new BaseRecyclerViewHolder(R.layout.welcome_image_item, parent) {
                    private ImageView imageView;

                    @Override
                    public void onBindData(int position) {
                        // The item is a drawable resource id from the list built in onCreate.
                        int intValue = (Integer) getItem(position);
                        imageView.setImageResource(intValue);
                    }
                };
            }
            return super.onCreateViewHolder(parent, viewType);
        }
    };
}
