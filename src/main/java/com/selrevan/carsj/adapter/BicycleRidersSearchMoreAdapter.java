/*
 * Binds each search result row: its title, its circle image, the two count texts or none, and a
 * follow icon. It also wires two clicks. A tap on the row opens either a topic detail screen or a
 * profile screen. A tap on the follow icon needs a network and a logged-in user, then posts
 * through Volley to either a tag endpoint or a follow-user endpoint. Each callback writes the
 * resulting follow state into the bound model and onto the icon. The two endpoints report the same
 * outcomes with different status codes, so each branch reads its reply in its own way.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.BicycleRidersOthersInfoActivity;
import com.selrevan.carsj.activity.BicycleRidersSearchMoreActivity;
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

/**
 * Lists topics or users from a "more" search. BicycleRidersSearchMoreActivity.type is read once,
 * when the adapter is made: "1" means topic rows, and any other value means user rows. The list
 * is kept by reference.
 */
public class BicycleRidersSearchMoreAdapter extends RecyclerView.Adapter<BicycleRidersSearchMoreAdapter.VH> {

    /**
     * The caller's list is kept as given, so changes to it must be reported through this adapter's
     * notify methods.
     */
    private List<BicycleRidersTranslateModel> mDatas;
    Context context;
    /**
     * A null type would throw at the first equals call in onBindViewHolder.
     */
    private final String type = BicycleRidersSearchMoreActivity.type;

    public BicycleRidersSearchMoreAdapter(Context context,List<BicycleRidersTranslateModel> mDatas) {
        this.mDatas = mDatas;
        this.context=context;
    }

