/*
 * Shows a car series' models in an expandable list, grouped by engine, and handles the three
 * actions on each model row: opening the series photo gallery, asking for a lowest price, and
 * comparing models. Row binding in getChildView attaches click listeners that send Volley JSON
 * POST requests or start other activities, reading series data from static fields of
 * CarKuDetailsActivity. The price dialog is built once by initAskPriceDialog and reused;
 * showDialog records the row's model id in currentModelId, which the dialog's submit handler
 * reads. The city picker opened by wheel writes its choice into the dialog's citys label, which is
 * sent along on submit.
 */
package com.selrevan.carsj.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.CarKuDetailsActivity;
import com.selrevan.carsj.activity.CarXingPkWebViewActivity;
import com.selrevan.carsj.activity.MouCarPhotoActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.AutoGalleryModel;
import com.selrevan.carsj.model.KuanItemModel;
import com.selrevan.carsj.model.KuanEngineGroupModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for an expandable list whose groups and children both come from engineGroups: each
 * KuanEngineGroupModel is a group titled by its engine name and its Models are the child rows.
 */
public class CallAdapter1 extends BaseExpandableListAdapter {
    //是性别的标示
    String sexString = "1";
    /**
     * Used to inflate the dialog, load images, show toasts and start activities, so it must be an
     * Activity-capable context.
     */
    Context mContext;
    List<String> groupString;
    List<List<KuanItemModel>> hashMap;
    /**
     * The only list the adapter reads for group and child data; each group's model list must be
     * non-null.
     */
    List<KuanEngineGroupModel> engineGroups;
    /**
     * Content view of the price dialog, kept so that wheel can anchor the city picker to it.
     */
    View view;
    // 新建或打开一个对话框
    Dialog mAskPriceDialog;
    // 当前询底价的车型ID
    String currentModelId;
    private RadioButton nan, nv;
    private RadioGroup radiogroup;
    // 多级联动
    public LinearLayout cityEditText;
    /**
     * Holds the chosen region text, which the submit handler sends as "pcity" and resets after a
     * successful submit.
     */
    public TextView citys;

    /**
     * Stores references to the lists as passed in, so changes to engineGroups show up once the
     * list view is told to refresh.
     */
    public CallAdapter1(Context context, List<String> groupString, List<List<KuanItemModel>> hashMap, List<KuanEngineGroupModel> engineGroups) {
        this.mContext = context;
        this.groupString = groupString;
        this.hashMap = hashMap;
        this.engineGroups = engineGroups;
    }

