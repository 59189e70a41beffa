/*
 * Wraps every subclass screen in a shared title-bar layout. onCreate tints the status bar on API
 * 19 and later, then inflates basetitle and caches the title, the content frame and both bar
 * buttons. The setContentView overloads put subclass content inside that frame, so the title bar
 * stays in place. The back key is intercepted for a press-twice-to-exit scheme, in which a Handler
 * clears a flag three seconds after the first press.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.systembar.SystemBarTintManager;
import com.selrevan.carsj.util.T;

public class BaseActivity extends Activity implements View.OnClickListener {
	private TextView mTitleTextView;
	private FrameLayout mContentLayout;
	private ImageButton mBackwardbButton;
	private TextView mForwardButton;
	SystemBarTintManager tintManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent flag and the tint manager are applied only from API 19, so on older
		// versions tintManager stays null.
		if (Build.VERSION.SDK_INT >= 19) {
			
            // 透明状态栏
            setTranslucentStatus(true);
            // 创建状态栏的管理实例
            tintManager = new SystemBarTintManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 使用颜色资源
            tintManager.setStatusBarTintResource(R.color.statusC);
        }
		
		// setupViews must run before any subclass calls setContentView or setTitle, because those
		// use the views it caches.
		setupViews();
	}

	/**
     * 设置状态栏透明
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the translucent-status bit is set or cleared, and the other window flags are
            // kept; the attributes must be written back for the change to apply.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

	private void setupViews() {
		// Calls super so the base layout becomes the window content; this class's own override
		// would use mContentLayout while it is still null.
		super.setContentView(R.layout.basetitle);
		
		mTitleTextView = findViewById(R.id.text_title);
		mContentLayout = findViewById(R.id.layout_content);
		
		mBackwardbButton = findViewById(R.id.button_backward);
		mForwardButton = findViewById(R.id.button_forward);
		
	}
	
	/**
	 * INVISIBLE keeps the button's space in the bar, while VISIBLE shows it again. The null check
	 * covers a layout without that id.
	 */
	protected void showBackwardView(int rId, boolean show) {
		if (mBackwardbButton != null) {
			if (show) {
				mBackwardbButton.setVisibility(View.VISIBLE);
			} else {
				mBackwardbButton.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	protected void showForwardView(int resid, boolean show) {
		if (mForwardButton != null) {
			if (show) {
				mForwardButton.setVisibility(View.VISIBLE);
				mForwardButton.setText(resid);
			} else {
				mForwardButton.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Works like the two-argument version, and also draws the icon to the right of the text.
	 */
	protected void showForwardView(int resid, boolean show, int iconResId) {
		if (mForwardButton != null) {
			if (show) {
				mForwardButton.setVisibility(View.VISIBLE);
				mForwardButton.setText(resid);
				Drawable dra= getResources().getDrawable(iconResId);  
	            //设置图标大小  
				dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
				// setCompoundDrawables draws nothing without bounds, which is why the bounds are
				// set to the drawable's minimum size first.
				mForwardButton.setCompoundDrawables(null, null, dra, null);
			} else {
				mForwardButton.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public void onBackward(View v) {
		finish();
	}
	
	/**
	 * Empty hook that subclasses override to react to the forward button.
	 */
	protected void onForward(View v) {
		
	}

	@Override
	public void setTitle(int titleId) {
		mTitleTextView.setText(titleId);
	}
	
	@Override
    public void setTitle(CharSequence title) {  
		mTitleTextView.setText(title);
    }
	
	@Override
	public void setTitleColor(int color) {
		mTitleTextView.setTextColor(color);
    }


	@Override
	public void setContentView(int layoutResID) {
		// Replaces whatever the frame held, inflates straight into it, and calls onContentChanged
		// so subclasses still get that callback.
		mContentLayout.removeAllViews();
		View.inflate(this, layoutResID, mContentLayout);
		onContentChanged();
	}

	@Override
	public void setContentView(View view) {
		mContentLayout.removeAllViews();
		mContentLayout.addView(view);
		onContentChanged();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		mContentLayout.removeAllViews();
		mContentLayout.addView(view, params);
		onContentChanged();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Ids other than the two bar buttons fall through and are ignored.
		switch (viewId) {
		case R.id.button_backward:
			onBackward(v);
			break;
		case R.id.button_forward:
			onForward(v);
			break;
		}		
	}
	
	/**
	 * True only during the three seconds after a first back press.
	 */
	private boolean isExit = false;

    /**
     * Any message to this handler resets isExit to false.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    /**
     * The first press sets isExit and queues the reset after 3000 ms. A second press before that
     * message arrives calls restartPackage for this package and ends the process with
     * System.exit(0).
     */
    protected void onBackKeyDown() {
            if (isExit == false) {
                isExit = true;
                T.showShort(getApplicationContext(), "再按一次退出程序");
                mHandler.sendEmptyMessageDelayed(0, 3000); // 3秒

            } else {
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.restartPackage(getPackageName());
                System.exit(0);

            }


    }
    //keydown事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because super is skipped for the back key, the default back handling never starts, and
        // the double-press logic decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKeyDown();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


}
