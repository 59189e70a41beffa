package jo.android.findview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 返回值 void, 参数 0 个或者 View v
 * 未指定 id 时按方法名查找 id:
 * on_view -> view
 * onClickView -> View
 * onDataChooseClick -> onDataChooseClick
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
    /**
     * 0 means derive the id from the method name; otherwise used directly.
     */
    int id() default 0;
}
