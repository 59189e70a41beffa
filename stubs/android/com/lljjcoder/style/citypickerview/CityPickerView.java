// Stand-in for the city picker library's CityPickerView: a bottom dialog with province, city and district wheels
// over the BRCity.json data, a cancel and a confirm button, answering an OnCityItemClickListener.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.lljjcoder.style.citypickerview.widget.wheel.OnWheelChangedListener;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    private static final CityPickerView INSTANCE = new CityPickerView();
    private CityConfig config;
    private OnCityItemClickListener listener;
    private Dialog dialog;

    public static CityPickerView getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        CityListLoader.getInstance().loadProData(context.getApplicationContext());
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker(Context context, View parent) {
        hide();
        if (config == null) config = new CityConfig.Builder(context).build();
        CityListLoader.getInstance().loadProData(context.getApplicationContext());
        final List<ProvinceBean> provinces = CityListLoader.getInstance().getProListData();
        if (provinces.isEmpty()) return;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = text(context, config.cancelText, config.cancelTextColor, config.cancelTextSize);
        TextView title = text(context, config.title, config.titleTextColor, config.titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(context, config.confirmText, config.confirmTextColor, config.confirmTextSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        final WheelView pw = wheel(context, wheels, config.provinceCyclic);
        final WheelView cw = wheel(context, wheels, config.cityCyclic);
        final WheelView dw = wheel(context, wheels, config.districtCyclic);
        root.addView(wheels);

        final List<String> pNames = new ArrayList<>();
        for (ProvinceBean p : provinces) pNames.add(p.getName());
        final Names pa = new Names(context, pNames), ca = new Names(context, new ArrayList<String>()),
                da = new Names(context, new ArrayList<String>());
        pw.setViewAdapter(pa);
        cw.setViewAdapter(ca);
        dw.setViewAdapter(da);
        pw.setCurrentItem(Math.max(0, pNames.indexOf(config.province)));
        fillCities(provinces.get(pw.getCurrentItem()), cw, ca, dw, da, config.city, config.district);
        pw.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                fillCities(provinces.get(newValue), cw, ca, dw, da, null, null);
            }
        });
        cw.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                List<CityBean> cities = provinces.get(pw.getCurrentItem()).getCityList();
                fillDistricts(newValue < cities.size() ? cities.get(newValue) : null, dw, da, null);
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            if (!config.showBackground) window.setDimAmount(0f);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (listener != null) listener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceBean p = provinces.get(pw.getCurrentItem());
                CityBean c = cw.getCurrentItem() < p.getCityList().size() ? p.getCityList().get(cw.getCurrentItem()) : null;
                DistrictBean d = c != null && dw.getCurrentItem() < c.getAreaList().size() ? c.getAreaList().get(dw.getCurrentItem()) : null;
                hide();
                if (listener != null) listener.onSelected(p, c, d);
            }
        });
        dialog.show();
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }

    private void fillCities(ProvinceBean p, WheelView cw, Names ca, WheelView dw, Names da, String city, String district) {
        ca.items.clear();
        for (CityBean c : p.getCityList()) ca.items.add(c.getName());
        ca.changed();
        int index = city == null ? 0 : Math.max(0, ca.items.indexOf(city));
        cw.setCurrentItem(index);
        fillDistricts(index < p.getCityList().size() ? p.getCityList().get(index) : null, dw, da, district);
    }

    private void fillDistricts(CityBean c, WheelView dw, Names da, String district) {
        da.items.clear();
        if (c != null) for (DistrictBean d : c.getAreaList()) da.items.add(d.getName());
        da.changed();
        dw.setCurrentItem(district == null ? 0 : Math.max(0, da.items.indexOf(district)));
    }

    private WheelView wheel(Context context, LinearLayout row, boolean cyclic) {
        WheelView wheel = new WheelView(context);
        wheel.setVisibleItems(config.visibleItems);
        wheel.setCyclic(cyclic);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static TextView text(Context context, String s, String color, int size) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(Color.parseColor(color));
        t.setTextSize(size);
        return t;
    }

    /** Wheel rows over a list of names, in the configured item layout. */
    private class Names extends AbstractWheelTextAdapter {
        final List<String> items;

        Names(Context context, List<String> items) {
            super(context);
            this.items = items;
            if (config.customItemLayout != 0) setItemResource(config.customItemLayout);
            if (config.customItemTextViewId != 0) setItemTextResource(config.customItemTextViewId);
        }

        void changed() {
            notifyDataInvalidatedEvent();
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }
    }
}
