/*
 * Finishes itself as soon as it is created, so it never shows any content.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.os.Bundle;

public class CloseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
