// Stand-in for the city picker library's OnWheelChangedListener: told when a WheelView's current item changes.
package com.lljjcoder.style.citypickerview.widget.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
