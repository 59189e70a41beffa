/*
 * Binds a list of tag models to rows showing a name, a round image loaded with Picasso, follower
 * and content counts, and a follow icon chosen from the model's focus flag. Tapping the icon posts
 * a follow toggle for that tag to Constant.UserTagAction, but only when the network is available
 * and a user is signed in. The server answer then sets both the icon and the model's focus flag.
 * Tapping the row opens BicycleRidersTranslateBaseActivity for that tag. The adapter keeps the
 * list it is given, so rows reflect later changes to that list once the adapter is notified.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.BicycleRidersTranslateBaseActivity;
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

public class BicycleRidersTranslateAdapter extends RecyclerView.Adapter<BicycleRidersTranslateAdapter.VH> {
    /**
     * Read by position in onBindViewHolder and by size in getItemCount; there is no header row, so
     * adapter positions map one to one onto this list.
     */
    private List<BicycleRidersTranslateModel> mDatas;
    Context context;
    public BicycleRidersTranslateAdapter (Context context, List<BicycleRidersTranslateModel> data) {
        this.mDatas = data;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final VH vh, final int position) {
        // The model is final so both click listeners below capture the one bound to this holder at
        // bind time.
        final BicycleRidersTranslateModel bicycleRidersTranslateModel = mDatas.get(position);
        vh.title.setText(bicycleRidersTranslateModel.getTagName());
        // Any non-blank image URL is loaded, with the same drawable used while loading and when
        // loading fails.
        if(!Validation.StrisNull(bicycleRidersTranslateModel.getTagImg())){
            Picasso.with(context).load(bicycleRidersTranslateModel.getTagImg())
                    .placeholder(R.drawable.jiazai)
                    .error(R.drawable.jiazai)
                    .into(vh.circleImageView);
        } else {
            // A recycled holder may still have a pending Picasso load from an earlier bind;
            // cancelling it stops that image from landing on this row after the placeholder is
            // set.
            Picasso.with(context).cancelRequest(vh.circleImageView);
            vh.circleImageView.setImageResource(R.drawable.jiazai);
        }
        // The counts are joined with fixed suffixes, so a follower count of 12 shows as "12人关注"
        // and an article count of 3 as "3条内容".
        vh.leftText.setText(bicycleRidersTranslateModel.getGuanZhuCount() + "人关注");
        vh.rightText.setText(bicycleRidersTranslateModel.getArticleCount() + "条内容");
        // Only the exact string "0" counts as not followed; "1" or any other value shows the
        // followed icon.
        if(bicycleRidersTranslateModel.getIsFocus().equals("0")){
            vh.guanzhuImg.setImageResource(R.drawable.bicycleriders_guanzhu);
        }else{
            vh.guanzhuImg.setImageResource(R.drawable.bicycleriders_yiguanzhus);
        }
        //关注监听
        vh.guanzhuImg.setOnClickListener(view -> {
            // The checks run in order: network first, then sign-in. Each failure shows its own
            // message and sends no request.
            if (MyApplication.isNetworkAvailable(context)) {
                String userId;
                String accessToken;
                if (MyApplication.checkUser()) {
                    UserInfo user = MyApplication.getUserInfo();
                    accessToken = user.getAccToken();
                    userId = user.getUserId();

                    // The body sent is {"token", "userid", "platform", "data": {"label": tag id,
                    // "queryData": user id}}.
                    Map<String, Object> params_data = new HashMap<>();
                    params_data.put("label", bicycleRidersTranslateModel.getId());
                    params_data.put("queryData", userId);

                    Map<String, Object> params = new HashMap<>();
                    params.put("token", accessToken);
                    params.put("userid", userId);
                    params.put("platform", Constant.platform);
                    params.put("data", params_data);
                    JsonObjectRequest jsonObjReque = new JsonObjectRequest(Request.Method.POST, Constant.UserTagAction,
                            new JSONObject(params),
                            response -> {
                                try {
                                    Log.e("BicycleRiders", response.toString());
                                    if (response != null) {
                                        // getJSONObject and get throw if "status", "code" or
                                        // "desc" is missing; the catch below ends the handler with
                                        // the icon left as it was.
                                        JSONObject status = response.getJSONObject("status");
                                        if (status != null) {
                                            String code = status.get("code").toString();
                                            String desc = status.get("desc").toString();
                                            if (code.equals("0")) {
                                                // A code of "0" means the server accepted the
                                                // toggle, and desc then gives the new state: "00"
                                                // for unfollowed, anything else for followed. The
                                                // icon and the bound model's focus flag follow the
                                                // server answer.
                                                if (desc.equals("00")) { //取消关注
                                                    bicycleRidersTranslateModel.setIsFocus("0");
                                                    vh.guanzhuImg.setImageResource(R.drawable.bicycleriders_guanzhu);
                                                } else { //关注
                                                    bicycleRidersTranslateModel.setIsFocus("1");
                                                    vh.guanzhuImg.setImageResource(R.drawable.bicycleriders_yiguanzhus);
                                                }
                                            } else {
                                                // Any code other than "0" leaves the model and the
                                                // icon unchanged.
                                                T.showShort(context, "操作失败!");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                }
                            }, error -> {
                        // A transport or server error gives the same message as a rejected toggle.
                        T.showShort(context, "操作失败!");
                    });
                    // The tag groups this request in the queue so it can be cancelled by tag
                    // together with others that share it.
                    jsonObjReque.setTag("getVideoList3");
                    VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjReque);
                } else {
                    T.showShort(context, "请先登录!");
                }
            } else {
                T.showShort(context, R.string.generic_error);
            }
        });
        // The extras name, id and IsFocus are the keys the detail activity receives.
        vh.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras come from the model captured at bind time, including its focus flag.
                Intent intent=new Intent(context, BicycleRidersTranslateBaseActivity.class);
                intent.putExtra("name",bicycleRidersTranslateModel.getTagName());
                intent.putExtra("id",bicycleRidersTranslateModel.getId());
                intent.putExtra("IsFocus",bicycleRidersTranslateModel.getIsFocus());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the item root's layout parameters
        // apply, while RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bicycleriders_translate_item_layout, parent, false);
        return new VH(view);
    }
    /**
     * Each view is looked up once per holder and reused on every rebind.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public TextView title,leftText,rightText;
        public CircleImageView circleImageView;
        public ImageView guanzhuImg;
        public LinearLayout lin;
        public VH(View v) {
            super(v);
            title= v.findViewById(R.id.title);
            circleImageView= v.findViewById(R.id.circleImageView);
            leftText= v.findViewById(R.id.leftText);
            rightText= v.findViewById(R.id.rightText);
            guanzhuImg= v.findViewById(R.id.guanzhuImg);
            lin= v.findViewById(R.id.lin);
        }
    }
}
