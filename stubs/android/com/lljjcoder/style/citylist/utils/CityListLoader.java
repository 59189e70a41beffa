// Stand-in for the city picker library's CityListLoader: reads the asset BRCity.json (provinces, each with "name" and
// "cityList"; cities with "name" and "areaList"; districts with "name") once and keeps it for the pickers.
package com.lljjcoder.style.citylist.utils;

import android.content.Context;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityListLoader {
    private static final CityListLoader INSTANCE = new CityListLoader();
    private List<ProvinceBean> provinces;

    public static CityListLoader getInstance() {
        return INSTANCE;
    }

    /** Loads the whole tree: provinces, cities and districts. */
    public void loadCityData(Context context) {
        loadProData(context);
    }

    /** Loads the provinces (with their cities and districts), unless already loaded. */
    public synchronized void loadProData(Context context) {
        if (provinces != null) return;
        List<ProvinceBean> list = new ArrayList<>();
        try (InputStream in = context.getAssets().open("BRCity.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            JSONArray pa = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < pa.length(); i++) {
                JSONObject p = pa.getJSONObject(i);
                JSONArray ca = p.getJSONArray("cityList");
                List<CityBean> cities = new ArrayList<>();
                for (int j = 0; j < ca.length(); j++) {
                    JSONObject c = ca.getJSONObject(j);
                    JSONArray da = c.getJSONArray("areaList");
                    List<DistrictBean> districts = new ArrayList<>();
                    for (int k = 0; k < da.length(); k++) districts.add(new DistrictBean(da.getJSONObject(k).getString("name")));
                    cities.add(new CityBean(c.getString("name"), districts));
                }
                list.add(new ProvinceBean(p.getString("name"), cities));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        provinces = list;
    }

    public List<ProvinceBean> getProListData() {
        return provinces == null ? new ArrayList<ProvinceBean>() : provinces;
    }
}
