/*
 * Lists topics in a RecyclerView, with an optional header view at adapter position 0. Each row
 * shows a topic's name, image, follower and content counts and a follow icon. Tapping the icon
 * posts to Constant.UserTagAction and updates the icon and model from the reply. Tapping the row
 * adds or removes the topic name in the shared Constant.stringList, capped at 10, then refreshes
 * views held in static fields of HuaTi2Activity, so hprListView, adapters and wancheng must exist
 * before a row is tapped.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.HuaTi2Activity;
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

public class HuaTi2Adapter extends RecyclerView.Adapter<HuaTi2Adapter.CustomViewHolder> {
    /**
     * The header type is only used when a header view is set.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private AdapterView.OnItemClickListener mListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mListener = listener;
    }

    private List<BicycleRidersTranslateModel> datas;

    private View mHeaderView;

    /**
     * Reports an insert at position 0 so RecyclerView shifts the existing rows down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Maps a layout position to a data index by dropping the header's slot: with a header, layout
     * position 3 gives index 2.
     */
    public int getRealPosition(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    Context mContext;
    public HuaTi2Adapter(Context context, List<BicycleRidersTranslateModel> datas) {
        this.datas = datas;
        mContext=context;
    }

    /**
     * 得到自定义的CustomViewHolder
     */
    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view is wrapped as it is rather than inflated, and the holder constructor
        // skips the child lookups for it.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new CustomViewHolder(mHeaderView);
        }
        // Inflating against the parent without attaching applies the layout_ attributes on the row's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bicycleriders_translate_item_layout, parent, false);

        return new CustomViewHolder(view);
    }

    /**
     * 定义每一项的数据绑定
     */
    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int p) {
        int type = getItemViewType(p);
        final int position = getRealPosition(holder);
        // Header rows have no model and bind nothing.
        if (getItemViewType(p) == TYPE_HEADER) {
            return;
        }
        final BicycleRidersTranslateModel model = datas.get(p);
        holder.title.setText(model.getTagName());
        // With an image URL, Picasso loads it with jiazai as placeholder and error image; without
        // one, any pending load on this recycled view is cancelled first so a late image cannot
        // replace the placeholder.
        if(!Validation.StrisNull(model.getTagImg())) {
            Picasso.with(mContext).load(model.getTagImg()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holder.circleImageView);
        } else {
            Picasso.with(mContext).cancelRequest(holder.circleImageView);
            holder.circleImageView.setImageResource(R.drawable.jiazai);
        }
        holder.leftText.setText(model.getGuanZhuCount()+"人关注");
        holder.rightText.setText(model.getArticleCount()+"条内容");
        // IsFocus "0" shows the follow icon, and any other value shows the followed icon.
        if(model.getIsFocus().equals("0")){
            holder.guanzhuImg.setImageResource(R.drawable.bicycleriders_guanzhu);

        }else {
            holder.guanzhuImg.setImageResource(R.drawable.bicycleriders_yiguanzhus);

        }
        // The model tag lets the reply check that the holder still shows this topic before
        // changing the icon.
        holder.guanzhuImg.setTag(model);
        holder.guanzhuImg.setOnClickListener(v -> {
            // Needs both a network and a signed-in user; otherwise only a toast is shown and
            // nothing is sent.
            if (MyApplication.isNetworkAvailable(mContext)) {
                if (MyApplication.checkUser()) {
                    UserInfo userInfo = MyApplication.getUserInfo();
                    String accToken=userInfo.getAccToken();
                    String userId=userInfo.getUserId();
                    // The body is {token, userid, platform, data:{label: topic id, queryData:
                    // userId}}; the same request serves both follow and unfollow, and the server's
                    // reply decides the new state.
                    Map<String , Object> data = new HashMap<>();
                    data.put("label", model.getId());
                    data.put("queryData", userId);

                    Map<String, Object> mapParams = new HashMap<>();
                    mapParams.put("token", accToken);
                    mapParams.put("userid", userId);
                    mapParams.put("platform", Constant.platform);
                    mapParams.put("data", data);
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.UserTagAction, new JSONObject(mapParams), new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject obj) {

                            Log.e("BicycleRiders", obj.toString());
                            try {
                                if (obj != null) {
                                    JSONObject json = obj.getJSONObject("status");
                                    if (json != null) {
                                        String codeString = json.get("code").toString();
                                        String descString = json.get("desc").toString();
                                        // Code "0" is success, and the server's desc then decides
                                        // the icon and the model's flag: "00" unfollowed, anything
                                        // else followed. Other codes show a failure toast and leave
                                        // the icon as it was.
                                        if (codeString.equals("0")) {
                                            // The model flag is updated even if the row has been
                                            // recycled, so this topic shows the right icon when
                                            // bound again; only the icon change is skipped.
                                            model.setIsFocus(descString.equals("00") ? "0" : "1");
                                            if (holder.guanzhuImg.getTag() != model) return;
                                            if(descString.equals("00")) {
                                                holder.guanzhuImg.setImageResource(R.drawable.bicycleriders_guanzhu);
                                            } else {
                                                holder.guanzhuImg.setImageResource(R.drawable.bicycleriders_yiguanzhus);
                                            }
                                        } else {
                                            T.showShort(mContext,"操作失败!");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }

                        }

                    }, new com.android.volley.Response.ErrorListener() {
                        // Network errors leave the icon unchanged and show a short message.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            T.showShort(mContext, "操作失败!");
                        }
                    });
                    // The tag lets these requests be cancelled by tag on the shared queue.
                    jsonObjectRequest.setTag("getVideoList3");
                    VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(jsonObjectRequest);
                } else {
                    T.showShort(mContext, "请先登录!");
                }
            } else {
                T.showShort(mContext, R.string.generic_error);
            }
        });
        holder.lin.setOnClickListener(v -> {
            // The cap is checked before adding: with 10 topics selected, a tap on an unselected
            // one only shows the toast, while a selected one can still be removed.
            if(Constant.stringList.size()>=10 && !Constant.stringList.contains(model.getTagName())){
                T.showShort(mContext, "最多选择10个话题!");
                return ;
            }
            // Membership is by name and compared with equals: a selected name is removed and a new
            // one is appended, so two topics with the same name toggle the same entry.
            String tag = model.getTagName();
            // Both branches show hprListView and append when the name is new; for example,
            // starting from [] a tap on A gives [A], and a second tap gives [] and hides the
            // strip.
            if (Constant.stringList.size() > 0) {
                if (Constant.stringList.contains(tag)) {
                    Constant.stringList.remove(tag);
                    if(Constant.stringList.size()==0){
                        HuaTi2Activity.hprListView.setVisibility(View.GONE);
                    }
                } else {
                    HuaTi2Activity.hprListView.setVisibility(View.VISIBLE);
                    Constant.stringList.add(tag);
                }
            } else {
                HuaTi2Activity.hprListView.setVisibility(View.VISIBLE);
                Constant.stringList.add(tag);
            }
            // After each toggle the activity's selection adapter is refreshed and wancheng shows
            // the new count, for example "3" with three topics chosen.
            HuaTi2Activity.adapters.notifyDataSetChanged();
            HuaTi2Activity.wancheng.setText(""+Constant.stringList.size());
        });
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header: 5 topics with a header gives 6 rows.
        return mHeaderView == null ? datas.size() : datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every position is a normal row; with one, only position 0 is the
        // header.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and shift when the header or items change.
        return position;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class CustomViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title;
        public TextView leftText;
        public TextView rightText;
        public ImageView guanzhuImg;
        public CircleImageView circleImageView;
        private LinearLayout lin;

        public CustomViewHolder(View itemView) {
            super(itemView);

            // The header holder skips the lookups and leaves every field null; onBindViewHolder
            // returns before touching them for header rows.
            if (itemView == mHeaderView) {
                return;
            }
            title = itemView.findViewById(R.id.title);
            circleImageView = itemView.findViewById(R.id.circleImageView);
            leftText = itemView.findViewById(R.id.leftText);
            rightText = itemView.findViewById(R.id.rightText);
            guanzhuImg=itemView.findViewById(R.id.guanzhuImg);
            lin=itemView.findViewById(R.id.lin);
        }



    }

}
