/*
 * Static helpers that each send one request to the app's backend and hand the reply to a
 * JoHttpCallback2. Almost every method builds its URL as getBaseUrl() plus a path, seeds a fresh
 * body map with getBasicParam() (token, userid, platform), puts its own values under "data"
 * (either a nested map or a single string), sometimes adds a "tag" entry, and passes the map to
 * JoVolley2. Most bodies go out as JSON; userInfoSubmit, userFeedback and newsCommentSubmit use
 * form data so they can carry files or flat fields, and homeBanner and homeCarRecommend post an
 * empty map by query. The class keeps no request state: the user is read from AppData on every
 * call, so the token sent is the one current at call time.
 */
package com.elvenor.app.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.widget.ImageView;

import com.elvenor.app.data.AppData;
import com.elvenor.model.AdResultModel;
import com.elvenor.model.CarBrandResultModel;
import com.elvenor.model.CarConditionModel;
import com.elvenor.model.CarFollowModel;
import com.elvenor.model.CarImageResultModel;
import com.elvenor.model.CarModel;
import com.elvenor.model.CarRankDateModel;
import com.elvenor.model.CarSeriesHomeModel;
import com.elvenor.model.CarSeriesResultModel;
import com.elvenor.model.CategoryModel;
import com.elvenor.model.DealerModel;
import com.elvenor.model.HomeBannerModel;
import com.elvenor.model.LiveModel;
import com.elvenor.model.LoginResultModel;
import com.elvenor.model.MessageModelResult;
import com.elvenor.model.NewsAboutModel;
import com.elvenor.model.NewsCollectModel;
import com.elvenor.model.NewsCommentModel;
import com.elvenor.model.NewsModel;
import com.elvenor.model.SearchKeywordModel;
import com.elvenor.model.UserModel;
import com.elvenor.model.VersionUpgradeModel;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jo.android.base.BaseApp;
import jo.android.view.JoVideo;

public class AppHttp2 {

    /**
     * The callback is a wildcard type, so the caller decides which model the reply is parsed into.
     * The keyword and page go in a nested data map, with page sent as a decimal string.
     */
    public static void search(JoHttpCallback2<?> callback, String keyword, int page) {

        String url = getBaseUrl() + "/News/Search";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());


        Map<String, String> d = new HashMap<>();
        d.put("queryData", keyword);
        d.put("page", page + "");

