/*
 * Dialog configured at construction to show the progress layout centred on a light background;
 * show(String) opens it through JoDialog's show().
 */
package jo.android.view;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elvenor.jo_library.R;

import jo.android.dialog.JoDialog;

public class JoProgressDialog extends JoDialog {
    private TextView messageText;


    public JoProgressDialog(@NonNull Activity context) {
        super(context);
        setContentView(R.layout.jo_progress_dialog);
        setLayoutGravity(Gravity.CENTER);
        setBackgroundLight();
    }

    public void show(String message){
        super.show();
    }
}
