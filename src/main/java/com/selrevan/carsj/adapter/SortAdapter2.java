/*
 * Fills a brand list with one alphabetical letter heading at the first row of each letter group,
 * and opens PingPaiActivity for the brand id of a tapped row. Sections are the character codes of
 * each item's sort letter: getSectionForPosition gives a row's code and getPositionForSection
 * finds the first row with that code, so getView can tell if a row starts its group. fangwen
 * separately posts a brand id to the server and rebuilds the shared Constant.pingpaiLists from the
 * brands and series in the reply.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.PingPaiActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.carxingku.SortModel;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PingPaiModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 排序
 */
public class SortAdapter2 extends BaseAdapter implements SectionIndexer {
    /**
     * The list is expected to be sorted by sort letter, so each letter's rows are contiguous and
     * the first match is the group head.
     */
    private List<SortModel> list = null;
    private Context mContext;
    AssetManager assets = null;

    public SortAdapter2(Context mContext, List<SortModel> list) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<SortModel> list) {
        // Replaces the reference rather than copying, then redraws every visible row.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int pos, View view, ViewGroup arg2) {
        final SortModel mContent = list.get(pos);
        // Rows are inflated once and their views kept in a ViewHolder tag; recycled rows only have
        // their contents and click listener reset.
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.user_list_item, null);
            viewHolder.user_head = view.findViewById(R.id.user_head);
            viewHolder.tvId = view.findViewById(R.id.txt_user_id);
            viewHolder.tvName = view.findViewById(R.id.txt_user_name);
            viewHolder.tvLetter = view.findViewById(R.id.txt_catalog);
            viewHolder.rel = view.findViewById(R.id.rel);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        int section = getSectionForPosition(pos);
        // The listener is set again on every bind so a recycled row opens the brand at its current
        // position, and it passes "2" as the number extra.
        viewHolder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, PingPaiActivity.class);
                in.putExtra("BrandId",list.get(pos).getId());
                in.putExtra("titles",list.get(pos).getName());
                in.putExtra("number","2");
                mContext.startActivity(in);
            }
        });
        // Shows the letter heading only when this row is the first with its letter; for sort
        // letters A, A, B, row 2 has section 66 and position 2 is the first B, so it gets a
        // heading.
        if (pos == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        try {
            Picasso.with(mContext).load(list.get(pos).getImgsrc()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(viewHolder.user_head);
        } catch (Exception e) {
            // If Picasso throws, any pending load into this view is cancelled and the placeholder
            // is shown instead.
            Picasso.with(mContext).cancelRequest(viewHolder.user_head);
            viewHolder.user_head.setImageResource(R.drawable.jiazai);
        }
        viewHolder.tvId.setText(list.get(pos).getId());
        viewHolder.tvName.setText(list.get(pos).getName());
        // The name view is tagged with the brand id so other code can read the id from the view.
        viewHolder.tvName.setTag(list.get(pos).getId());
        return view;

    }

    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter, so 'A' gives 65; an empty sort
        // string would throw.
        return list.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        // Linear scan that upper-cases each first letter, so the search costs one pass over the
        // list per call and returns -1 when no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    private String getAlpha(String str) {
        // Takes the first character after trimming and upper-cases it; " bmw" gives "B", while
        // "3er" gives "#" because it is not A–Z. An empty or all-space string makes substring
        // throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied, so a fast-scroll index built from this adapter has no
        // labels.
        return null;
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvId;
        TextView tvName;
        ImageView user_head;
        RelativeLayout rel;
    }

    //品牌列表
    public void fangwen(String brandId, String str) {
        // Without a network the request is skipped and only the generic error message is shown.
        if (MyApplication.isNetworkAvailable(mContext)) {
            String tokenId = "";
            String login_id = "";
            boolean flag = MyApplication.checkUser();
            UserInfo userInfo = null;
            // A logged-out user sends empty token and user id values.
            if (flag) {
                userInfo = MyApplication.getUserInfo();
                tokenId = userInfo.getAccToken();
                login_id = userInfo.getUserId();
            }

            Map<String, String> parameters = new HashMap<>();
            parameters.put("token", tokenId);
            parameters.put("userid", login_id);
            parameters.put("platform", Constant.platform);
            parameters.put("data", brandId);

            JsonObjectRequest businessReq = new JsonObjectRequest(
                    com.android.volley.Request.Method.POST, Constant.PostCarBrandOne,
                    new JSONObject(parameters),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("1111TAG", response.toString());
                            // A JSON status code of "0" means success, and any other code shows a
                            // no-data message and leaves the list as it is.
                            if (null != response) {
                                try {
                                    JSONObject json_status = response.getJSONObject("status");
                                    if (null != json_status) {
                                        String status_code = json_status.get("code").toString();
                                        String desc = json_status.get("desc").toString();
                                        if (status_code.equals("0")) {
                                            //请求成功
                                            JSONArray jArray = response.getJSONArray("result");
                                            // The shared list is cleared before parsing, so a
                                            // failure partway through leaves only the brands
                                            // parsed so far, and the caught exception is only
                                            // logged.
                                            Constant.pingpaiLists.clear();
                                            if (null != jArray && jArray.length() > 0) {
                                                for (int i = 0; i < jArray.length(); i++) {
                                                    PingPaiModel model = new PingPaiModel();
                                                    JSONObject jsonObject = jArray.getJSONObject(i);
                                                    String BrandName = jsonObject.get("BrandName").toString();
                                                    String BrandId = jsonObject.get("BrandId").toString();

                                                    model.setName(BrandName);
                                                    JSONArray Seriess = jsonObject.getJSONArray("Seriess");
                                                    List<PingPaiModelItem> list = new ArrayList<>();
                                                    // Series are attached only when the array has
                                                    // entries, so a brand without series keeps whatever
                                                    // setDatas default the model has.
                                                    if (null != Seriess && Seriess.length() > 0) {
                                                        for (int k = 0; k < Seriess.length(); k++) {
                                                            JSONObject json = Seriess.getJSONObject(k);

                                                            String BrandName2 = json.get("BrandName").toString();
                                                            String FullPath_100x75 = json.get("FullPath_100x75").toString();
                                                            String FullPath_160x120 = json.get("FullPath_160x120").toString();
                                                            String GroupName = json.get("BrandName").toString();
                                                            String SeriesId = json.get("SeriesId").toString();
                                                            String ImgCount = json.get("ImgCount").toString();
                                                            String MainImg = json.get("MainImg").toString();
                                                            String strDisplacement = json.get("strDisplacement").toString();
                                                            String StrLevel = json.get("StrLevel").toString();
                                                            String StrPrice = json.get("StrPrice").toString();

                                                            list.add(new PingPaiModelItem(BrandName2, FullPath_100x75, SeriesId, ImgCount, MainImg, strDisplacement, StrLevel, StrPrice, GroupName, FullPath_160x120));
                                                        }
                                                        model.setDatas(list);
                                                    }
                                                    Constant.pingpaiLists.add(model);
                                                }
                                            }
                                        } else {
                                            T.showShort(mContext, "当前无数据！");
                                        }
                                    }
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError arg0) {
                    T.showShort(mContext, "网络异常！");
                }

            });
            // The tag lets Volley cancel this request by name through its request queue.
            businessReq.setTag("getVideoList1");
            VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(businessReq);
        } else {
            T.showShort(mContext, R.string.generic_error);
        }
    }
}
