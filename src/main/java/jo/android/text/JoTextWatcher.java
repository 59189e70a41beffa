package jo.android.text;

import droid.frame.view.TextWatcherExt;

/**
 * TextWatcher whose callbacks do nothing by default, so a subclass overrides only the ones it
 * needs (usually afterTextChanged). It is TextWatcherExt with no formatting type.
 */
public class JoTextWatcher extends TextWatcherExt {
}
