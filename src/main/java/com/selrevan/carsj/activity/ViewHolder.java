/*
 * Holds four `TextView` references as public fields, with no behaviour of its own.
 */
package com.selrevan.carsj.activity;

import android.widget.TextView;

class ViewHolder {
    public TextView xsnr1;

    public TextView xsnr2;

    public TextView xsnr3;

    public TextView xsnr4;
}
