/*
 * Brand picker screen that uses a list passed in by NewEnergySelectActivity or, for other callers,
 * fetches the list from the server and caches it in AppData. In both cases the data goes to the
 * base index activity's initView. A result coming back from a child screen is relayed to this
 * screen's own caller.
 */
package com.elvenor.ui.car_select;

import android.content.Intent;
import android.os.Bundle;

import com.elvenor.R;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarBrandResultModel;
import com.elvenor.ui.car_brand.BaseCarBrandIndexActivity;
import com.elvenor.ui.car_new_energy.NewEnergySelectActivity;

import jo.android.findview.OnClick;

/**
 * 描述：品牌选择页面
 */

public class CarSelectBrandActivity extends BaseCarBrandIndexActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_select_brand, false);
        super.setAppTitle("选品牌");
        super.setAppTitleFitSystemWindows();

        String from = getIntent().getStringExtra("from");
        // Only the NewEnergySelectActivity caller may supply a preloaded list; if its "data" extra
        // is absent the list is fetched as for every other caller.
        if (NewEnergySelectActivity.class.getSimpleName().equals(from)) {
            CarBrandResultModel res = (CarBrandResultModel) getIntent().getSerializableExtra("data");
            if (res == null) {
                loadData();
            } else {
                initView(res);
            }
        } else {
            loadData();
        }
    }

    private void loadData() {
        AppHttp2.carBrandList(new JoHttpCallback2<CarBrandResultModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarBrandResultModel> resp) {
                CarBrandResultModel data = resp.result.data;
                AppData.setBrandListModel(data);
                initView(data);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // When request 100 returns OK, the launch extras are merged into the child's result,
            // replacing any keys both share, and the merged result is passed up before closing.
            data.putExtras(getIntent().getExtras());
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick
    public void close() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations turns off the closing transition.
        overridePendingTransition(0, 0);
    }
}
