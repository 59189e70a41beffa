/*
 * Provides the same title-bar shell on AppCompatActivity. onCreate inflates basetitle2, caches the
 * title, the content frame and the bar buttons, and registers this class as the buttons' click
 * listener so taps reach onBackward and onForward. The setContentView overloads place subclass
 * content inside the cached frame. The back key uses a press-twice scheme, in which a delayed
 * Handler message clears the exit flag after three seconds.
 */
package com.selrevan.carsj.activity;

import android.graphics.drawable.Drawable;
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

import androidx.appcompat.app.AppCompatActivity;

import com.selrevan.carsj.R;
import com.selrevan.carsj.systembar.SystemBarTintManager;
import com.selrevan.carsj.util.T;

public class BaseAppActivity extends  AppCompatActivity implements View.OnClickListener {
	private TextView mTitleTextView;
	private FrameLayout mContentLayout;
	private ImageButton mBackwardbButton;
	private TextView mForwardButton;
	SystemBarTintManager tintManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No status-bar tinting happens here, and this class never assigns tintManager.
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
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

	private void setupViews() {
		// Uses super so the shell layout fills the window; this class's override would touch
		// mContentLayout before it is set.
		super.setContentView(R.layout.basetitle2);
		
		mTitleTextView = findViewById(R.id.text_title);
		mContentLayout = findViewById(R.id.layout_content);
		
		mBackwardbButton = findViewById(R.id.button_backward);
		mForwardButton = findViewById(R.id.button_forward);
		
		//返回
		mBackwardbButton.setOnClickListener(this);
		// Both ids must exist in basetitle2, because these calls have no null check.
		mForwardButton.setOnClickListener(this);
		
	}
	
	/**
	 * INVISIBLE keeps the button's space in the bar; the null check covers a layout without the
	 * button.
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
	 * Also places the icon to the right of the forward text once bounds are set, since compound
	 * drawables without bounds are not drawn.
	 */
	protected void showForwardView(int resid, boolean show, int iconResId) {
		if (mForwardButton != null) {
			if (show) {
				mForwardButton.setVisibility(View.VISIBLE);
				mForwardButton.setText(resid);
				Drawable dra= getResources().getDrawable(iconResId);  
	            //设置图标大小  
				dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
				mForwardButton.setCompoundDrawables(null, null, dra, null);
			} else {
				mForwardButton.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Reached from the back button through onClick and closes only this screen.
	 */
	public void onBackward(View v) {
		finish();
	}
	
	/**
	 * Empty hook that subclasses override for the forward button.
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
		// Clears the frame and inflates into it, then fires onContentChanged as the framework
		// version would.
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
		// Only the two bar button ids are dispatched; any other view is ignored.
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
	 * Stays true for three seconds after a first back press.
	 */
	private boolean isExit = false;

    /**
     * A delayed message arriving here clears isExit, which ends the window for a second press.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    /**
     * The first press arms isExit and schedules the reset 3000 ms later. A second press inside
     * that window finishes this activity and then ends the process with System.exit(0).
     */
    protected void onBackKeyDown() {
            if (isExit == false) {
                isExit = true;
                T.showShort(getApplicationContext(), "再按一次退出程序");
                mHandler.sendEmptyMessageDelayed(0, 3000); // 3秒

            } else {
                finish();
            	System.exit(0);
           }


    }
    //keydown事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping super for the back key keeps the default back handling from starting.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKeyDown();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


}
