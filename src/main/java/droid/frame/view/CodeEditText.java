/*
 * An EditText for a row of sibling code boxes: pressing delete clears the last filled box in the
 * row, whichever box has focus, and moves focus back one box. Every child of the parent must be an
 * EditText, or the cast throws.
 */
package droid.frame.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

public class CodeEditText extends EditText {
    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                EditText editText = (EditText) parent.getChildAt(i);
                if (!TextUtils.isEmpty(editText.getText())) {
                    editText.setText("");
                    if (i > 0) {
                        EditText preEditText = (EditText) parent.getChildAt(i - 1);
                        preEditText.requestFocus();
                    } else {
                        editText.requestFocus();
                    }
                    break;
                }
            }
            // Returning false without calling super skips the field's own delete handling; e.g.
            // boxes "4","7","" clear index 1 and focus index 0.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
