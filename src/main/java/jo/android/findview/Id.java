/*
 * Marks a View field with the exact resource id FindView assigns to it, bypassing the
 * field-name-to-id-name suffix matching.
 */
package jo.android.findview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 * activity = this;
 * view     = activity.window.decorView.getChildAt(0);
 * 定位到:
 * view.findViewById(R.id.MyMagicTextView)
 * </pre>
 * */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
    int value();
}
