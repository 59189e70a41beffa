/*
 * Binds the my layout: a LinearLayout root with fifteen required views, namely a header image, six
 * item service texts, nickname, one-key-login and profile texts, four service texts, and an edit
 * image. Both inflate methods lead into bind. bind looks up every view in a fixed order and throws
 * on the first that is absent, so a binding exists only when the whole layout matches. Changing
 * the layout's ids or view types requires matching changes in bind and in the constructor's
 * argument order.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

/**
 * MyBinding
 * 我的主页
 * <p>
 * layout/my.xml
 */
@SuppressWarnings("all")
public final class MyBinding implements ViewBinding {
    /**
     * Typed as LinearLayout; bind casts the passed view to this type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 我的图片头像
     */
    @NonNull
    public final ImageView myHeaderImage;
    /**
     * 我的服务item1
     */
    @NonNull
    public final TextView myItemService1;
    /**
     * 我的服务item2
     */
    @NonNull
    public final TextView myItemService2;
    /**
     * 我的服务item3
     */
    @NonNull
    public final TextView myItemService3;
    /**
     * 我的服务item4
     */
    @NonNull
    public final TextView myItemService4;
    /**
     * 我的服务item5
     */
    @NonNull
    public final TextView myItemService5;
    /**
     * 我的服务item6
     */
    @NonNull
    public final TextView myItemService6;
    /**
     * 我的昵称
     */
    @NonNull
    public final TextView myNickNameText;
    /**
     * 一键登录
     */
    @NonNull
    public final TextView myOneKeyLogin;
    /**
     * Looked up tenth in bind, right after my_one_key_login, and just as required as the others.
     */
    @NonNull
    public final TextView myProfileText;
    /**
     * 我的服务1
     */
    @NonNull
    public final TextView myService1;
    /**
     * 我的服务2
     */
    @NonNull
    public final TextView myService2;
    /**
     * 我的服务3
     */
    @NonNull
    public final TextView myService3;
    /**
     * 我的服务4
     */
    @NonNull
    public final TextView myService4;
    /**
     * 跳转到编辑页面我的
     */
    @NonNull
    public final ImageView myToEdit;

    /**
     * Takes sixteen arguments, many of them consecutive TextViews, so swapping two of them would
     * still compile and silently bind the wrong views. bind's call must follow this order exactly.
     */
    private MyBinding(@NonNull LinearLayout rootView, @NonNull ImageView myHeaderImage,
                      @NonNull TextView myItemService1, @NonNull TextView myItemService2,
                      @NonNull TextView myItemService3, @NonNull TextView myItemService4,
                      @NonNull TextView myItemService5, @NonNull TextView myItemService6,
                      @NonNull TextView myNickNameText, @NonNull TextView myOneKeyLogin,
                      @NonNull TextView myProfileText, @NonNull TextView myService1,
                      @NonNull TextView myService2, @NonNull TextView myService3,
                      @NonNull TextView myService4, @NonNull ImageView myToEdit) {
        this.rootView = rootView;
        this.myHeaderImage = myHeaderImage;
        this.myItemService1 = myItemService1;
        this.myItemService2 = myItemService2;
        this.myItemService3 = myItemService3;
        this.myItemService4 = myItemService4;
        this.myItemService5 = myItemService5;
        this.myItemService6 = myItemService6;
        this.myNickNameText = myNickNameText;
        this.myOneKeyLogin = myOneKeyLogin;
        this.myProfileText = myProfileText;
        this.myService1 = myService1;
        this.myService2 = myService2;
        this.myService3 = myService3;
        this.myService4 = myService4;
        this.myToEdit = myToEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Covariant return, so callers get the LinearLayout without casting.
        return rootView;
    }

    @NonNull
    public static MyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no container layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                    boolean attachToParent) {
        // The inflater never attaches here; addView does it when attachToParent is true, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookup order matches the field order: my_header_image, my_item_service1 to 6,
        // my_nick_name_text, my_one_key_login, my_profile_text, my_service_1 to 4, my_to_edit. For
        // example, with my_service_2 missing, the first eleven succeed, id is left at
        // R.id.my_service_2, and the last three are never searched.
        missingId:
        {
            id = R.id.my_header_image;
            ImageView myHeaderImage = rootView.findViewById(id);
            if (myHeaderImage == null) {
                break missingId;
            }

            // The item ids have no underscore before the digit (my_item_service1), unlike
            // my_service_1 below. Each must match the layout's id exactly.
            id = R.id.my_item_service1;
            TextView myItemService1 = rootView.findViewById(id);
            if (myItemService1 == null) {
                break missingId;
            }

            id = R.id.my_item_service2;
            TextView myItemService2 = rootView.findViewById(id);
            if (myItemService2 == null) {
                break missingId;
            }

            id = R.id.my_item_service3;
            TextView myItemService3 = rootView.findViewById(id);
            if (myItemService3 == null) {
                break missingId;
            }

            id = R.id.my_item_service4;
            TextView myItemService4 = rootView.findViewById(id);
            if (myItemService4 == null) {
                break missingId;
            }

            id = R.id.my_item_service5;
            TextView myItemService5 = rootView.findViewById(id);
            if (myItemService5 == null) {
                break missingId;
            }

            id = R.id.my_item_service6;
            TextView myItemService6 = rootView.findViewById(id);
            if (myItemService6 == null) {
                break missingId;
            }

            id = R.id.my_nick_name_text;
            TextView myNickNameText = rootView.findViewById(id);
            if (myNickNameText == null) {
                break missingId;
            }

            id = R.id.my_one_key_login;
            TextView myOneKeyLogin = rootView.findViewById(id);
            if (myOneKeyLogin == null) {
                break missingId;
            }

            id = R.id.my_profile_text;
            TextView myProfileText = rootView.findViewById(id);
            if (myProfileText == null) {
                break missingId;
            }

            // The service ids have an underscore before the digit, unlike the item service ids
            // above.
            id = R.id.my_service_1;
            TextView myService1 = rootView.findViewById(id);
            if (myService1 == null) {
                break missingId;
            }

            id = R.id.my_service_2;
            TextView myService2 = rootView.findViewById(id);
            if (myService2 == null) {
                break missingId;
            }

            id = R.id.my_service_3;
            TextView myService3 = rootView.findViewById(id);
            if (myService3 == null) {
                break missingId;
            }

            id = R.id.my_service_4;
            TextView myService4 = rootView.findViewById(id);
            if (myService4 == null) {
                break missingId;
            }

            id = R.id.my_to_edit;
            // If the view with this id is not an ImageView, this assignment throws
            // ClassCastException instead of taking the break.
            ImageView myToEdit = rootView.findViewById(id);
            if (myToEdit == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed. The arguments follow the
            // constructor's order, and a root that is not a LinearLayout throws
            // ClassCastException.
            return new MyBinding((LinearLayout) rootView, myHeaderImage, myItemService1,
                    myItemService2, myItemService3, myItemService4, myItemService5, myItemService6,
                    myNickNameText, myOneKeyLogin, myProfileText, myService1, myService2, myService3,
                    myService4, myToEdit);
        }
        // Names only the first missing view, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
