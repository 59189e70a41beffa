/*
 * Extends the app-compat text view with attribute-driven styling. On inflation it reads colors,
 * stroke, radius, a format mode and two span expressions. It can reformat numeric text with
 * thousands separators, then applies size and color spans and passes the shape attributes to
 * JoUtil, which builds the rounded background. In mode 1 it keeps a DecimalFormat that
 * setText(String) reuses on every later update, after which setupStyle re-applies the spans to the
 * new text. Mode 2 draws a horizontal line through the middle in onDraw, and the one-argument
 * constructor reads no attributes at all.
 */
package jo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.icu.text.DecimalFormat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.elvenor.jo_library.R;

import java.util.ArrayList;
import java.util.List;

public class JoTextView extends AppCompatTextView {


    /**
     * Raw joTextSize expression: comma-separated entries, each either a bare size or
     * start_end#size; setupStyle re-reads it after every setText(String).
     */
    private String joTextSize;

    public JoTextView(Context context) {
        super(context);
    }

    private int joSolidColor;
    private int joStrokeColor;
    /**
     * Pixels; set only when the attribute text contains dp, otherwise 0; read only by
     * setJoSolidColor.
     */
    private int joStrokeWidth;
    /**
     * Radius text kept unparsed; JoUtil splits it into corners when a background is built.
     */
    private String joRadius;
    private String joTextColor;

