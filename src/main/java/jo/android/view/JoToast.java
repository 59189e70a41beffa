/*
 * Shows a centered toast, short or long, through the application context from BaseApp.
 */
package jo.android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvenor.jo_library.R;

import jo.android.base.BaseApp;
import jo.android.util.DensityUtil;

public class JoToast {
    public static void showShort(String info) {
        show(info, Toast.LENGTH_SHORT);
    }

    public static void showLong(String info) {
        show(info, Toast.LENGTH_LONG);
    }

    private static void show(String info, int shortOrLong) {
        Context context = BaseApp.getContext();
        Toast toast = Toast.makeText(context, info, shortOrLong);
        View view = toast.getView();
        // When the toast has no default view, a custom layout supplies the view and holds the
        // text.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.jo_toast, null);
            TextView txt_info = view.findViewById(R.id.text);
            txt_info.setText(info);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {

            // Otherwise the default message view is restyled in place: 12 sp white text, 8 sp
            // margins and a background with 4 dp corners.
            TextView message = view.findViewById(android.R.id.message);
            message.setTextSize(12);
            message.setTextColor(0xffffffff); //白色
            // The cast requires the message's parent to be a LinearLayout; any other parent throws
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) message.getLayoutParams();
            int padding = DensityUtil.sp2px(8);
            params.leftMargin = padding;
            params.topMargin = padding;
            params.rightMargin = padding;
            params.bottomMargin = padding;
            message.setLayoutParams(params);
            view.setBackground(JoUtil.createRectangleDrawable(0x99343a3b, 0, 0, DensityUtil.dp2px(4)));
            view.setPadding(0, 0, 0, 0);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
