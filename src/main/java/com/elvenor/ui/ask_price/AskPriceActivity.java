/*
 * Price-inquiry form for the car passed in as the "item" extra. On start it loads the series'
 * models and shows the first one's name and price. Child screens return the chosen model, city and
 * dealers through onActivityResult under request codes 100, 101 and 103. An unticked agreement box
 * sends the user to a confirm dialog (request 102) that can tick it. Submitting checks the fields
 * in a fixed order, posts the inquiry and closes on success. Open and close animations are turned
 * off.
 */
package com.elvenor.ui.ask_price;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarModel;
import com.elvenor.model.CarSeriesHomeModel;
import com.elvenor.model.DealerModel;
import com.elvenor.ui.car_select.CarSelectTypeFromAskPriceActivity;
import com.elvenor.ui.car_series.CarSelectCityActivity;
import com.elvenor.ui.car_series.CarSelectDealerActivity;

import droid.frame.utils.sqlite.TUtils;

import java.util.ArrayList;
import java.util.List;

import jo.android.findview.OnClick;
import jo.android.view.JoToast;

public class AskPriceActivity extends BaseCsjActivity {

    private EditText mName, mPhone, mCity, mDealer;
    private TextView mCarTypeName, mCarPrice;
    private CheckBox mCheckBox;
    private TextView mUserService;
    private ArrayList<CarSeriesHomeModel.CarInnerModel> items;
    private CarModel carModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate to suppress the entry animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_price);

        Intent intent = getIntent();
        // The extra is required, because carModel.SeriesId is read for the request below.
        carModel = (CarModel) intent.getSerializableExtra("item");

        mUserService.setText(getClickableSpan());
        mUserService.setMovementMethod(LinkMovementMethod.getInstance());

        AppHttp2.carSeriesHome(new JoHttpCallback2<CarSeriesHomeModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarSeriesHomeModel> resp) {
                // items is kept for car_typeName, which hands it to the model picker; until this
                // answer arrives it is null.
                items = new ArrayList<>(resp.result.data.ModelList);
                List<CarModel> carTypes = AppData.carSeries2Type(items, null);
                // If no models come back, the form shows a toast and closes, since there is
                // nothing to ask about.
                if (carTypes.size() > 0) {
                    CarModel model = carTypes.get(0);
                    initView(model);
                } else {
                    JoToast.showShort("无相关车型数据");
                    finish();
                }
            }
        }, carModel.SeriesId);
    }

    private void initView(CarModel item) {
        mCarTypeName.setText(item.TypeName);
        mCarPrice.setText(item.getShowPrice());
        // Both the first model and any model picked under request 100 go through
        // TUtils.copyProperties with carModel, whose SeriesId and getTypeId() are what ask_price
        // submits.
        TUtils.copyProperties(carModel, item);
    }

    @OnClick
    public void ask_price() {
        // Checks run in order (agreement, name, phone, city, dealer) and the first failure stops
        // the submit. The dealer check reads the tag rather than the text, because the tag holds
        // the dealer ids.
        if (!mCheckBox.isChecked()) {
            // Returning RESULT_OK only ticks the box; the user must tap submit again.
            startActivityForResult(AskPriceConfirmDialogActivity.class, 102);
        } else if (isEmpty(mName)) {
            JoToast.showShort("请输入姓名");
        } else if (isEmpty(mPhone)) {
            JoToast.showShort("请输入电话");
        } else if (isEmpty(mCity)) {
            JoToast.showShort("请选择城市");
        } else if (isEmpty(mDealer.getTag())) {
            JoToast.showShort("请选择经销商");
        } else {
            // The last argument is the comma-joined dealer id string set in onActivityResult.
            AppHttp2.askPrice(new JoHttpCallback2<String>() {
                @Override
                public void onSuccess(ApiResponse2<String> resp) {
                    JoToast.showShort("提交成功");
                    finish();
                }
            }, carModel.SeriesId, carModel.getTypeId(), mName.getText(), mPhone.getText(), mCity.getText(), mDealer.getTag().toString());
        }
    }

    @OnClick
    public void car_typeName() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("items", items);
        startActivityForResult(CarSelectTypeFromAskPriceActivity.class, 100, bundle);
    }

    @OnClick
    public void ask_price_city() {
        Bundle bundle = new Bundle();
        bundle.putString("city", mCity.getText().toString());
        startActivityForResult(CarSelectCityActivity.class, 101, bundle);
    }

    @OnClick
    public void ask_price_dealer() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", carModel);
        CharSequence text = mCity.getText();
        if (isEmpty(text)) {
            JoToast.showShort("请选择城市");
            return;
        }
        // Only the part before the first "-" is sent: "X-Y" sends "X", and text without "-" is
        // sent whole.
        bundle.putString("city", text.toString().split("-")[0]);
        startActivityForResult(CarSelectDealerActivity.class, 103, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            initView((CarModel) data.getSerializableExtra("item"));
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            String stringExtra = data.getStringExtra("city");
            mCity.setText(stringExtra);
        }
        if (requestCode == 102 && resultCode == RESULT_OK) {
            mCheckBox.setChecked(true);
        }
        if (requestCode == 103 && resultCode == RESULT_OK) {
            ArrayList<DealerModel> items = (ArrayList<DealerModel>) data.getSerializableExtra("dealer");
            // The visible text only gives a count; the ids themselves go into the tag below.
            mDealer.setText("你选择了" + items.size() + "家经销商");
            StringBuilder builder = new StringBuilder();
            for (DealerModel item : items) {
                // A comma is added only between ids: for example, ids 11 and 12 give "11,12".
                if (builder.length() > 0) builder.append(",");
                builder.append(item.dealerid);
            }
            mDealer.setTag(builder.toString());
        }
    }

    @OnClick
    public void close() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish to suppress the exit animation as well.
        overridePendingTransition(0, 0);
    }

}