    public JoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleCustomAttrs(context, attrs);
    }

    public JoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleCustomAttrs(context, attrs);
    }


    /**
     * 1 means thousands-separated number, 2 means a line through the middle; any other value
     * behaves like 0.
     */
    private int joFormat = 0;
    /**
     * Non-null only in mode 1, and its presence alone makes setText(String) reformat.
     */
    private DecimalFormat decimalFormat;

    private void handleCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JoTextView);
        joSolidColor = a.getColor(R.styleable.JoTextView_joSolidColor, Color.TRANSPARENT);
        joStrokeColor = a.getColor(R.styleable.JoTextView_joStrokeColor, Color.TRANSPARENT);
        String strokeWidth = a.getString(R.styleable.JoTextView_joStrokeWidth);
        // A width without dp leaves joStrokeWidth at 0; the background built below parses the same
        // attribute separately through JoUtil.dp2px.
        if (strokeWidth != null && strokeWidth.contains("dp")) {
            joStrokeWidth = dp2px(Float.parseFloat(strokeWidth.replace("dp", "")));
        }
        joRadius = a.getString(R.styleable.JoTextView_joRadius);
        joFormat = a.getInt(R.styleable.JoTextView_joFormat, 0);
        if (joFormat == 1) {//数字格式化,千位分隔
            // The pattern groups thousands and keeps at most two decimals, e.g. 1234567.891
            // becomes 1,234,567.89.
            decimalFormat = new DecimalFormat(",###.##");
            if (getText() != null && !getText().toString().isEmpty()) {
                // Existing commas are stripped first so already-grouped XML text parses;
                // non-numeric text throws NumberFormatException.
                String ret = decimalFormat.format(Double.valueOf(getText().toString().replace(",", "")));
                // super.setText bypasses the String overload, which would format a second time and
                // run setupStyle before the span expressions are read.
                super.setText(ret);
            }
        }
        joTextSize = a.getString(R.styleable.JoTextView_joTextSize);
        joTextColor = a.getString(R.styleable.JoTextView_joTextColor);
        // Runs after formatting so span indexes refer to the formatted text.
        setupStyle();
        // Reads the same TypedArray, so recycle has to come after it.
        JoUtil.processAttribute(this, a,
                R.styleable.JoTextView_joSolidColor,
                R.styleable.JoTextView_joStrokeColor,
                R.styleable.JoTextView_joStrokeWidth,
                R.styleable.JoTextView_joRadius);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (joFormat == 2) {//中划线，直接在中间画一条横线
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#999999"));
            paint.setStrokeWidth(3);
            // Integer division: a height of 41 px puts the line at y=20.
            float centreY = this.getHeight() / 2;
            canvas.drawLine(0, centreY, this.getWidth(), centreY, paint);
        }
    }


    /**
     * index holds where the previous entry ended, so a bare entry covers from there to the end of
     * the text. With 9-character text, 0_5#14sp,16sp gives 0–5 at 14sp and then 5–9 at 16sp.
     */
    private void setupStyle() {
        if (joTextSize != null && length() > 0) {
            System.out.println("#######" + joTextSize);
            String[] tmp = joTextSize.split(",");
            int index = 0;
            for (String t : tmp) {
                String[] ta = t.split("#");
                if (ta.length == 1) {
                    setTextSize(index, getText().length(), ta[0]);
                    index = getText().length();
                } else {
                    String[] tmps = ta[0].split("_");
                    if (tmps.length == 1) {
                        // An entry containing # must carry both bounds, as start_end.
                        throw new RuntimeException("joTextSize表达式错误,#之前必须有两个下标,用_分割 " + ta);
                    }
                    int start = Integer.valueOf(tmps[0]);
                    int end = Integer.valueOf(tmps[1]);
                    // A negative start counts back from the end, and so does an end of 0 or less,
                    // so -3_0 on 9 characters covers 6–9.
                    if (start < 0) {
                        start = getText().length() + start;
                    }
                    if (end <= 0) {
                        end = getText().length() + end;
                    }
                    setTextSize(start, end, ta[1]);
                    index = end;
                }
            }
        }
        // Unlike sizes, colors are applied even when the text is empty.
        if (joTextColor != null) {
            String[] tmp = joTextColor.split(",");
            int index = 0;
            for (String t : tmp) {
                String[] ta = t.split("#");
                // An entry such as #FF0000 splits into an empty prefix and the color, so it is
                // treated like a bare color running from index to the end.
                if (ta.length == 1 || ta[0].equals("")) {
                    setTextColor(index, getText().length(), ta.length == 1 ? ta[0] : ta[1]);
                    index = getText().length();
                } else {
                    String[] tmps = ta[0].split("_");
                    if (tmps.length == 1) {
                        throw new RuntimeException("JoTextColor颜色表达式错误,#之前必须有两个下标,用_分割 " + ta);
                    }
                    int start = Integer.valueOf(tmps[0]);
                    int end = Integer.valueOf(tmps[1]);
                    if (start < 0) {
                        start = getText().length() + start;
                    }
                    if (end <= 0) {
                        end = getText().length() + end;
                    }
                    setTextColor(start, end, ta[1]);
                    index = end;
                }
            }
        }
    }

    /**
     * Copies the current text with its spans, so spans from earlier entries stay. Passing a
     * builder selects TextView's CharSequence setText, not the String overload, so there is no
     * reformatting and no re-entry into setupStyle. A missing leading # is added before
     * Color.parseColor.
     */
    private void setTextColor(int start, int end, String t) {
        if (!t.startsWith("#")) {
            t = "#" + t;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(getText());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(t));
        builder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(builder);

    }

    /**
     * Values containing sp go through font scaling. Anything else is read as dp, with dip accepted
     * too and a bare number treated as dp.
     */
    private void setTextSize(int start, int end, String t) {
        if (t.startsWith("#")) {
            t = t.substring(1);
        }
        int size;
        if (t.contains("sp")) {
            size = sp2px(Float.parseFloat(t.replace("sp", "")));
        } else {
            size = dp2px(Float.parseFloat(t.replace("dip", "").replace("dp", "")));
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(getText());
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
        builder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(builder);
    }

    /**
     * Rounds to nearest: 14sp at scale 2.75 gives 38.5 + 0.5, so 39.
     */
    public int sp2px(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Truncates: 1.5dp at density 3 gives 4.
     */
    public int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Collects every laid-out line and then picks one. Before layout the line count is 0, so any
     * index returns an empty string, as does an index past the last line. A negative index throws.
     */
    public CharSequence getLineText(int line) {
        List<CharSequence> lines = new ArrayList<>();
        int count = getLineCount();
        for (int i = 0; i < count; i++) {
            int start = getLayout().getLineStart(i);
            int end = getLayout().getLineEnd(i);
            lines.add(getText().subSequence(start, end));
        }
        if (line >= lines.size()) {
            return "";
        } else {
            return lines.get(line);
        }
    }


    /**
     * Only String arguments reach this overload; CharSequence arguments go straight to TextView
     * and skip formatting and spans. New text carries no spans, so setupStyle runs again.
     */
    public void setText(String s) {
        if (decimalFormat != null) {
            super.setText(decimalFormat.format(Double.valueOf(s.replace(",", ""))));
        } else {
            super.setText(s);
        }
        setupStyle(); //再次初始化样式
    }

    /**
     * Drops the grouping commas, leaving text that Double.valueOf can parse.
     */
    public String getTextPlain() {
        return getText().toString().replace(",", "");
    }

    /**
     * Parses the given color string and rebuilds the background with the stroke and radius
     * captured from XML.
     */
    public void setJoSolidColor(String joSolidColor) {
        setBackground(JoUtil.createRectangleDrawable(this, Color.parseColor(joSolidColor), joStrokeColor, joStrokeWidth, joRadius));
    }
}
