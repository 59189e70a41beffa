/*
 * A TextWatcher that, after each change, passes the Editable to Str.format with 3 and 7 when built
 * with type 1 (phone) or 4 and 8 with type 2 (bank card); any other type, including the
 * no-argument default of 0, leaves the text untouched.
 */
package droid.frame.view;

import android.text.Editable;
import android.text.TextWatcher;

import droid.frame.utils.lang.Str;

/**
 * 自动格式化输入
 */
public class TextWatcherExt implements TextWatcher {
    private final int TYPE_PHONE = 1;// 手机号 3 7
    private final int TYPE_CARD = 2;// 银行卡号 4 8
    private int type;

    public TextWatcherExt() {
    }

    public TextWatcherExt(int type) {
        this.type = type;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable edt) {
        if (this.type == TYPE_PHONE) Str.format(edt, 3, 7);
        else if (this.type == TYPE_CARD) Str.format(edt, 4, 8);
    }
}
