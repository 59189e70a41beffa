/*
 * Builds the new-energy car home screen from a hot-brand grid, three rows of quick filter chips
 * (price, range and energy type), an ad row and a paged news feed. Each brand or chip tap packs
 * its choice into a Bundle and opens NewEnergySelectActivity, which reads those keys back as its
 * starting filters. The "更多" brand entry sends the whole brand result instead of a single
 * condition. The news feed shares the pageNum field between loadData and onRefreshOnLoadMore, so
 * load-more asks for the page after the last one the server reported. The ad row is rebuilt on
 * resume and when the ad-update message arrives.
 */
package com.elvenor.ui.car_new_energy;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.elvenor.R;
import com.elvenor.app.AppConst;
import com.elvenor.app.base.BaseCsjFragment;
import com.elvenor.app.base.QRCodeActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.AdModel;
import com.elvenor.model.AdResultModel;
import com.elvenor.model.CarBrandResultModel;
import com.elvenor.model.CarConditionModel;
import com.elvenor.model.CarModel;
import com.elvenor.model.NewsModel;
import com.elvenor.ui.ad.AdAdapter;
import com.elvenor.ui.car_brand.CarBrandVerticalAdapter;
import com.elvenor.ui.car_rank.CarRankActivity;
import com.elvenor.ui.car_sale.CarSaleActivity;
import com.elvenor.ui.car_search.CarSearchActivity;
import com.elvenor.ui.car_select.CarSelectCondition4Adapter;
import com.elvenor.ui.main.MainActivity;
import com.elvenor.ui.message.MessageActivity;
import com.elvenor.ui.news.NewsAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import droid.frame.utils.android.JoPermission;

import java.util.List;
import java.util.Objects;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.findview.OnClick;
import jo.android.util.DensityUtil;
import jo.android.util.JoCallback;
import jo.android.view.JoRecyclerView;

public class NewEnergyFragment extends BaseCsjFragment {

