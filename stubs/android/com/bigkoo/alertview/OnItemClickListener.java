// Stand-in for AlertView's OnItemClickListener: position is the index among the destructive then other buttons, -1 for cancel.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