    @Override
    public void onBindViewHolder(final VH viewHolder, final int i) {
        final BicycleRidersTranslateModel bicycleRidersTranslateModel = mDatas.get(i);
        viewHolder.title.setText(bicycleRidersTranslateModel.getTagName());
        // The image is loaded only when the tag image string passes Validation.StrisNull.
        // Otherwise the circle view shows the placeholder image.
        if (!Validation.StrisNull(bicycleRidersTranslateModel.getTagImg())) {
            Picasso.with(context).load(bicycleRidersTranslateModel.getTagImg())
                    .placeholder(R.drawable.jiazai)
                    .error(R.drawable.jiazai).into(viewHolder.circleImageView);
        } else {
            // Cancelling first stops an earlier Picasso load on a recycled holder from replacing
            // the placeholder once it finishes.
            Picasso.with(context).cancelRequest(viewHolder.circleImageView);
            viewHolder.circleImageView.setImageResource(R.drawable.jiazai);
        }

        // The type is fixed for the whole adapter, so either every row sets both count texts or
        // every row hides both. No row ever has to make them visible again.
        if (type.equals("1")) {
            // Each count is joined as text with its suffix, so the model's values are shown as
            // they are.
            viewHolder.leftText.setText(bicycleRidersTranslateModel.getGuanZhuCount() + "人关注");
            viewHolder.rightText.setText(bicycleRidersTranslateModel.getArticleCount() + "条内容");
        } else {
            viewHolder.leftText.setVisibility(View.GONE);
            viewHolder.rightText.setVisibility(View.GONE);
        }

        Log.e("是否关注", "--" + bicycleRidersTranslateModel.getIsFocus());
        // An isFocus of "0" shows the follow icon; any other value shows the followed icon. A null
        // isFocus throws here.
        if (bicycleRidersTranslateModel.getIsFocus().equals("0")) {
            viewHolder.guanzhuImg.setImageResource(R.drawable.bicycleguanzhu);
        } else {
            viewHolder.guanzhuImg.setImageResource(R.drawable.bicycleyiguanzhu);
        }

        viewHolder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("1")) {//跳到话题详情
                    Intent intent = new Intent(context, BicycleRidersTranslateBaseActivity.class);
                    intent.putExtra("name", bicycleRidersTranslateModel.getTagName());
                    intent.putExtra("id", bicycleRidersTranslateModel.getId());
                    // The topic screen receives the row's current follow state, including a change
                    // made by tapping the icon on this row earlier.
                    intent.putExtra("IsFocus", bicycleRidersTranslateModel.getIsFocus());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, BicycleRidersOthersInfoActivity.class);
                    // For user rows the model's id is sent as the profile's "userId".
                    intent.putExtra("userId", bicycleRidersTranslateModel.getId());
                    context.startActivity(intent);
                }

            }
        });


        // Both branches check for a network first and then for a login, and each shows its own
        // toast when a check fails.
        viewHolder.guanzhuImg.setOnClickListener(v -> {
            //话题
            if (type.equals("1")) {
                if (MyApplication.isNetworkAvailable(context)) {
                    if (MyApplication.checkUser()) {

                        UserInfo userInfo = MyApplication.getUserInfo();
                        String accToken = userInfo.getAccToken();
                        String userId = userInfo.getUserId();

                        Map params_data = new HashMap();
                        // The topic id goes under label and the acting user's id under queryData.
                        params_data.put("label", bicycleRidersTranslateModel.getId());
                        params_data.put("queryData", userId);

                        Map<String, Object> params = new HashMap<>();//提交的参数
                        params.put("token", accToken);
                        params.put("userid", userId);
                        params.put("platform", Constant.platform);
                        params.put("data", params_data);
                        // Network errors are ignored for topic follows, so the icon and model keep
                        // their previous state.
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.UserTagAction, new JSONObject(params),
                                response -> {
                                    try {
                                        Log.e("BicycleRiders", response.toString());
                                        if (response != null) {
                                            JSONObject json = response.getJSONObject("status");
                                            if (json != null) {
                                                String code = json.get("code").toString();
                                                String desc = json.get("desc").toString();
                                                // For tags, code "0" means success and desc gives
                                                // the new state: "00" means unfollowed, and any
                                                // other desc means followed. A non-zero code changes
                                                // nothing except for a toast.
                                                if (code.equals("0")) {
                                                    if (desc.equals("00")) {
                                                        bicycleRidersTranslateModel.setIsFocus("0");
                                                        viewHolder.guanzhuImg.setImageResource(R.drawable.bicycleguanzhu);
                                                    } else {
                                                        bicycleRidersTranslateModel.setIsFocus("1");
                                                        viewHolder.guanzhuImg.setImageResource(R.drawable.bicycleyiguanzhu);
                                                    }
                                                } else {
                                                    T.showShort(context, "操作失败!");
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Malformed replies, such as a missing status, code or
                                        // desc key, are only logged.
                                        L.e(e.getMessage());
                                    }

                                },
                                error -> {
                                });
                        request.setTag("getVideoList3");
                        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);

                    } else {
                        T.showShort(context, "请先登录!");
                    }


                } else {
                    T.showShort(context, R.string.generic_error);
                }
            } else {//用户
                //判断是否登录
                if (MyApplication.isNetworkAvailable(context)) {
                    if (MyApplication.checkUser()) {
                        UserInfo userInfo = MyApplication.getUserInfo();

                        //data参数
                        Map params_data = new HashMap();
                        // Only the followed user's id goes in data. The acting user comes from the
                        // top-level userid and token.
                        params_data.put("FollowUserId", bicycleRidersTranslateModel.getId());//被关注用户的id

                        //上面提交的参数
                        Map<String, Object> params = new HashMap<>();//提交的参数
                        params.put("token", userInfo.getAccToken());
                        params.put("userid", userInfo.getUserId());
                        params.put("platform", Constant.platform);
                        params.put("data", params_data);

                        Log.e("是否关注TAG", new JSONObject(params).toString());
                        //请求
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.followUserById, new JSONObject(params),
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.e("是否关注TAGparams", new JSONObject(params).toString());
                                        Log.e("是否关注TAG", response.toString());
                                        if (response != null) {
                                            try {
                                                JSONObject json = response.getJSONObject("status");
                                                if (json != null) {
                                                    String code = json.get("code").toString();
                                                    String desc = json.get("desc").toString();

                                                    // For users, the code itself carries the state: "0"
                                                    // means followed, "00" means unfollowed, "1" ends
                                                    // the session through MyApplication.LogoutUser, and
                                                    // any other code shows desc as the message.
                                                    if (code.equals("0")) {
                                                        T.showShort(context, "关注成功!");
                                                        bicycleRidersTranslateModel.setIsFocus("1");
                                                        viewHolder.guanzhuImg.setImageResource(R.drawable.bicycleyiguanzhu);
                                                    } else if (code.equals("00")) {
                                                        T.showShort(context, "取消关注成功!");
                                                        bicycleRidersTranslateModel.setIsFocus("0");
                                                        viewHolder.guanzhuImg.setImageResource(R.drawable.bicycleguanzhu);
                                                    } else if (code.equals("1")) { // error logout from server
                                                        T.showShort(context, R.string.generic_logout);
                                                        MyApplication.LogoutUser();
                                                    } else {
                                                        T.showShort(context, desc);
                                                    }
                                                } else {
                                                    T.showShort(context, "当前无信息！");
                                                }

                                            } catch (Exception e) {
                                                L.e(e.getMessage());
                                            }
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Any request failure shows a generic server message and
                                        // leaves the follow state unchanged.
                                        T.showShort(context, R.string.generic_server_down);


                                    }
                                });

                        // Add the request to the RequestQueue.
                        request.setTag("gz");
                        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
                    } else {
                        T.showShort(context, "请登录!");
                    }

                } else {
                    T.showShort(context, R.string.generic_error);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // This reads the list's current size on each call, so a null list from the constructor
        // throws here.
        return mDatas.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflating against the parent without attaching keeps the item's layout params from the
        // XML.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bicycleriders_searchmore_item_layout, parent, false);
        return new VH(itemView);
    }


    /**
     * The six row views are looked up once per inflated item, so rebinding a recycled holder skips
     * the findViewById calls.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public LinearLayout lin;
        public TextView title;
        public CircleImageView circleImageView;
        public TextView leftText;
        public TextView rightText;
        public ImageView guanzhuImg;


        public VH(View itemView) {
            super(itemView);
            lin = itemView.findViewById(R.id.lin);
            title = itemView.findViewById(R.id.title);
            circleImageView = itemView.findViewById(R.id.circleImageView);
            leftText = itemView.findViewById(R.id.leftText);
            rightText = itemView.findViewById(R.id.rightText);
            guanzhuImg = itemView.findViewById(R.id.guanzhuImg);

        }
    }
}
