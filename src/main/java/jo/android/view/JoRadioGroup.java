/*
 * RadioGroup whose selection is set and read by button label rather than by id, scanning the
 * direct RadioButton children in order.
 */
package jo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 单选
 */
public class JoRadioGroup extends RadioGroup {
    public JoRadioGroup(Context context) {
        super(context);
    }

    public JoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setText(CharSequence text){
        for (int i = 0; i < this.getChildCount(); i++) {
            View view = this.getChildAt(i);
            if (view instanceof RadioButton){
               RadioButton radioButton = (RadioButton)view;
                // A text that matches no button leaves every RadioButton unchecked.
                if (radioButton.getText().equals(text)) {
                    radioButton.setChecked(true);
                }else{
                    radioButton.setChecked(false);
                }
            }
        }
    }

    public CharSequence getText(){
        for (int i = 0; i < this.getChildCount(); i++) {
            View view = this.getChildAt(i);
            if (view instanceof RadioButton){
                RadioButton radioButton = (RadioButton)view;
                // Returns the text of the first checked button in child order.
                if (radioButton.isChecked()) {
                   return radioButton.getText();
                }
            }
        }
        // An empty string, not null, means no direct RadioButton child is checked, including when
        // there are none.
        return "";
    }
}
