/*
 * Shows a list of comment models as RecyclerView rows and lets the user toggle a like on each one.
 * onBindViewHolder fills each row (avatar, name, time, like count, text, optional image, up to two
 * reply previews) and wires its clicks. Tapping the like icon or the count calls dianzan, which
 * posts to the like endpoint. When the reply arrives, dianzan updates the model and also the row's
 * views if they still show that model. The zanImg tag carries the bound model so that check can be
 * made after the row has been recycled. Two click paths write static fields of Constant, then
 * start a reply screen or call a static write on BicycleRidersVideoVerticalActivity.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.selrevan.carsj.activity.BicycleRidersMessageMoreActivity;
import com.selrevan.carsj.activity.BicycleRidersVideoVerticalActivity;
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

public class VideoPingLunAdapter extends RecyclerView.Adapter<VideoPingLunAdapter.VH> {

    /**
     * Used for Picasso, dialogs, toasts, the network check, the Volley queue and startActivity, so
     * it must stay valid while rows are shown.
     */
    Context mContext;
    /**
     * The constructor keeps the caller's list object itself, so addDatas changes what the caller
     * sees too. getItemCount accepts null, but addDatas and onBindViewHolder assume the list is
     * non-null.
     */
    private List<MyDialogModel> mDatas;

    /**
     * Replaces every row at once. The old size is read before clear so the removal notice covers
     * exactly the old rows: with 3 old and 5 new items, rows 0..2 are removed and 0..4 inserted. A
     * null argument changes nothing; an empty one just clears.
     */
    public void addDatas(ArrayList<MyDialogModel> datas) {
        if (datas != null) {
            int size=mDatas.size();
            mDatas.clear();
            notifyItemRangeRemoved(0,size);
            mDatas.addAll(datas);
            notifyItemRangeInserted(0,datas.size());
        }
    }

    public VideoPingLunAdapter(Context context, List<MyDialogModel> data) {
        mContext = context;
        mDatas = data;
    }

    @NonNull
    @Override
    public VideoPingLunAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so layout params come from it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_pinglun_layout, parent, false);
        return new VideoPingLunAdapter.VH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoPingLunAdapter.VH holder, int position) {
        final MyDialogModel myDialogModel = mDatas.get(position);
        // A null or empty avatar URL, as judged by Validation.StrisNull, reaches Picasso as null
        // instead of the raw string.
        Picasso.with(mContext).load(Validation.StrisNull(myDialogModel.getHeadImgUrl()) ? null : myDialogModel.getHeadImgUrl()).into(holder.headImg);
        holder.title.setText(myDialogModel.getNickName());
        holder.titleBottom.setText(myDialogModel.getCreateTime());
        holder.zanCount.setText(myDialogModel.getLikeCount());
        holder.content.setText(myDialogModel.getPostMessage());
        final String pinglunImgString = myDialogModel.getPostImg();
        // Both branches set visibility because a recycled row may still show the previous
        // comment's image.
        if (!Validation.StrisNull(pinglunImgString)) {
            holder.pinglunImg.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(pinglunImgString).into(holder.pinglunImg);
            holder.pinglunImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> alist = new ArrayList<>();
                    alist.add(pinglunImgString);
                    new ShowImagesDialog(mContext, alist).show();
                }
            });
        } else {
            holder.pinglunImg.setVisibility(View.GONE);
        }
        // getIsRed must not be null here; only "1" shows the liked icon, and any other value shows
        // the unliked one.
        if (myDialogModel.getIsRed().equals("1")) {
            holder.zanImg.setImageResource(R.drawable.redred);
        } else {
            holder.zanImg.setImageResource(R.drawable.newsdianzan);
        }
        // Set on every bind so that dianzan's reply can compare this tag with the model it changed
        // and leave a recycled row alone.
        holder.zanImg.setTag(myDialogModel);
        holder.zanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index at bind time, captured by this listener; dianzan reads the
                // model at that index from mDatas when the tap happens.
                dianzan(myDialogModel.getPostId(), position, holder.zanCount, holder.zanImg);
            }
        });
        holder.zanCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dianzan(myDialogModel.getPostId(), position, holder.zanCount, holder.zanImg);
            }
        });
        String postcount = myDialogModel.getChildCount();
        // childCount must be a decimal integer string; null, empty or other text makes parseInt
        // throw NumberFormatException and the bind fails.
        int postcount2 = Integer.parseInt(postcount);
        if (postcount2 > 0) {
            holder.moreLinear.setVisibility(View.VISIBLE);
            // Two replies fit in the preview lines, so the more link appears only above two. For
            // example, childCount "5" gives "共5条回复" (5 replies in total).
            if (postcount2 > 2) {
                holder.search_more.setVisibility(View.VISIBLE);
                holder.neirong3.setText("共" + postcount + "条回复");
                holder.search_more.setOnClickListener(v -> {
                    Intent i = new Intent(mContext, BicycleRidersMessageMoreActivity.class);
                    KapActivityInfoTransferManager.ActivePutValue(i, myDialogModel);
                    // Set before startActivity so the static already holds "2" when the reply
                    // screen starts.
                    Constant.biaoshi = "2";
                    mContext.startActivity(i);
                });
            } else {
                holder.search_more.setVisibility(View.GONE);
            }
            // A positive childCount with a null or empty sub list hides the whole reply block, the
            // more link included.
            List<subModel> subList = myDialogModel.getSubList();
            if (subList != null && subList.size() > 0) {
                // Each preview line has the form "nickname:message".
                String neirong1 = myDialogModel.getSubList().get(0).getNickName() + ":" + myDialogModel.getSubList().get(0).getPostMessage();
                holder.neirong.setText(neirong1);

                // The second preview line appears when the list holds two or more entries.
                if (subList.size() >= 2) {
                    holder.neirong2.setVisibility(View.VISIBLE);
                    String neirong2 = myDialogModel.getSubList().get(1).getNickName() + ":" + myDialogModel.getSubList().get(1).getPostMessage();
                    holder.neirong2.setText(neirong2);
                } else {
                    holder.neirong2.setVisibility(View.GONE);
                }
            } else {
                holder.moreLinear.setVisibility(View.GONE);
            }
        } else {
            holder.moreLinear.setVisibility(View.GONE);
        }
        holder.quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post id is read from mDatas when the click happens, using the position
                // captured at bind. It is stored in the static before write runs.
                Constant.postid = mDatas.get(position).getPostId();
                BicycleRidersVideoVerticalActivity.write("2");
            }
        });
    }

    /**
     * Toggles the like on the comment whose id is data. With no logged-in user, token and userid
     * stay empty strings and the request is still sent. Without a network, only a generic error
     * toast appears. The body is {token, userid, platform, mobileid, data: {queryData: data}}. The
     * model is fetched now, so the reply updates that object even if the list changes before the
     * reply arrives.
     */
    public void dianzan(String data, final int position, final TextView mzanCount, final ImageView mzanImg) {
        Context context = mContext;
        final MyDialogModel model = mDatas.get(position);
        String accToken = "";
        String userid = "";

        boolean login = MyApplication.checkUser();

        if (login) {
            UserInfo user = MyApplication.getUserInfo();
            accToken = user.getAccToken();
            userid = user.getUserId();
        }

        boolean connectFlag = MyApplication.isNetworkAvailable(context);
        if (connectFlag) {
            Map<String, Object> params = new HashMap();
            params.put("queryData", data);
            Map tempParams = new HashMap();
            tempParams.put("token", accToken);
            tempParams.put("userid", userid);
            tempParams.put("platform", Constant.platform);
            tempParams.put("mobileid", AppUtils.getUniquePsuedoID());
            tempParams.put("data", params);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    Constant.ActionThreadCommentLike, new JSONObject(tempParams),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jObj) {
                            if (jObj != null) {
                                try {
                                    // A missing status, code or desc throws JSONException. It is
                                    // caught below and only logged; no toast is shown and the
                                    // model is unchanged.
                                    JSONObject retObj = jObj.getJSONObject("status");
                                    String code = retObj.get("code").toString();
                                    String desc = retObj.get("desc").toString();
                                    // "0" means the comment is now liked and "00" means it is now
                                    // unliked. Any other code only shows a failure toast. In both
                                    // cases desc carries the like count. It is written to the
                                    // model, so a later rebind of this row shows it, and to the
                                    // view while it still shows this comment.
                                    boolean shown = mzanImg.getTag() == model;
                                    if (code.equals("0")) {
                                        T.showShort(mContext, "点赞成功!");
                                        if (shown) {
                                            mzanImg.setImageResource(R.drawable.redred);
                                        }
                                        model.setIsRed("1");
                                    } else if (code.equals("00")) {
                                        T.showShort(mContext, "取消点赞成功!");
                                        if (shown) {
                                            mzanImg.setImageResource(R.drawable.newsdianzan);
                                        }
                                        model.setIsRed("0");
                                    } else {
                                        T.showShort(mContext, "点赞失败!");
                                        return;
                                    }
                                    model.setLikeCount(desc);
                                    if (shown) {
                                        mzanCount.setText(desc);
                                    }

                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors only show the server-down toast; the model and the
                    // views are left as they were.
                    T.showShort(mContext, R.string.generic_server_down);
                }

            });
            // Marks these requests with one tag so a Volley queue can cancel them together with
            // cancelAll.
            jsonObjectRequest.setTag("clickZan");
            VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
        } else {
            T.showShort(mContext, R.string.generic_error);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Looks up each row's views once per inflated row so binding does not repeat findViewById;
     * every id comes from video_pinglun_layout.
     */
    public static class VH extends RecyclerView.ViewHolder {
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
        public LinearLayout search_more;

        public VH(View itemView) {

            super(itemView);
            search_more = itemView.findViewById(R.id.search_more);
            headImg = itemView.findViewById(R.id.headImg);
            title = itemView.findViewById(R.id.title);
            titleBottom = itemView.findViewById(R.id.titleBottom);
            zanCount = itemView.findViewById(R.id.zanCount);
            zanImg = itemView.findViewById(R.id.zanImg);
            content = itemView.findViewById(R.id.content);
            pinglunImg = itemView.findViewById(R.id.pinglunImg);
            neirong = itemView.findViewById(R.id.neirong);
            neirong2 = itemView.findViewById(R.id.neirong2);
            neirong3 = itemView.findViewById(R.id.neirong3);
            moreLinear = itemView.findViewById(R.id.moreLinear);
            quanbu = itemView.findViewById(R.id.quanbu);
        }
    }
}
