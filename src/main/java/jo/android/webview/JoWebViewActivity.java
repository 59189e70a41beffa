/*
 * An abstract activity that builds a WebView in onCreate and sets it up with JavaScript, pinch
 * zoom with no on-screen controls, a wide viewport, GBK as the default encoding and a 50% starting
 * scale. It then loads the URL given in the intent's "url" extra. The back key steps back through
 * the page history first, and passes to onBackPressed with RESULT_CANCELED only when there is no
 * history left.
 */
package jo.android.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import jo.android.base.BaseActivity;
import jo.android.view.JoWebView;

public abstract class JoWebViewActivity extends BaseActivity
{
	protected WebView		mWebView;
	protected WebSettings	mWebSettings;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// An override must call setContentView itself, as the default here does, because nothing
		// else in this activity attaches the view.
		mWebView = createWebView();
		mWebSettings = mWebView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mWebSettings.setSupportZoom(true);
		//设置WebView能支持手势缩放
		mWebSettings.setBuiltInZoomControls(true);
		//隐藏原生的缩放控件
		mWebSettings.setDisplayZoomControls(false);
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setDefaultTextEncodingName("gbk");
		mWebView.setInitialScale(50);
		loadUrl(getIntent().getStringExtra("url"));
	}

	protected WebView createWebView()
	{
		JoWebView view = new JoWebView(this);
		setContentView(view);
		return view;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (event.getAction() == KeyEvent.ACTION_DOWN)
			{
				if (event.getRepeatCount() == 0)
				{
					if (mWebView.canGoBack())
					{
						mWebView.goBack();// 返回前一个页面
					}
					else
					{
						setResult(RESULT_CANCELED);
						onBackPressed();
					}
					// Only the first back key-down is consumed here, while key-up and repeated
					// presses go on to super.
					return false;
				}
			}
		}

		return super.dispatchKeyEvent(event);
	}

	public WebView getWebView()
	{
		return mWebView;
	}

	protected void loadUrl(String url)
	{
		mWebView.loadUrl(url);
	}
}