    /**
     * The recycler views hold the brand grid (1), the price, range and energy chip rows (21, 22,
     * 23), the ads (3) and the news feed (4), as assigned below.
     */
    private JoRecyclerView mRecyclerView1, mRecyclerView21, mRecyclerView22, mRecyclerView23,
            mRecyclerView3, mRecyclerView4;
    private NewsAdapter newsAdapter;
    /**
     * This is the last news page number taken from a server reply, not from a request, and
     * load-more asks for pageNum + 1.
     */
    private int pageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_energy);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.setAppTitle(view, "", false);
        if (getActivity() instanceof MainActivity) {
            // Extend the title bar below the status bar
            LinearLayout layout = getView().findViewById(R.id.app_title_layout_root);
            // The bar gains the status bar height twice over: once as top padding and once added
            // to its height. The content area therefore keeps the dimen height. For example, a
            // 48px dimen and a 24px status bar give a 72px bar with 24px of top padding.
            int statusBarHeight = DensityUtil.getStatusBarHeight();
            layout.setPadding(layout.getPaddingLeft(), statusBarHeight, layout.getPaddingRight(),
                    layout.getPaddingBottom());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.app_title_height) + statusBarHeight;
            layout.setLayoutParams(layoutParams);
        }

        // The brand adapter is created only inside the reply, so mRecyclerView1 stays empty until
        // the brand request succeeds.
        AppHttp2.carBrandNewEnergyList(new JoHttpCallback2<CarBrandResultModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarBrandResultModel> resp) {
                CarBrandVerticalAdapter carBrandAdapter = new CarBrandVerticalAdapter();
                carBrandAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object obj) {
                        CarModel carModel = (CarModel) obj;
                        // The "更多" (more) cell sends the full brand result under "data" so the
                        // next screen can offer every brand. A real brand sends a single "品牌"
                        // condition under "brand".
                        if (Objects.equals(carModel.BrandName, "更多")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("from", NewEnergyFragment.class.getSimpleName());
                            bundle.putSerializable("data", resp.result.data);
                            startActivity(NewEnergySelectActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("brand", new CarConditionModel("品牌", carModel.BrandName, carModel.BrandId));
                            startActivity(NewEnergySelectActivity.class, bundle);
                        }
                    }
                });
                mRecyclerView1.setAdapter(carBrandAdapter);
                List<CarModel> carModelList = resp.result.data.HotBrand;
                // At most nine hot brands (3 * 3) are kept, then the "更多" cell is appended. For
                // example, 15 brands become 9 plus "更多", and 4 brands become 4 plus "更多".
                carModelList = carModelList.subList(0, Math.min(3 * 3, carModelList.size()));
                CarModel carModel = new CarModel();
                carModel.BrandName = "更多";
                carModelList.add(carModel);
                carBrandAdapter.setData(carModelList);
            }
        });

        // The price row shows conditions 0 to 3, and the range row below shows conditions 1 to 4.
        // subList throws if a list is shorter than that, so AppData must already hold these
        // conditions.
        List<CarConditionModel> priceList = AppData.getCondition("价格").subList(0, 4);
        CarSelectCondition4Adapter priceTabAdapter = new CarSelectCondition4Adapter();
        priceTabAdapter.setData(priceList);
        mRecyclerView21.setAdapter(priceTabAdapter);
        // Each chip row uses its own Bundle key ("price", "endurance", "energy"), and
        // NewEnergySelectActivity reads each key into the matching filter.
        priceTabAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("price", (CarConditionModel) obj);
                startActivity(NewEnergySelectActivity.class, bundle);
            }
        });

        List<CarConditionModel> xuhangList = AppData.getCondition("续航").subList(1, 5);
        CarSelectCondition4Adapter xuhangTabAdapter = new CarSelectCondition4Adapter();
        xuhangTabAdapter.setData(xuhangList);
        mRecyclerView22.setAdapter(xuhangTabAdapter);
        xuhangTabAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                CarConditionModel carConditionModel = (CarConditionModel) obj;
                Bundle bundle = new Bundle();
                bundle.putSerializable("endurance", carConditionModel);
                startActivity(NewEnergySelectActivity.class, bundle);
            }
        });

        // The energy row shows the full "新能源" condition list, with no slicing.
        List<CarConditionModel> xnyList = AppData.getCondition("新能源");
        CarSelectCondition4Adapter xnySelectTabAdapter = new CarSelectCondition4Adapter();
        xnySelectTabAdapter.setData(xnyList);
        mRecyclerView23.setAdapter(xnySelectTabAdapter);
        xnySelectTabAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                CarConditionModel carConditionModel = (CarConditionModel) obj;
                Bundle bundle = new Bundle();
                bundle.putSerializable("energy", carConditionModel);
                startActivity(NewEnergySelectActivity.class, bundle);
            }
        });

        loadData(1);
    }

    /**
     * Fetches one page of news. The adapter is created on the first reply and reused afterwards,
     * and it receives the rows together with the page number the server reported.
     * finishRefreshLoadMore is called only after the data is set.
     */
    private void loadData(int page) {
        AppHttp2.carNewEnergyNewsList(new JoHttpCallback2<NewsModel>() {
            @Override
            public void onSuccess(ApiResponse2<NewsModel> resp) {
                if (newsAdapter == null) {
                    newsAdapter = new NewsAdapter();
                    mRecyclerView4.setAdapter(newsAdapter);
                }
                // The page number is taken from the reply rather than from the page argument, so
                // it matches what was actually loaded.
                NewEnergyFragment.this.pageNum = resp.result.page;
                newsAdapter.setData(resp.result.rows, pageNum);
                finishRefreshLoadMore(resp);
            }
        }, page);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAd();
        updateKeyword();
    }

    /**
     * Builds the ad row only while mRecyclerView3 has no adapter, so repeated onResume calls do
     * nothing until handleMessage clears it. At most two AdEnergy entries are shown, and the last
     * entry of the full list goes to loadAd. For example, with five ads, ads 0 and 1 are shown and
     * ad 4 is passed on.
     */
    private void updateAd() {
        AdResultModel adResultModel = AppData.getAd();
        if (adResultModel != null && mRecyclerView3.getAdapter() == null) {
            AdAdapter adapter = new AdAdapter(2023_01_27);
            mRecyclerView3.setAdapter(adapter);
            List<AdModel> adModelList = adResultModel.AdEnergy;
            if (adModelList != null && adModelList.size() > 0) {
                adapter.setData(adModelList.subList(0, Math.min(2, adModelList.size())));
                loadAd(adModelList.get(adModelList.size() - 1));
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The adapter is dropped first so that updateAd's null-adapter check passes and the row is
        // rebuilt from the current AppData.
        if (msg.what == AppConst.msg_id_ad_tag_update) {
            mRecyclerView3.setAdapter(null);
            updateAd();
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        super.onRefreshOnLoadMore(refreshLayout, isRefresh, isLoadMore);
        // Both flags are checked independently. A refresh reloads page 1, and a load-more asks for
        // one past the last page the server returned.
        if (isRefresh) {
            loadData(1);
        }
        if (isLoadMore) {
            loadData(pageNum + 1);
        }
    }

    @OnClick
    public void home_title_search() {
        startActivity(CarSearchActivity.class);
    }

    @OnClick
    public void home_title_right_message() {
        startActivity(MessageActivity.class);
    }

    /**
     * NewEnergyRankActivity chooses its ranking type from this title. Titles containing "电池"
     * (battery), like item2's, request type 2, and this one requests type 1.
     */
    @OnClick
    public void new_energy_item1() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "纯电续航榜");
        startActivity(NewEnergyRankActivity.class, bundle);
    }

    @OnClick
    public void new_energy_item2() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "电池容量榜");
        startActivity(NewEnergyRankActivity.class, bundle);
    }

    @OnClick
    public void new_energy_item3() {
        startActivity(CarSaleActivity.class);
    }

    @OnClick
    public void new_energy_item4() {
        startActivity(CarRankActivity.class);
    }

    @OnClick
    public void home_title_scan() {
        // QRCodeActivity opens only from the JoPermission callback, after the "scan" privacy
        // dialog.
        new JoPermission(getActivity()).showPrivacyDialog("scan").request(new JoCallback() {
            @Override
            public void call(Object... objects) {
                startActivity(QRCodeActivity.class);
            }
        });
    }

}