        b.put("data", d);
        // The tag entry is added only for the first page; for page 2 and beyond the body carries
        // just the basic params and data.
        if (page == 1) {
            b.put("tag", "object");
        }

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void searchKeywords(JoHttpCallback2<SearchKeywordModel> callback) {

        String url = getBaseUrl() + "/News/SearchKeyWord";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        b.put("tag", "list");

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Unlike most methods here, data is the bare car id string rather than a nested map.
     */
    public static void carSeriesHome(JoHttpCallback2<CarSeriesHomeModel> callback, String carId) {

        String url = getBaseUrl() + "/News/PostCarBrandOneDetailList2";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> d = new HashMap<>();

        b.put("data", carId);

        b.put("tag", "object");

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void carRankDate(JoHttpCallback2<CarRankDateModel> callback) {

        String url = getBaseUrl() + "/News/SaleMonth";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        b.put("tag", "list");

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Each filter is looked up in conditions by its display key; a missing key or null entry sends
     * an empty string for that field, so the server receives all four fields every time. The
     * conditions map itself must not be null, because get is called on it directly.
     */
    public static void carSaleList(JoHttpCallback2<CarModel> callback, int page, Map<String, CarConditionModel> conditions) {

        String url = getBaseUrl() + "/News/LowerPrice";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> d = new HashMap<>();
        d.put("page", page + "");
        d.put("BrandId", conditions.get("品牌") == null ? "" : conditions.get("品牌").value);
        d.put("Price", conditions.get("价格") == null ? "" : conditions.get("价格").value);
        d.put("Level", conditions.get("级别") == null ? "" : conditions.get("级别").value);
        d.put("Energy", conditions.get("新能源") == null ? "" : conditions.get("新能源").value);

        b.put("data", d);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * This is the only filter method that accepts a null conditions map: data is then sent as an
     * empty map instead of failing.
     */
    public static void carRankList(JoHttpCallback2<CarModel> callback, Map<String, CarConditionModel> conditions) {

        String url = getBaseUrl() + "/News/SaleList";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> d = new HashMap<>();
        if (conditions != null) {
            d.put("Date", conditions.get("日期") == null ? "" : conditions.get("日期").value);
            d.put("Price", conditions.get("价格") == null ? "" : conditions.get("价格").value);
            d.put("Level", conditions.get("级别") == null ? "" : conditions.get("级别").value);
            d.put("Energy", conditions.get("新能源") == null ? "" : conditions.get("新能源").value);
        }

        b.put("data", d);

        b.put("tag", "list");

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * sortType 2 selects the ElecPower path; any other value, including 0 or 1, keeps the
     * ElecMiles path. The filter fields match carRankList minus the date, and conditions must be
     * non-null here.
     */
    public static void carNewEnergyRank(JoHttpCallback2<CarModel> callback, Map<String, CarConditionModel> conditions, int sortType) {

        String url = getBaseUrl() + "/News/ElecMiles";

        if (sortType == 2) {
            url = getBaseUrl() + "/News/ElecPower";
        }

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> d = new HashMap<>();
        d.put("Price", conditions.get("价格") == null ? "" : conditions.get("价格").value);
        d.put("Level", conditions.get("级别") == null ? "" : conditions.get("级别").value);
        d.put("Energy", conditions.get("新能源") == null ? "" : conditions.get("新能源").value);

        b.put("data", d);

        b.put("tag", "list");

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * The three Editable arguments are turned into plain strings with toString, so each must be
     * non-null; seriesId, typeId and dealerIds go in as given and may be null.
     */
    public static void askPrice(JoHttpCallback2<String> callback, String seriesId, String typeId, Editable name, Editable tel, Editable address, String dealerIds) {

        String url = getBaseUrl() + "/News/AddUserPhone";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> d = new HashMap<>();

        d.put("seriaid", seriesId);
        d.put("modelid", typeId);
        d.put("pname", name.toString());
        d.put("pmobile", tel.toString());
        d.put("pcity", address.toString());
        d.put("dealerid", dealerIds);

        b.put("data", d);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * type is sent as its decimal text under label, and the series and type ids come from
     * carModel, which must therefore be non-null.
     */
    public static void dealerList(JoHttpCallback2<DealerModel> callback, int type, String address, CarModel carModel) {

        String url = getBaseUrl() + "/News/CarDealer";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> d = new HashMap<>();

        d.put("label", type + "");
        d.put("queryData", address);
        d.put("Para", carModel.SeriesId);
        d.put("Para2", carModel.getTypeId());

        b.put("data", d);

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void carBrandList(JoHttpCallback2<CarBrandResultModel> callback) {

        String url = getBaseUrl() + "/News/PostCarBrand2";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        b.put("tag", "object");

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void carBrandNewEnergyList(JoHttpCallback2<CarBrandResultModel> callback) {

        String url = getBaseUrl() + "/News/ElecBrand";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        b.put("tag", "object");

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * As with carSeriesHome, data is a plain string here, the brand id.
     */
    public static void carSeriesList(JoHttpCallback2<CarSeriesResultModel> callback, String brandId) {

        String url = getBaseUrl() + "/News/PostCarBrandOne";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        b.put("data", brandId);
        b.put("tag", "list");

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Joins every value of params into one comma-separated label, in the iteration order of the
     * passed map, writing an empty slot for a null condition. For values A, null and B the builder
     * holds "A,,B," and the substring below drops the final comma to send "A,,B".
     */
    public static void carSelect(JoHttpCallback2<CarModel> callback, Map<String, CarConditionModel> params, int page) {

        String url = getBaseUrl() + "/News/PostCarFilter";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> p = new HashMap<>();
        p.put("page", page + "");

        StringBuilder label = new StringBuilder();

        for (CarConditionModel condition : params.values()) {

            if (condition == null) {
                label.append(",");
            } else {
                label.append(condition.value).append(",");
            }

        }

        // Removing the last character assumes params held at least one entry; with an empty map
        // the builder is empty and substring(0, -1) throws StringIndexOutOfBoundsException.
        p.put("label", label.toString().substring(0, label.length() - 1));
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void carSeriesImage(JoHttpCallback2<CarImageResultModel> callback, String seriesId) {

        String url = getBaseUrl() + "/News/PostCarImgDetail";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> p = new HashMap<>();
        // The label is always "1" here, so only the series id varies between calls.
        p.put("label", "1");
        p.put("queryData", seriesId);
        b.put("data", p);

        b.put("tag", "list");

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void carSeriesNews(JoHttpCallback2<NewsModel> callback, String seriesId, int page) {

        String url = getBaseUrl() + "/News/SeriesNews";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> p = new HashMap<>();
        p.put("page", page + "");
        p.put("label", seriesId);

        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * The reply is typed as a raw String, so parsing the chart data is left to the caller.
     */
    public static void carSaleTrend(JoHttpCallback2<String> callback, String seriesId) {

        String url = getBaseUrl() + "/News/SaleChart";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        b.put("data", seriesId);

        b.put("tag", "object");

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Sends only the series id; which way the follow state changes is left to the server, since no
     * flag is sent.
     */
    public static void carFollow(JoHttpCallback2<String> callback, String seriesId) {

        String url = getBaseUrl() + "/user/FavouriteCarDo";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        b.put("data", seriesId);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Same shape as carFollow but keyed by model type id and sent to a different user path.
     */
    public static void carFollowType(JoHttpCallback2<String> callback, String typeId) {

        String url = getBaseUrl() + "/user/FavouriteModelDo";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        b.put("data", typeId);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Like carSaleList but with a fifth field, Miles, read from its own condition key; absent
     * conditions become empty strings.
     */
    public static void carNewEnergySelectList(JoHttpCallback2<CarModel> callback, Map<String, CarConditionModel> conditions, int page) {

        String url = getBaseUrl() + "/News/ElecSeries";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> d = new HashMap<>();
        d.put("page", page + "");
        d.put("BrandId", conditions.get("品牌") == null ? "" : conditions.get("品牌").value);
        d.put("Price", conditions.get("价格") == null ? "" : conditions.get("价格").value);
        d.put("Level", conditions.get("级别") == null ? "" : conditions.get("级别").value);
        d.put("Energy", conditions.get("新能源") == null ? "" : conditions.get("新能源").value);
        d.put("Miles", conditions.get("续航") == null ? "" : conditions.get("续航").value);

        b.put("data", d);

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void carNewEnergyNewsList(JoHttpCallback2<NewsModel> callback, int page) {

        String url = getBaseUrl() + "/News/ElecNews";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> d = new HashMap<>();
        d.put("page", page + "");

        b.put("data", d);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Both ids travel in one nested map; typeId and seriesId may each be null, since they are put
     * without conversion.
     */
    public static void carConfig(JoHttpCallback2<String> callback, String seriesId, String typeId) {

        String url = getBaseUrl() + "/News/CarPara";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> d = new HashMap<>();
        d.put("ModelId", typeId);
        d.put("SeriesId", seriesId);

        b.put("data", d);

        b.put("tag", "object");

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * typeIds is a single string passed through unchanged, so any joining of several ids must be
     * done by the caller.
     */
    public static void carCompare(JoHttpCallback2<String> callback, String typeIds) {

        String url = getBaseUrl() + "/News/CarPara2";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> d = new HashMap<>();
        d.put("ModelId", typeIds);

        b.put("data", d);

        b.put("tag", "object");

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void adList(JoHttpCallback2<AdResultModel> callback) {

        String url = getBaseUrl() + "/News/AdModelList2";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        b.put("tag", "object");

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void adScreen(JoHttpCallback2<AdResultModel> callback) {

        String url = getBaseUrl() + "/News/AdScrean";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        b.put("tag", "object");

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Sends the installed app's versionCode, as decimal text, so the server can compare it with
     * the latest release.
     */
    public static void versionUpgrade(JoHttpCallback2<VersionUpgradeModel> callback) {

        String url = getBaseUrl() + "/Task/VersionCheck";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Context context = BaseApp.getContext();
        try {
            // If the package lookup fails, the exception is only printed and the request still
            // goes out, just without a data entry.
            b.put("data", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        b.put("tag", "object");

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * 扫描二维码
     */
    public static void scanCode(JoHttpCallback2<String> callback, String token) {

        String url = getBaseUrl() + "/User/ScanConfirm";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        b.put("data", token);
        b.put("tag", "object");

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * 获取短信验证码
     */
    public static void userSendSms(JoHttpCallback2<Object> callback, CharSequence phone, int smsType) {

        // The path has no leading slash, so it relies on the base URL ending in one. smsType and
        // phone go in the data map, and phone must be non-null because toString is called on it.
        String url = getBaseUrl() + "login/UserSms";

        Map<String, Object> map = new HashMap<>();
        map.putAll(getBasicParam());

        Map<String, String> d = new HashMap<>();
        d.put("SmsType", smsType + "");
        d.put("Mobile", phone.toString());
        map.put("data", d);

        JoVolley2.postByJson(url, map, null, callback);

    }

    /**
     * Sent as form data so the head image File can travel with the text fields. Every field sits
     * at the top level of the body, not under data. sex is mapped to "1" only when its text is
     * exactly the character used for male, and to "0" for any other text, including an empty one.
     */
    public static void userInfoSubmit(JoHttpCallback2<UserModel> callback, File head, CharSequence nickName, CharSequence sex, CharSequence birthday, CharSequence location, CharSequence desc) {

        String url = getBaseUrl() + "/User/Edit";

        Map<String, Object> map = new HashMap<>();
        map.putAll(getBasicParam());

        map.put("img", head);
        map.put("nickname", nickName.toString());
        map.put("sex", sex.toString().equals("男") ? "1" : "0");
        map.put("birth", birthday.toString());
        map.put("region", location.toString());
        map.put("desc", desc.toString());

        map.put("tag", "object");

        JoVolley2.postByFormData(url, map, null, callback);

    }

    /**
     * Attaches each selected image as a File under img1, img2 and so on, taken from the map's
     * values in its iteration order.
     */
    public static void userFeedback(JoHttpCallback2<String> callback, Map<ImageView, LocalMedia> images, CharSequence desc, CharSequence phone) {

        String url = getBaseUrl() + "/Task/FeedBack";

        Map<String, Object> map = new HashMap<>();
        map.putAll(getBasicParam());

        map.put("FContent", desc.toString());
        map.put("Mobile", phone.toString());

        int index = 1;

        // Null entries are skipped without advancing index, so the keys stay consecutive: for
        // three slots where the middle one is null, the two files are sent as img1 and img2.
        for (LocalMedia localMedia : images.values()) {

            if (localMedia == null) {
                continue;
            }

            map.put("img" + (index++), new File(localMedia.getRealPath()));

        }

        map.put("tag", "object");

        JoVolley2.postByFormData(url, map, null, callback);

    }

    /**
     * First step of changing the phone: checks the code sent to the current number. Its body
     * matches userChangePhoneValid2 and userChangePasswordValid exactly; only the path differs.
     */
    public static void userChangePhoneValid1(JoHttpCallback2<String> callback, CharSequence phone, CharSequence smsCode) {

        String url = getBaseUrl() + "login/ChangeMobileAccess";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> d = new HashMap<>();
        d.put("CheckCode", smsCode.toString());
        d.put("Mobile", phone.toString());
        b.put("data", d);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Second step of changing the phone, posting the new number with its code to the format path.
     */
    public static void userChangePhoneValid2(JoHttpCallback2<String> callback, CharSequence phone, CharSequence smsCode) {

        String url = getBaseUrl() + "login/ChangeMobileFormat";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> d = new HashMap<>();
        d.put("CheckCode", smsCode.toString());
        d.put("Mobile", phone.toString());
        b.put("data", d);

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void userChangePasswordValid(JoHttpCallback2<String> callback, CharSequence phone, CharSequence smsCode) {

        String url = getBaseUrl() + "login/ChangePwdAccess";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> d = new HashMap<>();
        d.put("CheckCode", smsCode.toString());
        d.put("Mobile", phone.toString());
        b.put("data", d);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Only the new password is sent; the user is identified by the token and userid from
     * getBasicParam, so this assumes a logged-in session or a prior validation step the server
     * remembers.
     */
    public static void userChangePasswordSubmit(JoHttpCallback2<String> callback, CharSequence password) {

        String url = getBaseUrl() + "login/ChangePwd2";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> d = new HashMap<>();
        d.put("NewOne", password.toString());
        b.put("data", d);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * 密码登录
     */
    public static void userLoginByAccountPassword(JoHttpCallback2<UserModel> callback, CharSequence account, CharSequence password) {

        // All login methods post to this same path and are told apart by the loginType string in
        // data: "0" here and in userRegister, "1", "2" and "3" for the third-party logins, "5" for
        // phone-only and "6" for phone plus code.
        String url = getBaseUrl() + "login/AppLogin";

        Map<String, Object> digest = new HashMap<>();

        Map<String, String> b = new HashMap<>();

        b.put("loginType", "0");
        b.put("username", account.toString());
        b.put("password", password.toString());

        digest.putAll(getBasicParam());
        digest.put("data", b);

        JoVolley2.postByJson(url, digest, null, callback);

    }

    /**
     * The third-party user details are nested one level deeper, under the WeixinLoginData key
     * inside data.
     */
    public static void userLoginByWx(JoHttpCallback2<UserModel> callback, String unionid, String nickname, String headImgurl) {

        String url = getBaseUrl() + "login/AppLogin";

        Map<String, Object> digest = new HashMap<>();

        Map<String, String> user = new HashMap<>();

        user.put("unionid", unionid);
        user.put("nickname", nickname);
        user.put("headimg", headImgurl);

        Map<String, Object> b = new HashMap<>();

        b.put("WeixinLoginData", user);
        b.put("loginType", "1");

        digest.putAll(getBasicParam());
        digest.put("data", b);

        JoVolley2.postByJson(url, digest, null, callback);

    }

    /**
     * Returns at once when AppData reports no login, so in that case no request is made and the
     * callback is never called.
     */
    public static void userLoginStatus(JoHttpCallback2<String> callback) {

        if (!AppData.isLogin()) return;

        String url = getBaseUrl() + "/User/CheckLogin";

        Map<String, Object> map = new HashMap<>();
        map.putAll(getBasicParam());

        map.put("tag", "object");

        JoVolley2.postByJson(url, map, null, callback);

    }

    public static void userLoginByQQ(JoHttpCallback2<UserModel> callback, String openid, String nickname, String headImgurl) {

        String url = getBaseUrl() + "login/AppLogin";

        Map<String, Object> body = new HashMap<>();

        Map<String, String> user = new HashMap<>();

        user.put("openid", openid);
        user.put("nickname", nickname);
        user.put("headimg", headImgurl);

        Map<String, Object> b = new HashMap<>();

        b.put("QQLoginData", user);
        b.put("loginType", "2");

        body.putAll(getBasicParam());
        body.put("data", b);

        JoVolley2.postByJson(url, body, null, callback);

    }

    /**
     * The uid is sent under the same "openid" key that the QQ login uses, wrapped in SinaLoginData
     * instead.
     */
    public static void userLoginBySina(JoHttpCallback2<UserModel> callback, String uid, String nickname, String headImgurl) {

        String url = getBaseUrl() + "login/AppLogin";

        Map<String, Object> body = new HashMap<>();

        Map<String, String> user = new HashMap<>();

        user.put("openid", uid);
        user.put("nickname", nickname);
        user.put("headimg", headImgurl);

        Map<String, Object> b = new HashMap<>();

        b.put("SinaLoginData", user);
        b.put("loginType", "3");

        body.putAll(getBasicParam());
        body.put("data", b);

        JoVolley2.postByJson(url, body, null, callback);

    }

    /**
     * Only the phone number is sent, with no code, under the MobileLogin key.
     */
    public static void userLoginByPhone(JoHttpCallback2<UserModel> callback, CharSequence phone) {

        String url = getBaseUrl() + "login/AppLogin";

        Map<String, Object> body = new HashMap<>();

        Map<String, String> user = new HashMap<>();
        user.put("Mobile", phone.toString());

        Map<String, Object> b = new HashMap<>();
        b.put("MobileLogin", user);
        b.put("loginType", "5");

        body.putAll(getBasicParam());
        body.put("data", b);

        JoVolley2.postByJson(url, body, null, callback);

    }

    /**
     * Phone and code are nested under checkCodeLogin, unlike userRegister, where they sit flat in
     * data next to username and password.
     */
    public static void userLoginByPhoneSmsCode(JoHttpCallback2<UserModel> callback, CharSequence phone, CharSequence smsCode) {

        String url = getBaseUrl() + "login/AppLogin";

        Map<String, Object> body = new HashMap<>();

        Map<String, String> user = new HashMap<>();

        user.put("Mobile", phone.toString());
        user.put("CheckCode", smsCode.toString());

        Map<String, Object> b = new HashMap<>();
        b.put("checkCodeLogin", user);
        b.put("loginType", "6");

        body.putAll(getBasicParam());
        body.put("data", b);

        JoVolley2.postByJson(url, body, null, callback);

    }

    /**
     * 绑定手机号注册
     */
    public static void userRegister(JoHttpCallback2<UserModel> callback, CharSequence userId, CharSequence password, CharSequence phone, CharSequence smsCode) {

        // Uses loginType "0", the same as the password login, and adds lowercase mobile and
        // checkcode fields so the server can bind the phone while registering.
        String url = getBaseUrl() + "login/AppLogin";

        Map<String, Object> digest = new HashMap<>();
        digest.putAll(getBasicParam());

        Map<String, String> b = new HashMap<>();

        b.put("loginType", "0");
        b.put("username", userId.toString());
        b.put("password", password.toString());
        b.put("mobile", phone.toString());
        b.put("checkcode", smsCode.toString());

        digest.put("data", b);

        JoVolley2.postByJson(url, digest, null, callback);

    }

    /**
     * Passes the three one-key login tokens through as they are; the operator value is sent under
     * the key operator2. The reply is typed as LoginResultModel rather than UserModel.
     */
    public static void userLoginByOneKeyToken(JoHttpCallback2<LoginResultModel> callback, String token, String opToken, String operator) {

        String url = getBaseUrl() + "User/MobServer";

        Map<String, Object> body = new HashMap<>();

        Map<String, String> b = new HashMap<>();

        b.put("token", token);
        b.put("opToken", opToken);
        b.put("operator2", operator);

        body.putAll(getBasicParam());
        body.put("data", b);

        body.put("tag", "object");

        JoVolley2.postByJson(url, body, null, callback);

    }

    /**
     * bindType is sent as its decimal text under BandType; the openid goes under username.
     */
    public static void userBindThirdAccount(JoHttpCallback2<String> callback, String openid, int bindType) {

        String url = getBaseUrl() + "login/BandOpenId";

        Map<String, Object> body = new HashMap<>();

        Map<String, String> b = new HashMap<>();

        b.put("username", openid);
        b.put("BandType", bindType + "");

        body.putAll(getBasicParam());
        body.put("data", b);

        JoVolley2.postByJson(url, body, null, callback);

    }

    /**
     * Sends only the basic params, so the session ended is the one whose token and userid AppData
     * holds at call time.
     */
    public static void userLogout(JoHttpCallback2<String> callback) {

        String url = getBaseUrl() + "login/LoginOut";

        Map<String, Object> digest = new HashMap<>();
        digest.putAll(getBasicParam());

        JoVolley2.postByJson(url, digest, null, callback);

    }

    public static void userUnRegister(JoHttpCallback2<String> callback) {

        String url = getBaseUrl() + "login/UnRegi";

        Map<String, Object> digest = new HashMap<>();
        digest.putAll(getBasicParam());

        JoVolley2.postByJson(url, digest, null, callback);

    }

    /**
     * The no-paging overload fetches the initial message summary; the overload below pages through
     * one message type.
     */
    public static void messageList(JoHttpCallback2<MessageModelResult> callback) {

        String url = getBaseUrl() + "User/MessageInit";

        Map<String, Object> map = new HashMap<>();
        map.putAll(getBasicParam());

        map.put("tag", "object");

        JoVolley2.postByJson(url, map, null, callback);

    }

    /**
     * The callback is a wildcard, so the same request can be parsed into whatever model the
     * caller's callback declares.
     */
    public static void messageList(JoHttpCallback2<?> callback, int page, int type) {

        String url = getBaseUrl() + "User/MessagePaged";

        Map<String, Object> b = new HashMap<>();
        Map<String, String> p = new HashMap<>();

        p.put("page", page + "");
        p.put("label", type + "");
        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Generic over the reply type, so different history types can reuse this one request; type and
     * page are sent as decimal text.
     */
    public static <T> void historyList(JoHttpCallback2<T> callback, int page, int type) {

        String url = getBaseUrl() + "User/History";

        Map<String, Object> b = new HashMap<>();
        Map<String, String> p = new HashMap<>();

        p.put("page", page + "");
        p.put("label", type + "");
        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Clears one history type, chosen by the label; no page is sent.
     */
    public static void historyListClear(JoHttpCallback2<String> callback, int type) {

        String url = getBaseUrl() + "User/HistoryDel";

        Map<String, Object> b = new HashMap<>();
        Map<String, String> p = new HashMap<>();

        p.put("label", type + "");
        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void newsCollectList(JoHttpCallback2<NewsCollectModel> callback, int type, int page) {

        String url = getBaseUrl() + "User/Favourite";

        Map<String, Object> b = new HashMap<>();
        Map<String, String> p = new HashMap<>();

        p.put("page", page + "");
        p.put("label", type + "");
        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void newsCollect(JoHttpCallback2<String> callback, String newsId) {

        String url = getBaseUrl() + "User/DoFavourite";

        Map<String, Object> b = new HashMap<>();
        Map<String, String> p = new HashMap<>();

        p.put("queryData", newsId + "");
        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * A live item is liked through the Live path and anything else through the News path. NewsId
     * goes through string concatenation, so a null id would be sent as the text "null".
     */
    public static void newsLike(JoHttpCallback2<String> callback, NewsModel news) {

        String url = getBaseUrl() + "/News/NewsUp";

        if (news.isLive()) {
            url = getBaseUrl() + "/Live/LiveUp";
        }

        Map<String, Object> b = new HashMap<>();
        Map<String, String> p = new HashMap<>();

        p.put("queryData", news.NewsId + "");
        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Chooses the path from news.isLive(), just as newsLike does; only the comment id travels in
     * the body.
     */
    public static void newsCommentLike(JoHttpCallback2<String> callback, NewsModel news, String commentId) {

        String url = getBaseUrl() + "Comment/CommentUp";

        if (news.isLive()) {
            url = getBaseUrl() + "Live/CommentUp";
        }

        Map<String, Object> b = new HashMap<>();
        Map<String, String> p = new HashMap<>();

        p.put("queryData", commentId);
        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void FavouriteCarList(JoHttpCallback2<CarFollowModel> callback, int page, int type) {

        String url = getBaseUrl() + "User/FavouriteCar";

        Map<String, Object> b = new HashMap<>();
        Map<String, String> p = new HashMap<>();

        p.put("page", page + "");
        p.put("label", type + "");

        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Unlike the other requests, no basic params are added: an empty map is posted by query, so
     * this call is the same whether or not a user is logged in.
     */
    public static void homeBanner(JoHttpCallback2<HomeBannerModel> callback) {

        String url = getBaseUrl() + "News/PostBanner2";

        Map<String, Object> b = new HashMap<>();

        JoVolley2.postByQuery(url, b, null, callback);

    }

    /**
     * Also posted by query with an empty map, so no user token reaches this path.
     */
    public static void homeCarRecommend(JoHttpCallback2<CarModel> callback) {

        String url = getBaseUrl() + "CheQuan/CarList";

        Map<String, Object> b = new HashMap<>();

        JoVolley2.postByQuery(url, b, null, callback);

    }

    public static void homeCarNewsList(JoHttpCallback2<NewsModel> callback, int page) {

        String url = getBaseUrl() + "CheQuan/CarNews";

        Map<String, Object> b = new HashMap<>();

        Map<String, String> p = new HashMap<>();
        p.put("page", page + "");

        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Builds the fields merged into nearly every body here. With no stored user, or a user whose
     * Token is null, token and userid are both empty strings; otherwise both come from the user,
     * and userid is taken as it is even if it is null. platform is always "android".
     */
    private static Map<String, String> getBasicParam() {

        Map<String, String> base = new HashMap<>();

        UserModel user = AppData.getUserModel();

        if (user == null || user.Token == null) {

            base.put("token", "");
            base.put("userid", "");

        } else {
            base.put("token", user.Token);
            base.put("userid", user.UserId);
        }

        base.put("platform", "android");

        return base;

    }

    /**
     * Sends fixed values, page "1", label "1" and an empty queryData, so every call asks for the
     * same category list.
     */
    public static void categoryList(JoHttpCallback2<CategoryModel> callback) {

        String url = getBaseUrl() + "CheQuan/NewsCategory";

        Map<String, Object> b = new HashMap<>();

        Map<String, String> p = new HashMap<>();
        p.put("page", "1");
        p.put("label", "1");
        p.put("queryData", "");

        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void categoryNewsList(JoHttpCallback2<NewsModel> callback, String categoryId, int page) {

        String url = getBaseUrl() + "CheQuan/CategoryNewsPaged";

        Map<String, Object> b = new HashMap<>();

        Map<String, String> p = new HashMap<>();
        p.put("page", page + "");
        p.put("label", categoryId);
        p.put("queryData", "");

        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void categorySubscribe(JoHttpCallback2<String> callback, String categoryId) {

        String url = getBaseUrl() + "/User/CategoryBooked";

        Map<String, Object> b = new HashMap<>();

        Map<String, String> p = new HashMap<>();
        p.put("queryData", categoryId);

        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * classify is joined to an empty string, so a null classify is sent as the text "null" and not
     * as a missing value.
     */
    public static void newsList(JoHttpCallback2<NewsModel> callback, int page, String classify) {

        String url = getBaseUrl() + "/News/PostVideoList";

        Map<String, String> p = new HashMap<>();
        p.put("page", page + "");
        p.put("label", classify + "");
        p.put("queryData", "");

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Picks one of three detail paths. isLive is checked first, so an item that is both live and
     * video goes to Live/Detail; otherwise isVideo decides between the video and text detail
     * paths.
     */
    public static void newsDetail(JoHttpCallback2<NewsModel> callback, NewsModel news) {

        String url = getBaseUrl();

        if (news.isLive()) {
            url += "Live/Detail";
        } else {
            if (news.isVideo()) {
                url += "Video/VideoDetail2";
            } else {
                url += "Video/NewsTextDetail2";
            }
        }

        Map<String, String> p = new HashMap<>();
        p.put("queryData", news.NewsId);

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());
        b.put("data", p);

        b.put("tag", "object");

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void newsDetailAbout(JoHttpCallback2<NewsAboutModel> callback, String newsId, int page) {

        String url = getBaseUrl() + "/Video/NewsTextCar";

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        Map<String, String> p = new HashMap<>();
        p.put("queryData", newsId);
        p.put("page", page + "");

        b.put("data", p);

        b.put("tag", "object");

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Live items page their comments through the Live path; all other items use the Comment path.
     * NewsId and page go in data.
     */
    public static void newsCommentList(JoHttpCallback2<NewsCommentModel> callback, NewsModel newsModel, int page) {

        String url = getBaseUrl();

        if (newsModel.isLive()) {
            url += "/Live/CommenPaged";
        } else {
            url += "/Comment/NewCommentList";
        }

        Map<String, String> p = new HashMap<>();
        p.put("queryData", newsModel.NewsId);
        p.put("page", page + "");

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * Posted as form data with the fields at the top level instead of under data. A null commentId
     * is sent as parentcommentid "0" for a top-level comment; otherwise the comment replies to the
     * given id.
     */
    public static void newsCommentSubmit(JoHttpCallback2<NewsCommentModel> callback, NewsModel newsModel, String commentId, String text) {

        String url = getBaseUrl();

        if (newsModel.isLive()) {
            url += "/Live/CommenAdd";
        } else {
            url += "/Comment/SaveNewsComment3";
        }

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());

        b.put("newsid", newsModel.NewsId);
        b.put("parentcommentid", commentId == null ? "0" : commentId);
        b.put("commenttext", text);
        // Only live comments carry miao, the player position in whole seconds when the comment was
        // written.
        if (newsModel.isLive()) {
            // With no current player, miao is the string "0"; otherwise it is a Long holding the
            // player position divided by 1000L, so 83500 becomes 83.
            if (JoVideo.CURRENT_JZVD == null) {
                b.put("miao", "0");
            } else {
                // If reading the position throws, the error is printed and the comment is still
                // sent, just without a miao field.
                try {
                    b.put("miao", JoVideo.CURRENT_JZVD.mediaInterface.getCurrentPosition() / 1000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        b.put("tag", "object");

        JoVolley2.postByFormData(url, b, null, callback);

    }

    /**
     * Always asks for page "1", so this call never returns a later page of the live list.
     */
    public static void liveVideoAd(JoHttpCallback2<LiveModel> callback) {

        String url = getBaseUrl() + "Live/TopImg";

        Map<String, String> p = new HashMap<>();
        p.put("page", "1");

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    public static void liveNewsList(JoHttpCallback2<LiveModel> callback, int page) {

        String url = getBaseUrl() + "Live/ShowVideoList";

        Map<String, String> p = new HashMap<>();
        p.put("page", page + "");

        Map<String, Object> b = new HashMap<>();
        b.putAll(getBasicParam());
        b.put("data", p);

        JoVolley2.postByJson(url, b, null, callback);

    }

    /**
     * The system property csj.api.url overrides the default host when it is set. The default ends
     * in a slash, so paths in this class are appended straight after it.
     */
    public static String getBaseUrl() {

        return System.getProperty("csj.api.url", "http://api.app-host.example/");

    }

    /**
     * Public static int values, not final, so any code can reassign them at run time.
     */
    public static class Params {

        public static int BindWx = 1;
        public static int BindQQ = 2;
        public static int BindSina = 3;

        public static int SmsType_login = 1;
        public static int SmsType_change_phone_1 = 2;
        public static int SmsType_change_phone_2 = 3;
        public static int SmsType_regster = 3;
        public static int SmsType_change_password = 4;

    }

    /**
     * Plain page addresses held as public mutable fields; no request in this class reads them.
     */
    public static String privacyPolicyUrl = "http://www.app-host.example/yinsi/mob.html";

    public static String userServiceUrl = "http://www.app-host.example/yinsi/xieyi.html";

}
