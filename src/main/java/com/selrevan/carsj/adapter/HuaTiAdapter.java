/*
 * Binds topic rows in a RecyclerView, with an optional header view at position 0 that shifts every
 * data row down by one. Each row shows the topic's name, image, follower count and article count,
 * plus a follow icon. Tapping the icon posts the user's token, id and platform with the topic id
 * to Constant.UserTagAction through the shared Volley queue, and the reply updates the model and
 * the icon. Tapping the row adds or removes the topic name in the static Constant.stringList,
 * capped at 10 names. It then refreshes HuaTiActivity's static horizontal list, its adapter and
 * the count text.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.HuaTiActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.BicycleRidersTranslateModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HuaTiAdapter extends RecyclerView.Adapter<HuaTiAdapter.CustomViewHolder> {
    private AdapterView.OnItemClickListener mListener;
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        mListener = listener;
    }
    private View mHeaderView;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    /**
     * The header takes position 0, so every data row moves down by one; getItemCount and
     * getRealPosition read mHeaderView to add and remove that same offset, and
     * notifyItemInserted(0) tells the list about the new first row.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * With a header, position 3 maps to datas index 2. Without one, the index is the position
     * unchanged. The list (XRecyclerView) has its own rows before this adapter's, so the position
     * handed to onBindViewHolder is used, not the holder's layout position.
     */
    public int getRealPosition(int position) {
        return mHeaderView == null ? position : position-1;
    }
    private List<BicycleRidersTranslateModel> datas;
    Context mContext;
    public HuaTiAdapter(Context context, List<BicycleRidersTranslateModel> datas) {
        this.datas = datas;
        mContext=context;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {/**绑定控件中需要显示的数据 */
        int type = getItemViewType(position);
        final int pos = getRealPosition(position);

        // Header rows carry no model, and with a header position 0 maps to pos -1, so returning
        // here keeps datas.get from being called with a negative index.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        final BicycleRidersTranslateModel model=datas.get(pos);
        holder.title.setText(model.getTagName());
        // With an image URL, Picasso loads it and shows the loading drawable while waiting or on
        // error. Without one, any pending load on this recycled view is cancelled first, so an
        // image meant for an earlier topic cannot land after the default drawable is set.
        if (!Validation.StrisNull(model.getTagImg())){
            Picasso.with(mContext)//上下文
                    .load(model.getTagImg())//图片路径
                    .placeholder(R.drawable.jiazai)//加载中
                    .error(R.drawable.jiazai)//错误
                    .into(holder.circleImageView);//控件

        }else {
            Picasso.with(mContext).cancelRequest(holder.circleImageView);
            holder.circleImageView.setImageResource(R.drawable.jiazai);
        }
        holder.leftText.setText(model.getGuanZhuCount()+"人关注");
        holder.rightText.setText(model.getArticleCount()+"条内容");
        // Only "0" shows the not-followed icon; any other value shows the followed icon.
        if (model.getIsFocus().equals("0")){
            holder.guanzhuImg.setImageResource(R.drawable.bicycleriders_guanzhu);
        }else {
            holder.guanzhuImg.setImageResource(R.drawable.bicycleriders_yiguanzhus);
        }
        // The request toggles the follow state on the server. The icon is set from the reply, not
        // flipped locally, and the model's isFocus follows it so a rebind shows the same icon.
        holder.guanzhuImg.setTag(model);
        // The listener captures this bind's model and holder, so each tap acts on the topic bound
        // at that moment.
        holder.guanzhuImg.setOnClickListener(v->{

            // The network check comes first and the login check second; either failure shows a
            // short message and sends nothing.
            if (MyApplication.isNetworkAvailable(mContext)) {
                if (MyApplication.checkUser()){
                    UserInfo userInfo = MyApplication.getUserInfo();
                    String AccToken = userInfo.getAccToken();
                    String userid = userInfo.getUserId();
                    // The inner map holds the topic id as label and the user id as queryData, and
                    // it is nested under "data" in the outer body next to token, userid and
                    // platform.
                    Map<String, Object> map_1 = new HashMap<String, Object>();
                    map_1.put("label",model.getId());
                    map_1.put("queryData",userid);


                    Map<String, Object> map_0 = new HashMap<String, Object>();
                    map_0.put("token", AccToken);
                    map_0.put("userid", userid);
                    map_0.put("platform", Constant.platform);
                    map_0.put("data", map_1);
                    JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST,Constant.UserTagAction,
                            new JSONObject(map_0), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response!=null){

                                // A reply missing status, code or desc makes getJSONObject or get
                                // throw, and the catch only logs it, so the model and icon keep
                                // their old state.
                                try {
                                    JSONObject status=response.getJSONObject("status");
                                    if (status!=null){

                                        // Code "0" means success; desc then gives the new state,
                                        // for example "00" stores isFocus "0" and shows the
                                        // not-followed icon, while any other desc stores "1" and
                                        // shows the followed one.
                                        String code = status.get("code").toString();
                                        String desc=status.get("desc").toString();
                                        if (code.equals("0")){
                                            model.setIsFocus(desc.equals("00") ? "0" : "1");
                                            // The holder may have been recycled for another topic
                                            // while the request was in flight; the model is still
                                            // updated, but the icon is only touched if the view's
                                            // tag is still this model.
                                            if (holder.guanzhuImg.getTag()!=model) return;
                                            if (desc.equals("00")){
                                                holder.guanzhuImg.setImageResource(R.drawable.bicycleriders_guanzhu);
                                            }else{
                                                holder.guanzhuImg.setImageResource(R.drawable.bicycleriders_yiguanzhus);
                                            }

                                        }else {
                                            T.showShort(mContext, "操作失败!");
                                        }

                                    }
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                }finally{

                                }

                            }
                        }
                    }, new Response.ErrorListener() {
                        // Network errors show a short message, with no icon change.
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            T.showShort(mContext, "操作失败!");
                        }
                    });
                    // 设置Tag标签
                    jor.setTag("getVideoList3");
                    VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(jor);
                }else {
                    T.showShort(mContext, "请先登录!");
                }
            }else {
                T.showShort(mContext, R.string.generic_error);
            }
        });
        // The size check runs first. Once 10 names are held, only a tap on a topic that is already
        // selected changes the list.
        holder.lin.setOnClickListener(v->{

            //话题快速浏览数据显示与隐藏

            if (Constant.stringList.size()>=10 && !Constant.stringList.contains(model.getTagName())){
                T.showShort(mContext, "最多选择10个话题!");
            }else {
                String name = model.getTagName();
                // On an empty list the name is simply added and the horizontal list shown.
                // Otherwise a name that is already held is removed, for example tapping "A" when
                // the list is ["A"] empties it and hides the list. A name that is not held is
                // added.
                if (Constant.stringList.size()>0){
                    if (Constant.stringList.contains(name)){
                        Constant.stringList.remove(name);
                        if (Constant.stringList.size()==0){
                            HuaTiActivity.hprListView.setVisibility(View.GONE);
                        }
                    }else {
                        HuaTiActivity.hprListView.setVisibility(View.VISIBLE);
                        Constant.stringList.add(name);
                    }
                }else {
                    HuaTiActivity.hprListView.setVisibility(View.VISIBLE);
                    Constant.stringList.add(name);
                }
                // After any add or remove, the activity's adapter is refreshed and wancheng shows
                // the new count, for example "3" with three names selected.
                HuaTiActivity.adapters.notifyDataSetChanged();
                HuaTiActivity.wancheng.setText(""+Constant.stringList.size());
            }
        });
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {/**加载项目布局 */
        // The one mHeaderView instance is wrapped for the header type; every other row inflates a
        // fresh item layout.
        if(mHeaderView != null && viewType == TYPE_HEADER) {
            return new CustomViewHolder(mHeaderView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.bicycleriders_translate_item_layout, parent, false);
        return new CustomViewHolder(layout);
    }

    @Override
    public int getItemCount() {/**返回数据的总长度 */
        // With 5 topics and a header this returns 6; without a header it returns 5.
        return mHeaderView == null ? datas.size() : datas.size()+1;
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so it changes when rows shift and does not follow a
        // topic.
        return position;

    }

    @Override
    public int getItemViewType(int position) {
        if(mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if(position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {/**初始化布局中控件 */
        public CircleImageView circleImageView;
        public TextView title,leftText,rightText;
       public ImageView guanzhuImg;
        private LinearLayout lin;

        public CustomViewHolder(View itemView) {
            super(itemView);
            // The header view has none of the item's child views, so its fields stay null;
            // onBindViewHolder returns before reading them.
            if (itemView == mHeaderView) {
                return;
            }
            title = itemView.findViewById(R.id.title);
            circleImageView = itemView.findViewById(R.id.circleImageView);
            leftText=itemView.findViewById(R.id.leftText);
            rightText=itemView.findViewById(R.id.rightText);
            guanzhuImg=itemView.findViewById(R.id.guanzhuImg);
            lin=itemView.findViewById(R.id.lin);
        }
    }
}
