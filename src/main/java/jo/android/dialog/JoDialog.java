/*
 * Builds a Dialog whose window size comes from its layout XML. setContentView inflates the layout
 * and binds fields and click handlers through FindView. It then scans the raw XML for the first
 * LinearLayout tag and copies that tag's layout_width and layout_height into the window
 * attributes. The dialog registers with HandlerMgr in the constructor and unregisters in dismiss.
 * The setters edit the window attributes in place and return this for chaining, so setHeightPx
 * called after setContentView replaces the height taken from the layout.
 */
package jo.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import droid.frame.activity.HandlerMgr;

import java.io.IOException;

import jo.android.findview.FindView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 窗口的宽高取布局中第一个 LinearLayout 的 layout_width / layout_height
 */
public class JoDialog extends Dialog implements Handler.Callback {

	protected Activity context;

	private View customView;

	public JoDialog(Activity context) {
		super(context);
		this.context = context;
		HandlerMgr.add(this);
	}

	@Override
	public void setContentView(int resID) {
		Window window = getWindow();
		final LayoutInflater inflater = LayoutInflater.from(context);
		// The view is inflated with a null parent, which drops the root's layout params; the
		// window size is read from the XML below instead.
		customView = inflater.inflate(resID, null);
		setContentView(customView);
		FindView.bind(getCustomView(), this);
		final AttributeSet attributeSet;
		final XmlResourceParser xmlParser = context.getResources().getXml(resID);
		{
			{
				/* 不会生成背景 */
				window.setBackgroundDrawableResource(android.R.color.transparent);
			}
			{
				/* 获取宽高 */
				final XmlPullParser xml    = xmlParser;
				AttributeSet m_attributeSet = null;
				int c = 0;
				while (true) {
					try {
						c = xml.next();
					} catch (XmlPullParserException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Only a tag named exactly LinearLayout matches, and the first one in document
					// order wins, which may be a nested one if the root is another view type.
					if (c == XmlPullParser.START_TAG && xml.getName().equals(LinearLayout.class.getSimpleName())) {
						m_attributeSet = Xml.asAttributeSet(xml);
						break;
					}
					if (c == XmlPullParser.END_DOCUMENT) break;
				}
				attributeSet = m_attributeSet;
			}
		}
		TypedArray typedArray = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.layout_width, android.R.attr.layout_height});
		// -2 is wrap_content and is used when the attribute is absent; getLayoutDimension reports
		// match_parent as -1.
		int width = typedArray.getLayoutDimension(0, -2);
		int height = typedArray.getLayoutDimension(1, -2);
		typedArray.recycle();
		attributeSet.getAttributeIntValue(android.R.attr.layout_width, -2);
		attributeSet.getAttributeIntValue(android.R.attr.layout_height, -2);
		xmlParser.close();
		// A width of -1 (match_parent) becomes the screen width in pixels, for example 1080; the
		// height is copied as is, so -1 or -2 stay layout flags.
		final WindowManager.LayoutParams layoutParams = window.getAttributes();
		/* 取布局的高与屏幕的宽高 */
		layoutParams.width = width==-1 ? context.getResources().getDisplayMetrics()
				.widthPixels  :width;
		layoutParams.height = height;
		// Zeroing the decor padding lets a full-width dialog reach the screen edges.
		window.getDecorView().setPadding(0, 0, 0, 0);
	}

	public View getCustomView() {
		return customView;
	}

	public JoDialog setHeightPx(int heightPx) {
		getWindow().getAttributes().height = heightPx;
		return this;
	}

	public JoDialog setBackgroundLight() {
		// A dimAmount of 0 leaves the content behind the dialog undimmed.
		getWindow().getAttributes().dimAmount = 0;
		return this;
	}

	/** 把 Gravity 设定在哪个方向 */
	public JoDialog setLayoutGravity(int gravity) {
		getWindow().setGravity(gravity);
		return this;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Pairs with HandlerMgr.add in the constructor.
		HandlerMgr.remove(this);
	}

}
