/*
 * Shows the car parameter configuration screen by hosting a CarSeriesConfigFragment in
 * fragment_container under the title 参数配置.
 */
package com.elvenor.ui.car;

import android.os.Bundle;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.ui.car_series.CarSeriesConfigFragment;

import jo.android.view.JoWebView;

/**
 * <pre>
 * 参数配置
 * </pre>
 */

public class CarConfigActivity extends BaseCsjActivity {

    private JoWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_config);
        setAppTitle("参数配置");

        CarSeriesConfigFragment fragment = new CarSeriesConfigFragment();

        // Added only on first creation; after recreation the fragment manager restores the earlier
        // fragment, so adding again would stack a duplicate.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
    }

}
