package com.elvenor.app;

/**
 * App-wide constants: the H5 pages' base address (a setting) and the HandlerMgr message ids.
 */
public class AppConst {

    /**
     * Base of the H5 pages (ends with "/"); system property csj.h5.url, else the default.
     */
    public static final String h5BaseUrl = System.getProperty("csj.h5.url", "http://www.app-host.example/h5/");

    /** 广告开关改变 (SettingActivity) */
    public static final int msg_id_ad_tag_update = 3001;
    /** MainActivity.selectTab 转给所选页面的 Bundle */
    public static final int msg_id_fragment = 3002;
    /** 首页数据加载完成 */
    public static final int msg_id_home_update_success = 3003;
    /** 网络不可用 (JoVolley2) */
    public static final int msg_id_net_unavailable = 3004;
}
