// Stand-in for the city picker library's CityConfig: how CityPickerView looks and which names it starts on.
package com.lljjcoder.citywheel;

import android.content.Context;

public class CityConfig {

    /**
     * Only the three-wheel type exists in this stub, whereas the library also offers province-only
     * and province-city types.
     */
    public enum WheelType {
        PRO_CITY_DIS
    }

    public final String title, titleTextColor, titleBackgroundColor, confirmText, confirmTextColor, cancelText, cancelTextColor;
    public final int titleTextSize, confirmTextSize, cancelTextSize, visibleItems, customItemLayout, customItemTextViewId;
    public final String province, city, district;
    public final boolean provinceCyclic, cityCyclic, districtCyclic, showBackground;
    public final WheelType wheelType;

    private CityConfig(Builder b) {
        title = b.title;
        titleTextColor = b.titleTextColor;
        titleBackgroundColor = b.titleBackgroundColor;
        confirmText = b.confirmText;
        confirmTextColor = b.confirmTextColor;
        cancelText = b.cancelText;
        cancelTextColor = b.cancelTextColor;
        titleTextSize = b.titleTextSize;
        confirmTextSize = b.confirmTextSize;
        cancelTextSize = b.cancelTextSize;
        visibleItems = b.visibleItems;
        customItemLayout = b.customItemLayout;
        customItemTextViewId = b.customItemTextViewId;
        province = b.province;
        city = b.city;
        district = b.district;
        provinceCyclic = b.provinceCyclic;
        cityCyclic = b.cityCyclic;
        districtCyclic = b.districtCyclic;
        showBackground = b.showBackground;
        wheelType = b.wheelType;
    }

    public static class Builder {
        private String title = "", titleTextColor = "#585858", titleBackgroundColor = "#E9E9E9",
                confirmText = "OK", confirmTextColor = "#0000FF", cancelText = "Cancel", cancelTextColor = "#000000";
        private int titleTextSize = 18, confirmTextSize = 16, cancelTextSize = 16, visibleItems = 5,
                customItemLayout, customItemTextViewId;
        /**
         * Empty names here make CityPickerView start on the first province, city and district
         * (indexOf gives -1, raised to 0), whereas the library's builder starts on a preset title,
         * province, city and district.
         */
        private String province = "", city = "", district = "";
        private boolean provinceCyclic, cityCyclic, districtCyclic, showBackground = true;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;

        public Builder(Context context) {
        }

        public Builder title(String v) { title = v; return this; }
        public Builder titleTextSize(int v) { titleTextSize = v; return this; }
        public Builder titleTextColor(String v) { titleTextColor = v; return this; }
        public Builder titleBackgroundColor(String v) { titleBackgroundColor = v; return this; }
        public Builder confirTextColor(String v) { confirmTextColor = v; return this; }
        public Builder confirmText(String v) { confirmText = v; return this; }
        public Builder confirmTextSize(int v) { confirmTextSize = v; return this; }
        public Builder cancelTextColor(String v) { cancelTextColor = v; return this; }
        public Builder cancelText(String v) { cancelText = v; return this; }
        public Builder cancelTextSize(int v) { cancelTextSize = v; return this; }
        /**
         * The type is stored, but CityPickerView in this stub always builds all three wheels,
         * whereas the library hides the city or district wheel for its shorter types.
         */
        public Builder setCityWheelType(WheelType v) { wheelType = v; return this; }
        public Builder showBackground(boolean v) { showBackground = v; return this; }
        public Builder visibleItemsCount(int v) { visibleItems = v; return this; }
        public Builder province(String v) { province = v; return this; }
        public Builder city(String v) { city = v; return this; }
        public Builder district(String v) { district = v; return this; }
        public Builder provinceCyclic(boolean v) { provinceCyclic = v; return this; }
        public Builder cityCyclic(boolean v) { cityCyclic = v; return this; }
        public Builder districtCyclic(boolean v) { districtCyclic = v; return this; }
        public Builder setCustomItemLayout(int v) { customItemLayout = v; return this; }
        public Builder setCustomItemTextViewId(int v) { customItemTextViewId = v; return this; }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