    @Override
    public int getGroupCount() {
        // One group per engine entry; an empty list shows no groups.
        return engineGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
       // Throws if getModels() returns null for this group.
       return  engineGroups.get(groupPosition).getModels().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the engine name string, not the group model itself.
        return  engineGroups.get(groupPosition).getEnginName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return  engineGroups.get(groupPosition).getModels().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is simply the position, e.g. group 2 has id 2.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // Standard holder pattern: a fresh view is inflated and its title view cached in the tag;
        // a recycled view reuses the cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.call1_layout_main_bottom, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvTitle = convertView.findViewById(R.id.label_group_normal);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The title is set on every bind, because a recycled view still shows the previous group's
        // name.
        groupViewHolder.tvTitle.setText(engineGroups.get(groupPosition).getEnginName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // Finds the row's six views once and caches them in the tag, so recycled rows skip the
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.model_item, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.one = convertView.findViewById(R.id.one);
            childViewHolder.two = convertView.findViewById(R.id.two);
            childViewHolder.imageViews = convertView.findViewById(R.id.imageViews);
            childViewHolder.imageViews2 = convertView.findViewById(R.id.imageViews2);
            childViewHolder.imageViews3 = convertView.findViewById(R.id.imageViews3);
            childViewHolder.xian = convertView.findViewById(R.id.xian);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The model is read again on every bind; kuanId is captured by the listeners below, so
        // each bind replaces a recycled row's old listeners with ones for the current model.
        KuanItemModel items = engineGroups.get(groupPosition).getModels().get(childPosition);
        String kuanName = items.getKuanName();// 款名
        String price = items.getPrice();// 价格
        String kuanId = items.getKuanId();// 款 id
        childViewHolder.one.setText(kuanName);
        childViewHolder.two.setText(price);
        // The divider row is hidden under the last child of a group and shown under every other
        // child.
        if (isLastChild) {
            childViewHolder.xian.setVisibility(View.GONE);
        } else {
            childViewHolder.xian.setVisibility(View.VISIBLE);
        }
        // 车型图库
        childViewHolder.imageViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection nothing is sent and only an error toast appears.
                if (MyApplication.isNetworkAvailable(mContext)) {
                    //判断用户是否处于登陆状态
                    UserInfo userInfo = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
                    String AccToken = "", UserId = "";
                    if (userInfo != null) {
                        AccToken = userInfo.getAccToken();
                        UserId = userInfo.getUserId();
                    }
                    String url = Constant.PostCarImgDetail;
                    Map<String, String> params = new HashMap<String, String>();
                    // The query uses the series id from the details screen, not this row's kuanId,
                    // so every row in the list opens the same series gallery.
                    params.put("label", "1");
                    params.put("queryData", CarKuDetailsActivity.seriesID);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("token", AccToken);
                    map.put("userid", UserId);
                    map.put("platform", Constant.platform);
                    map.put("data", params);
                    // The body is a JSON object holding token, userid, platform and a nested
                    // "data" object of the two parameters.
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(map), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("===CarDetailActivity===", response.toString());
                            try {
                                // The four shared gallery lists are cleared before the reply is
                                // read, so they never keep an earlier series' contents.
                                Constant.autolist1.clear();
                                Constant.autolist2.clear();
                                Constant.autolist3.clear();
                                Constant.autolist4.clear();
                                // A reply is expected to carry a "status" object with "code" and
                                // "desc", and a "result" array when code is "0"; a missing key
                                // makes org.json throw, which lands in the catch below.
                                if (response != null) {
                                    JSONObject ob = response.getJSONObject("status");
                                    if (ob != null) {
                                        String errorcode = ob.get("code").toString();
                                        ob.get("desc").toString();
                                        if (errorcode.equals("0")) {
                                            JSONArray res = response.getJSONArray("result");
                                            if (res != null) {
                                                // Each result entry is one category, named by
                                                // AutoGalleryType, with its own ImgList of thumbnail
                                                // and full-size paths.
                                                for (int k = 0; k < res.length(); k++) {
                                                    JSONObject ob3 = res.getJSONObject(k);
                                                    String AutoGalleryType = ob3.get("AutoGalleryType").toString();// 分类类型
                                                    JSONArray res2 = ob3.getJSONArray("ImgList");
                                                    for (int i = 0; i < res2.length(); i++) {
                                                        JSONObject ob2 = res2.getJSONObject(i);
                                                        String ThumbnailVirtualPath = ob2.get("ThumbnailVirtualPath").toString();// 缩略图
                                                        String PublishVirtualPath = ob2.get("PublishVirtualPath").toString();// 标准图
                                                        AutoGalleryModel autoGalleryModel = new AutoGalleryModel(ThumbnailVirtualPath, PublishVirtualPath);
                                                        // Types "1" to "4" pick one of the four shared
                                                        // lists; any other type value is dropped without
                                                        // error.
                                                        switch (AutoGalleryType) {
                                                            case "1":
                                                                Constant.autolist1.add(autoGalleryModel);
                                                                break;
                                                            case "2":
                                                                Constant.autolist2.add(autoGalleryModel);
                                                                break;
                                                            case "3":
                                                                Constant.autolist3.add(autoGalleryModel);
                                                                break;
                                                            case "4":
                                                                Constant.autolist4.add(autoGalleryModel);
                                                                break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            } finally {
                                // Runs after success, parse failure or a non-zero code alike, so
                                // the gallery screen opens even with empty lists; only a transport
                                // error, handled by the error listener, keeps it closed.
                                Intent intent = new Intent(mContext, MouCarPhotoActivity.class);
                                intent.putExtra("id", CarKuDetailsActivity.seriesID);
                                intent.putExtra("name", CarKuDetailsActivity.titleNameString);
                                mContext.startActivity(intent);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A Volley failure only shows a retry toast; the gallery lists were
                            // not cleared on this path.
                            T.showShort(mContext, "网络不给力，请稍后重试！");
                        }
                    });
                    // The tag lets requests be grouped in the queue, for example to cancel them
                    // together.
                    jsonObjectRequest.setTag("getVideoList");
                    VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(jsonObjectRequest);
                } else {
                    T.showShort(mContext, R.string.generic_error);
                }
            }
        });
        // 询底价
        childViewHolder.imageViews2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开询底价的窗口
                showDialog(kuanId);
            }
        });
        // 车型对比
        childViewHolder.imageViews3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one text entry holding this row's model id and the current series id, and
                // the next lines wrap it in brackets as the "jsonArray" extra read by the
                // comparison screen.
                String jsono = "{\"ModelId\"" + "-" + "\"" + kuanId + "\"" + ", " + "\"SeriesId\"" + "-" + "\"" + CarKuDetailsActivity.seriesID + "\" }";
                Intent it = new Intent(mContext, CarXingPkWebViewActivity.class);
                it.putExtra("jsonArray", "[" + jsono + "]");
                mContext.startActivity(it);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves selectable; row actions are handled by the listeners on the
        // inner views.
        return true;
    }

