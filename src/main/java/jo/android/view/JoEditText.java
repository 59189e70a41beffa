/*
 * EditText with two optional behaviors chosen by attributes: joFormat 1 attaches a watcher that
 * regroups digits with thousands separators while typing, and joClear shows the right compound
 * drawable only while there is text and clears the field when it is tapped. The tap is detected by
 * a touch listener that compares the touch x with the right drawable's bounds. The overridden
 * addTextChangedListener detaches the grouping watcher before adding any watcher, and the grouping
 * watcher relies on that when it re-attaches itself.
 */
package jo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.elvenor.jo_library.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class JoEditText extends AppCompatEditText {

    /**
     * Stays null unless joFormat is 1.
     */
    public JoTextWatcher defaultTextWatcher;

    public JoEditText(Context context) {
        super(context);
    }

    public JoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JoEditText);
        int format = typedArray.getInt(R.styleable.JoEditText_joFormat, 0);
        // 设置输入框格式
        if (format == 1) {
            defaultTextWatcher = new JoTextWatcher();
            addTextChangedListener(defaultTextWatcher);
        }

        // The jo background attributes are passed to JoUtil.processAttribute only when the view
        // has no background already.
        if (getBackground() == null) {
            JoUtil.processAttribute(this, typedArray,
                    R.styleable.JoEditText_joSolidColor,
                    R.styleable.JoEditText_joStrokeColor,
                    R.styleable.JoEditText_joStrokeWidth,
                    R.styleable.JoEditText_joRadius);
        }

        boolean isClear = typedArray.getBoolean(R.styleable.JoEditText_joClear, false);
        // 设置一键清除功能
        if (isClear) {
            // Captured once so the right drawable can be restored after being hidden; the order is
            // left, top, right, bottom, so index 2 is the right one.
            final Drawable[] compoundDrawables = getCompoundDrawables();
            if (getText() != null && getText().length() > 0) {
                setDrawableClickListener(2, rightDrawableClickListener);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3]);
            }
            // Added through super so that this clear watcher does not detach the grouping watcher.
            super.addTextChangedListener(new jo.android.text.JoTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
                        setDrawableClickListener(2, rightDrawableClickListener);
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3]);
                        // The right drawable is already null here, so this call returns early; the
                        // touch listener stays attached but finds no drawable to hit.
                        setDrawableClickListener(2, null);
                    }
                }
            });
        }
        typedArray.recycle();
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // A watcher added from outside detaches the grouping watcher; the grouping watcher re-adds
        // itself through here after each reformat, so removing then adding keeps one copy of it
        // attached.
        removeTextChangedListener(defaultTextWatcher);
        super.addTextChangedListener(watcher);
    }

    private final OnClickListener rightDrawableClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setText("");
        }
    };

    private Map<Integer, OnTouchListenerExt> clickMap = new HashMap<>();

    /**
     * The first listener given for a position is cached in clickMap and reused; later calls for
     * that position only re-attach it, and setOnTouchListener replaces any other touch listener on
     * the view. Does nothing while there is no right drawable.
     */
    public void setDrawableClickListener(int rightOrLeft, final OnClickListener clickListener) {
        if (getCompoundDrawables()[2] == null) {
            return;
        }
        if (clickMap.get(rightOrLeft) == null) {
            clickMap.put(rightOrLeft, new OnTouchListenerExt(rightOrLeft, clickListener));
        }
        setOnTouchListener(clickMap.get(rightOrLeft));
    }


    public class JoTextWatcher implements TextWatcher {
        /**
         * ",###" groups digits in threes, so 1234567 formats as "1,234,567".
         */
        private String format = ",###";
        private DecimalFormat decimalFormat = new DecimalFormat(format);
        private String beforeTextStr;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeTextStr = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String partOne;
            String partTwo;
            if (s.toString().length() == 0) {
                return;
            }

            if (count == 0) {
                // 删除
                if (beforeTextStr.subSequence(start, start + before).equals(",")) {
                    partOne = s.toString().substring(0, start);
                    partTwo = s.toString().substring(start + before);
                    String s5 = partOne + partTwo;
                    getText().delete(start - 1, start);
                    return;
                }
            } else {
                // 添加
                if (s.toString().contains(".")) {
                    // Inserted text is removed when the result contains a dot, so only whole
                    // numbers are kept.
                    getText().delete(start, start + count);
                    return;
                }
            }
            // Detached during the rewrite so setText below does not re-enter this method.
            removeTextChangedListener(this);
            // 删除增加都执行这里
            String digits = s.toString().replace(",", "");
            String formatted;
            try {
                // Parsing as a long drops leading zeros, so "007" shows as "7"; text that is not a
                // long, such as letters or a value past Long.MAX_VALUE, stays as typed.
                formatted = decimalFormat.format(Long.valueOf(digits));
            } catch (NumberFormatException e) {
                addTextChangedListener(this);
                return;
            }
            int indexFirst = getSelectionStart();
            int indexLast = getSelectionEnd();

            // The cursor moves by the change in the number of commas. For example, typing the fourth
            // digit turns "1234" into "1,234" and shifts the cursor by 1. It is then clamped to
            // the new length.
            int lengthChange = formatted.length() - s.toString().length();
            if (lengthChange != 0) {
                indexFirst = Math.max(0, indexFirst + lengthChange);
                indexLast = Math.max(0, indexLast + lengthChange);
            }

            setText(formatted);

            if (indexFirst > formatted.length()) {
                indexFirst = formatted.length();
            }
            if (indexLast > formatted.length()) {
                indexLast = formatted.length();
            }

            setSelection(indexFirst, indexLast);
            addTextChangedListener(this);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    private class OnTouchListenerExt implements OnTouchListener {
        private int position;
        private OnClickListener clickListener;

        public OnTouchListenerExt(int rightOrLeft, OnClickListener clickListener) {
            position = rightOrLeft;
            this.clickListener = clickListener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only a press on the right drawable (position 2) counts: with width 500, right
            // padding 20 and a 40-pixel drawable, x from 440 to 480 hits. Hits are consumed;
            // anything else returns false so ordinary editing touches go through.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && position == 2) {
                if (getCompoundDrawables()[position] != null) {
                    if (event.getX() >= getWidth() - getPaddingRight()
                            - getCompoundDrawables()[position].getBounds().width()) {
                        if (event.getX() <= getWidth() - getPaddingRight()) {
                            clickListener.onClick(null);
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }


    /**
     * Text without grouping commas, so "1,234" gives "1234".
     */
    public String getTextPlain() {
        return getText().toString().replace(",", "");
    }
}
