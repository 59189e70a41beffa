/*
 * Lists the car series of the single brand passed in the "item" extra. It shows the brand name and
 * image in the title, fetches that brand's series by brandId, and hands them to CarSeriesAdapter.
 * When a child screen started with request code 100 returns OK, this screen forwards the result to
 * its own caller and closes.
 */
package com.elvenor.ui.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarModel;
import com.elvenor.model.CarSeriesResultModel;

import jo.android.findview.OnClick;
import jo.android.view.JoRecyclerView;

public class CarSeriesListActivity extends BaseCsjActivity {

    private JoRecyclerView mRecyclerView;
    private String brandId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_series_list);
        CarModel data = (CarModel) getIntent().getSerializableExtra("item");
        // The brand id is kept for the series request. The "item" extra must be present, since its
        // fields are read directly.
        brandId = data.BrandId;
        setAppTitle(data.BrandName);

        ImageView imageView = findViewById(R.id.app_title_center_imageView);
        imageView.setVisibility(View.VISIBLE);
        loadImage(imageView, data.BrandImg, 0, 4);

        CarSeriesAdapter adapter = new CarSeriesAdapter();
        mRecyclerView.setAdapter(adapter);
        showLoadingDialog();
        AppHttp2.carSeriesList(new JoHttpCallback2<CarSeriesResultModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarSeriesResultModel> resp) {
                adapter.setBrands(resp.result.rows);
                dismissLoadingDialog();
            }
        }, brandId);
    }

    @OnClick
    public void car_select_series_close() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // This screen's own extras are merged into the child's result, so the caller receives
            // both the pick and the original brand item.
            data.putExtras(getIntent().getExtras());
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
