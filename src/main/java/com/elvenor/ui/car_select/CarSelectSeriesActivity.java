/*
 * Series step of brand, series and type selection. It reads the brand passed as "item", loads that
 * brand's series from the server into a CarSeriesAdapter, and opens CarSelectTypeActivity for the
 * tapped series. A result from a child started with request 100 is merged with this screen's
 * launch extras and passed back up.
 */
package com.elvenor.ui.car_select;

import android.content.Intent;
import android.os.Bundle;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarModel;
import com.elvenor.model.CarSeriesResultModel;
import com.elvenor.ui.car.CarSeriesAdapter;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.findview.OnClick;
import jo.android.view.JoRecyclerView;

public class CarSelectSeriesActivity extends BaseCsjActivity {

    private JoRecyclerView mRecyclerView;
    private String brandId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_select_series);
        super.setAppTitle("选车系");

        // The launcher must supply a CarModel under "item"; without it the BrandId read fails.
        CarModel item = (CarModel) getIntent().getSerializableExtra("item");
        this.brandId = item.BrandId;
        CarSeriesAdapter adapter = new CarSeriesAdapter();
        adapter.setViewType(100);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object dataItem) {
                CarModel carModel = (CarModel) dataItem;
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", carModel);
                startActivity(CarSelectTypeActivity.class, bundle);
            }
        });

        // The loading dialog stays up until the series rows have been handed to the adapter.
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
    public void close() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Launch extras overwrite keys of the same name in the child's result before it is
            // forwarded.
            data.putExtras(getIntent().getExtras());
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
