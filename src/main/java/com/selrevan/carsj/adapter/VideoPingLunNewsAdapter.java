/*
 * Shows a list of comment models as RecyclerView rows and lets the user like or unlike each
 * comment over the network. onCreateViewHolder inflates a row, and VH looks up its views once.
 * onBindViewHolder fills those views from the model at a position and wires clicks for the image
 * preview, the like toggle, the reply preview and the full comment list. A like click goes to
 * dianzan, which posts to the server; when the reply arrives it writes the new like state and
 * count into the shared model, and into the row views while they still show that model. The reply
 * and comment-list clicks hand their data on through static fields of Constant before calling into
 * other activities.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.BicycleRidersMessageMoreActivity;
import com.selrevan.carsj.activity.BicycleRidersMessageMoreNewsActivity;
import com.selrevan.carsj.activity.WebViewSActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.MyDialogModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.model.subModel;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.ui.ShowImagesDialog;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.KapActivityInfoTransferManager;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VideoPingLunNewsAdapter extends RecyclerView.Adapter<VideoPingLunNewsAdapter.VH> {

    /**
     * Used for Picasso loads, toasts, the image dialog, the network check and starting activities.
     */
    Context mContext;
    /**
     * The caller's own list, held without copying; rows read it at bind time and dianzan writes
     * like state into its models, so the caller sees those changes too.
     */
    private List<MyDialogModel> mDatas;

    /**
     * Caches the views of one row so that binding does not look them up again; any id missing from
     * video_pinglun_layout leaves its field null.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public LinearLayout search_more;
        private CircleImageView headImg;
        private TextView title;
        private TextView titleBottom;
        private TextView zanCount;
        private ImageView zanImg;
        private TextView content;
        private ImageView pinglunImg;
        private TextView neirong;
        private TextView neirong2;
        private TextView neirong3;
        public LinearLayout moreLinear;
        public LinearLayout quanbu;

        public VH(View v) {
            super(v);
            search_more = v.findViewById(R.id.search_more);
            headImg = v.findViewById(R.id.headImg);
            title = v.findViewById(R.id.title);
            titleBottom = v.findViewById(R.id.titleBottom);
            zanCount = v.findViewById(R.id.zanCount);
            zanImg = v.findViewById(R.id.zanImg);
            content = v.findViewById(R.id.content);
            pinglunImg = v.findViewById(R.id.pinglunImg);
            neirong = v.findViewById(R.id.neirong);
            neirong2 = v.findViewById(R.id.neirong2);
            neirong3 = v.findViewById(R.id.neirong3);
            moreLinear = v.findViewById(R.id.moreLinear);
            quanbu = v.findViewById(R.id.quanbu);

        }
    }

    /**
     * Keeps the list reference as given; getItemCount calls size on it, so it must not be null.
     */
    public VideoPingLunNewsAdapter(Context context, List<MyDialogModel> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {

        // Views are recycled, so each visibility below is set in both branches of its check;
        // otherwise a row would keep the state of the model bound before it.
        final MyDialogModel myDialogModel = mDatas.get(position);

        // An empty or missing head image URL is passed to Picasso as null instead of the raw
        // value.
        Picasso.with(mContext).load(Validation.StrisNull(myDialogModel.getHeadImgUrl()) ? null : myDialogModel.getHeadImgUrl()).into(holder.headImg);
        holder.title.setText(myDialogModel.getNickName());
        holder.titleBottom.setText(myDialogModel.getCreateTime());
        holder.zanCount.setText(myDialogModel.getLikeCount());
        holder.content.setText(myDialogModel.getPostMessage());
        // Kept final so the click listener opens exactly this image, wrapped in a one-item list
        // for the dialog.
        final String pinglunImgString = myDialogModel.getPostImg();
        if (!Validation.StrisNull(pinglunImgString)) {
            holder.pinglunImg.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(pinglunImgString).into(holder.pinglunImg);

            holder.pinglunImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> list = new ArrayList<>();
                    list.add(pinglunImgString);
                    new ShowImagesDialog(mContext, list).show();
                }
            });
        } else {
            holder.pinglunImg.setVisibility(View.GONE);
        }

        // The model is stored as the tag so that dianzan's reply can tell, by reference, whether
        // this view has since been rebound to another comment.
        holder.zanImg.setTag(myDialogModel);
        // Only the string "1" shows the liked icon; any other value shows the unliked one.
        if (myDialogModel.getIsRed().equals("1")) {
            holder.zanImg.setImageResource(R.drawable.redred);
        } else {
            holder.zanImg.setImageResource(R.drawable.newsdianzan);
        }
        // Both the icon and the count start the same toggle; position is the one captured at this
        // bind, and dianzan looks the model up by it when the request is sent.
        holder.zanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzan(myDialogModel.getPostId(), position, holder.zanCount, holder.zanImg);
            }
        });
        holder.zanCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzan(myDialogModel.getPostId(), position, holder.zanCount, holder.zanImg);
            }
        });
        //是否可以显示回复
        String childCountStr = myDialogModel.getChildCount();
        // childCount must be an integer string, or parseInt throws NumberFormatException; for "5"
        // the reply box and the all-replies link both show, and neirong3 reads 共5条回复.
        int childCount = Integer.parseInt(childCountStr);
        if (childCount > 0) {
            holder.moreLinear.setVisibility(View.VISIBLE);
            if (childCount > 2) {
                holder.search_more.setVisibility(View.VISIBLE);

                holder.neirong3.setText("共" + childCountStr + "条回复");
                holder.search_more.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, BicycleRidersMessageMoreNewsActivity.class);
                    // The model goes to the next activity through KapActivityInfoTransferManager,
                    // and Constant.biaoshi is set to "2" before startActivity, so the value is
                    // already in place when that activity starts.
                    KapActivityInfoTransferManager.ActivePutValue(intent, myDialogModel);
                    Constant.biaoshi = "2";
                    mContext.startActivity(intent);
                });
            } else {
                holder.search_more.setVisibility(View.GONE);
            }
            List<subModel> list1 = myDialogModel.getSubList();
            // A positive count with a null or empty sub list hides the whole reply box, since
            // there is no preview line to show.
            if (list1 != null && list1.size() > 0) {
                String neirongStr1 = myDialogModel.getSubList().get(0).getNickName() + ":" +
                        myDialogModel.getSubList().get(0).getPostMessage();
                holder.neirong.setText(neirongStr1);
                // The second preview line appears when the sub list holds two or more entries.
                // Each line reads "nickname:message", e.g. "A:ok".
                if (list1.size() >= 2) {
                    holder.neirong2.setVisibility(View.VISIBLE);
                    String neirongStr2 = myDialogModel.getSubList().get(1).getNickName() + ":" +
                            myDialogModel.getSubList().get(1).getPostMessage();
                    holder.neirong2.setText(neirongStr2);
                } else {
                    holder.neirong2.setVisibility(View.GONE);
                }
            } else {
                holder.moreLinear.setVisibility(View.GONE);
            }
        } else {
            holder.moreLinear.setVisibility(View.GONE);
        }
        //查看全部评论
        holder.quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post id is read from mDatas at click time and reaches other code only
                // through the static Constant.postid; the call itself carries just "2".
                Constant.postid = mDatas.get(position).getPostId();
                WebViewSActivity.write("2");
            }
        });
    }


    /**
     * Toggles the like on comment id, then updates the model at pos (read when the like is sent)
     * and the given views, while they still show it, from the server reply.
     */
    public void dianzan(final String id, final int pos, final TextView zanCount, final ImageView zanImg) {
        if (MyApplication.isNetworkAvailable(mContext)) {
            // The model is fetched once here and held by the reply listener, so the reply updates
            // this object even if the row is rebound in between.
            final MyDialogModel model = mDatas.get(pos);
            // Without a logged-in user both stay empty strings and the request is still sent.
            String TOKEN = "";
            String USERID = "";
            //判断是否登陆
            if (MyApplication.checkUser()) {
                UserInfo mUser = MyApplication.getUserInfo();
                TOKEN = mUser.getAccToken();
                USERID = mUser.getUserId();
            }

            // The body nests the comment id under data.queryData beside the credentials, e.g.
            // {"token":"","userid":"","platform":…,"mobileid":…,"data":{"queryData":"42"}}.
            Map<String, Object> data = new HashMap<>();
            data.put("queryData", id);

            Map<String, Object> params = new HashMap<>();
            params.put("token", TOKEN);
            params.put("userid", USERID);
            params.put("platform", Constant.platform);
            params.put("mobileid", AppUtils.getUniquePsuedoID());
            params.put("data", data);

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                    Constant.ActionThreadCommentLike,
                    new JSONObject(params),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("ActionThreadLike:", response.toString());
                                if (response != null) {
                                    JSONObject status = response.getJSONObject("status");
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    // The status code decides the toggle: "0" marks the comment
                                    // liked and "00" unliked, compared as strings so the two stay
                                    // distinct; any other code shows a failure toast and returns
                                    // before the count is touched.
                                    if (code.equals("0")) {
                                        T.showShort(mContext, "点赞成功!");
                                        // The tag check keeps a recycled view that now shows
                                        // another comment from taking this icon, while the model
                                        // itself is updated either way.
                                        if (zanImg.getTag() == model) zanImg.setImageResource(R.drawable.redred);
                                        model.setIsRed("1");
                                    } else if (code.equals("00")) {
                                        T.showShort(mContext, "取消点赞成功!");
                                        if (zanImg.getTag() == model) zanImg.setImageResource(R.drawable.newsdianzan);
                                        model.setIsRed("0");
                                    } else {
                                        T.showShort(mContext, "点赞失败!");
                                        return;
                                    }
                                    // desc is taken as the new like count and written to the
                                    // model, so a rebind shows the same number, and to the view
                                    // while it still shows this comment.
                                    model.setLikeCount(desc);
                                    if (zanImg.getTag() == model) zanCount.setText(desc);
                                    // After the model changes, the static adapter of
                                    // BicycleRidersMessageMoreActivity is refreshed as a whole, so
                                    // that screen rebinds its rows too.
                                    BicycleRidersMessageMoreActivity.adapter.notifyDataSetChanged();
                                }
                            } catch (Exception error) {
                                L.e(error.getMessage());
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network or HTTP failures only show a toast; the model and views keep their
                    // state.
                    T.showShort(mContext, R.string.generic_server_down);
                }
            });
            // The tag lets the Volley queue cancel all such like requests together by that name.
            jsObjRequest.setTag("clickZan");
            VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(jsObjRequest);

        } else {
            // Offline, nothing is sent and the model stays unchanged.
            T.showShort(mContext, R.string.generic_error);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载ViewHolder布局
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_pinglun_layout, parent, false);
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; parent
        // still supplies the layout params.
        return new VH(v);
    }

}