    //主窗口标题的Holder
    static class GroupViewHolder {
        /**
         * Shows the engine name of the group.
         */
        TextView tvTitle;
    }

    //子窗口工作的Holder
    static class ChildViewHolder {
        /**
         * Shows the model's name.
         */
        TextView one;
        /**
         * Shows the model's price text as given.
         */
        TextView two;
        LinearLayout imageViews;
        ImageView imageViews2;
        LinearLayout imageViews3;
        /**
         * Divider under the row, hidden for the last child of a group.
         */
        LinearLayout xian;

    }

    /**
     * Records the model id before showing, so a dialog created for one row submits for whichever
     * row opened it last.
     */
    private void showDialog(String modelId) {
        currentModelId = modelId;
        // 判断是否为NULL
        if (mAskPriceDialog == null) {
            // The dialog is built only on first use, so header data and the listeners below are
            // set up once and reused afterwards.
            initAskPriceDialog(modelId);
        }
        mAskPriceDialog.show();
    }

    // 初始化
    private void initAskPriceDialog(String modelId) {
        // Series image and name are read from the details screen when the dialog is first built
        // and do not change on later openings.
        String imgUrl = CarKuDetailsActivity.pingPaiModelItem.getFullPath_100x75();
        String cheName = CarKuDetailsActivity.pingPaiModelItem.getSeriesName();
        mAskPriceDialog = new Dialog(mContext, R.style.dialog_bottom_full);
        // 设置是否可以选择关闭
        mAskPriceDialog.setCanceledOnTouchOutside(false);
        // 设置是否可以主动关闭自己
        mAskPriceDialog.setCancelable(true);
        // Bottom gravity together with the full-width layout set at the end makes the dialog a
        // sheet at the screen bottom.
        Window window = mAskPriceDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        view = View.inflate(mContext, R.layout.xundijia_layout, null);
        // 取消
        view.findViewById(R.id.closeLin).setOnClickListener(v -> {
            if (mAskPriceDialog != null && mAskPriceDialog.isShowing()) {
                mAskPriceDialog.dismiss();
            }
        });
        // 车系名字
        TextView cheNameText = view.findViewById(R.id.cheName);
        cheNameText.setText(cheName);
        // A length filter limits the series name label to 20 characters.
        InputFilter[] filters3 = {new InputFilter.LengthFilter(20)};
        cheNameText.setFilters(filters3);
        // 车系图片
        ImageView cheImg = view.findViewById(R.id.cheImg);
        Glide.with(mContext).load(imgUrl).into(cheImg);
        // 姓名
        final EditText cName = view.findViewById(R.id.cName);
        // 手机号
        final EditText cPhone = view.findViewById(R.id.cPhone);
        // Limits phone input to 11 characters; the format itself is checked on submit.
        InputFilter[] filters2 = {new InputFilter.LengthFilter(11)};
        cPhone.setFilters(filters2);
        // 性别
        nan = view.findViewById(R.id.nan);
        nv = view.findViewById(R.id.nv);
        radiogroup = view.findViewById(R.id.radiogroup);
        // The checked button sets sexString to "1" or "0"; with no change the default "1" is sent,
        // and the field keeps its value across openings.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.nan:
                        sexString = "1";
                        break;
                    case R.id.nv:
                        sexString = "0";
                        break;
                }

            }
        });
        // 地址
        cityEditText = view.findViewById(R.id.city);
        // 三级联动标题吗
        citys = view.findViewById(R.id.citys);
        // Tapping the address row opens the region picker, whose choice replaces the citys label
        // text.
        cityEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheel();

            }
        });
        // 提交
        view.findViewById(R.id.carT).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ss", "提交:准备提交开始");
                // Field values are read when the button is pressed, not when the dialog was built.
                String cNameString = cName.getText().toString();
                String cPhoneString = cPhone.getText().toString();
                String citysString = citys.getText().toString();
                // Checks run in order and stop at the first failure with a toast: name required,
                // name at most 20 characters, phone required, phone must pass Validation.isMobile.
                if (Validation.StrisNull(cNameString)) {
                    T.showShort(mContext, "姓名不能为空!");
                    return;
                }
                if (cNameString.length() > 20) {
                    T.showShort(mContext, "姓名长度不能超过20位!");
                    return;
                }
                if (Validation.StrisNull(cPhoneString)) {
                    T.showShort(mContext, "请输入手机号!不能为空!");
                    return;
                }
                if (!Validation.isMobile(cPhoneString)) {
                    T.showShort(mContext, "请输入正确的手机号!");
                    return;
                }
                Log.e("ss", "提交:准备提交");
                // 开始提交到后台
                if (MyApplication.isNetworkAvailable(mContext)) {
                    // The region text is not validated and is sent as shown in the label.
                    String url = Constant.AddUserPhone;
                    Map<String, String> params = new HashMap<String, String>();
                    // The "seriaid" key carries the model id recorded by showDialog.
                    params.put("seriaid", currentModelId);
                    params.put("pname", cNameString);
                    params.put("psex", sexString);
                    params.put("pmobile", cPhoneString);
                    params.put("pcity", citysString);
                    Map<String, Object> map = new HashMap<String, Object>();
                    // Unlike the gallery request, this one always sends an empty token and user
                    // id.
                    map.put("token", "");
                    map.put("userid", "");
                    map.put("platform", Constant.platform);
                    map.put("data", params);
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(map), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response != null) {
                                    JSONObject ob = response.getJSONObject("status");
                                    String errorcode = ob.get("code").toString();
                                    ob.get("desc").toString();
                                    // Only code "0" counts as success; any other code, or a parse
                                    // exception, shows a failure toast and keeps the dialog open
                                    // with the input intact.
                                    if (errorcode.equals("0")) {
                                        T.showShort(mContext, "提交成功!");
                                        cName.setText("");
                                        cPhone.setText("");
                                        // Clears the form so the reused dialog opens blank next
                                        // time, with the region label reset to its default text.
                                        citys.setText("北京-北京-朝阳区");
                                        if (mAskPriceDialog != null && mAskPriceDialog.isShowing()) {
                                            mAskPriceDialog.dismiss();
                                        }
                                    } else {
                                        T.showShort(mContext, "提交失败!");
                                    }
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                                T.showShort(mContext, "提交失败!");
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A transport failure shows a server-down message and leaves the form
                            // unchanged.
                            T.showShort(mContext, R.string.generic_server_down);
                        }
                    });
                    jsonObjectRequest.setTag("postLogin");
                    VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(jsonObjectRequest);
                } else {
                    T.showShort(mContext, R.string.generic_error);
                }
            }
        });
        // The window content is set only after all listeners are attached; the width fills the
        // screen and the height wraps the content.
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    //地址的三级联法
    private void wheel() {
        // Province, city and district wheels are shown, so a selection usually supplies all three
        // levels.
        CityConfig.WheelType wheelType = CityConfig.WheelType.PRO_CITY_DIS;
        // A new configuration is built on each call, with no preset province, city or district and
        // cyclic wheels at every level.
        CityConfig cityConfig = new CityConfig.Builder(mContext).title("选择城市").titleTextSize(18).titleTextColor("#585858").titleBackgroundColor("#E9E9E9").confirTextColor("#000000").confirmText("确认").confirmTextSize(16).cancelTextColor("#585858").cancelText("取消").cancelTextSize(16).setCityWheelType(wheelType).showBackground(true).visibleItemsCount(10).province("").city("").district("").provinceCyclic(true).cityCyclic(true).districtCyclic(true).setCityWheelType(wheelType).setCustomItemLayout(R.layout.item_city).setCustomItemTextViewId(R.id.item_city_name_tv).build();
        CityPickerView.getInstance().setConfig(cityConfig);
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Joins the chosen names with hyphens, e.g. province A, city B and district C give
                // "A-B-C"; a null district gives "A-B-".
                StringBuilder builder = new StringBuilder();
                if (null != province) {
                    builder.append(province.getName() + "-");
                }
                if (null != city) {
                    builder.append(city.getName() + "-");
                }
                if (null != district) {
                    builder.append(district.getName());
                }
                // Overwrites the label shown in the dialog; the submit handler reads it back from
                // there.
                citys.setText(builder.toString());

            }

            @Override
            public void onCancel() {
                // mAskPriceDialog is not null here, because the picker can only be opened from inside
                // the dialog.
                ToastUtils.showLongToast(mAskPriceDialog.getContext(), "已取消");
                // Cancelling hides the picker and keeps the previous region text.
                CityPickerView.getInstance().hide();
            }
        });

        // The picker is shown over the dialog's content view, which initAskPriceDialog sets before
        // any call here.
        CityPickerView.getInstance().showCityPicker(mContext, view);
    }

}
