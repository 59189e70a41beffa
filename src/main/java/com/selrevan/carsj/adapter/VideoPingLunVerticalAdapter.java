/*
 * Binds comment models into RecyclerView rows and sends like toggles for them to the server.
 * addDatas swaps the whole list in place and tells the RecyclerView which rows went and came.
 * onBindViewHolder fills each row from its model and wires its clicks; a click on the like icon or
 * count goes to dianzan, which posts the request. When the reply arrives, dianzan writes the
 * returned state into the shared model and, if the row still shows it, into the row's views. Reply
 * and comment-list clicks hand their data on through static fields of Constant and a static write
 * call on BicycleRidersVideoVertical2Activity.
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

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.BicycleRidersMessageMoreActivity;
import com.selrevan.carsj.activity.BicycleRidersVideoVertical2Activity;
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

public class VideoPingLunVerticalAdapter extends RecyclerView.Adapter<VideoPingLunVerticalAdapter.VH> {

    /**
     * Used for Picasso loads, toasts, the image dialog, the network check and starting activities.
     */
    Context mContext;
    /**
     * Held as given, without a copy; addDatas refills this same object, and dianzan writes like
     * state into its models.
     */
    private List<MyDialogModel> mDatas;

    /**
     * Looks up every view of a row once so binding can reuse them; an id absent from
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
     * A null list is tolerated by getItemCount, but addDatas and binding call into it directly.
     */
    public VideoPingLunVerticalAdapter(Context context, List<MyDialogModel> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    /**
     * Refills mDatas in place rather than replacing the reference, so whoever else holds the list
     * sees the new items.
     */
    public void addDatas(ArrayList<MyDialogModel> datas) {
        if (datas != null) {
            int pos = mDatas.size();
            // The old size is taken before clear so the removal covers every former row. With 4
            // old and 6 new items, rows 0–3 are removed and rows 0–5 inserted. datas must be a
            // list other than mDatas, since clear runs first; a null datas leaves everything as
            // it is.
            mDatas.clear();
            notifyItemRangeRemoved(0, pos);
            mDatas.addAll(datas);
            notifyItemRangeInserted(0, datas.size());
        }
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // Rows are recycled, so each visibility below is set in both branches, or a row would show
        // what the previous model left behind.
        final MyDialogModel myDialogModel = mDatas.get(position);

        // An empty or missing head image URL becomes null before it reaches Picasso.
        Picasso.with(mContext).load(Validation.StrisNull(myDialogModel.getHeadImgUrl()) ? null : myDialogModel.getHeadImgUrl()).into(holder.headImg);
        holder.title.setText(myDialogModel.getNickName());
        holder.titleBottom.setText(myDialogModel.getCreateTime());
        holder.zanCount.setText(myDialogModel.getLikeCount());
        holder.content.setText(myDialogModel.getPostMessage());
        // Final so the click handler opens this row's own image in the dialog as a one-element
        // list.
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
        // The tag ties the icon to this model by reference; dianzan's reply compares against it to
        // skip views rebound to another comment.
        holder.zanImg.setTag(myDialogModel);
        // Only "1" counts as liked; every other value gets the unliked icon.
        if (myDialogModel.getIsRed().equals("1")) {
            holder.zanImg.setImageResource(R.drawable.redred);
        } else {
            holder.zanImg.setImageResource(R.drawable.newsdianzan);
        }

        // Icon and count share one handler; it passes the position from this bind, and dianzan
        // reads the model at that index when sending.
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
        // The count arrives as a string and parseInt throws NumberFormatException on anything
        // non-numeric; for "3" the box shows with the link reading 共3条回复, for "2" the box shows
        // without the link.
        int childCount = Integer.parseInt(childCountStr);
        if (childCount > 0) {
            holder.moreLinear.setVisibility(View.VISIBLE);
            if (childCount > 2) {
                holder.search_more.setVisibility(View.VISIBLE);

                holder.neirong3.setText("共" + childCountStr + "条回复");
                holder.search_more.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, BicycleRidersMessageMoreActivity.class);
                    // The model is attached to the intent by KapActivityInfoTransferManager, and
                    // Constant.biaoshi is set to "2" ahead of startActivity so it is in place when
                    // BicycleRidersMessageMoreActivity starts.
                    KapActivityInfoTransferManager.ActivePutValue(intent, myDialogModel);
                    Constant.biaoshi = "2";
                    mContext.startActivity(intent);
                });
            } else {
                holder.search_more.setVisibility(View.GONE);
            }
            List<subModel> list1 = myDialogModel.getSubList();
            // childCount above zero but no sub entries means no preview line exists, so the reply
            // box is hidden again.
            if (list1 != null && list1.size() > 0) {
                String neirongStr1 = myDialogModel.getSubList().get(0).getNickName() + ":" +
                        myDialogModel.getSubList().get(0).getPostMessage();
                holder.neirong.setText(neirongStr1);
                // The second preview line appears when the sub list holds two or more entries.
                // Each line reads "nickname:message".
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
                // The id is taken from mDatas when clicked and passed on only through the static
                // Constant.postid; write itself receives just "2".
                Constant.postid = mDatas.get(position).getPostId();
                BicycleRidersVideoVertical2Activity.write("2");
            }
        });
    }


    /**
     * Sends a like toggle for comment id and, from the server reply, updates the model at pos and
     * the given views while they still show it.
     */
    public void dianzan(final String id, final int pos, final TextView zanCount, final ImageView zanImg) {
        if (MyApplication.isNetworkAvailable(mContext)) {
            // Looked up at send time and captured by the listener, so the reply changes this exact
            // object even if the row is rebound meanwhile.
            final MyDialogModel model = mDatas.get(pos);
            // They stay empty strings when no user is logged in, and the request goes out anyway.
            String TOKEN = "";
            String USERID = "";
            //判断是否登陆
            if (MyApplication.checkUser()) {
                UserInfo mUser = MyApplication.getUserInfo();
                TOKEN = mUser.getAccToken();
                USERID = mUser.getUserId();
            }

            // The comment id sits under data.queryData next to the credentials, e.g.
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
                                if (response != null) {
                                    JSONObject status = response.getJSONObject("status");
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    // "0" means the comment is now liked and "00" unliked; they
                                    // are compared as strings, so the two never match each other,
                                    // and any other code toasts a failure and returns before desc
                                    // is used.
                                    if (code.equals("0")) {
                                        T.showShort(mContext, "点赞成功!");
                                        // Only a view whose tag is still this model gets the new
                                        // icon; the model is set regardless so a later bind shows
                                        // the right state.
                                        if (zanImg.getTag() == model) {
                                            zanImg.setImageResource(R.drawable.redred);
                                        }
                                        model.setIsRed("1");
                                    } else if (code.equals("00")) {
                                        T.showShort(mContext, "取消点赞成功!");
                                        if (zanImg.getTag() == model) {
                                            zanImg.setImageResource(R.drawable.newsdianzan);
                                        }
                                        model.setIsRed("0");
                                    } else {
                                        T.showShort(mContext, "点赞失败!");
                                        return;
                                    }
                                    // desc is taken as the new like count and written to the
                                    // model, so a rebind shows the same number, and to the view
                                    // while it still shows this comment.
                                    model.setLikeCount(desc);
                                    if (zanImg.getTag() == model) {
                                        zanCount.setText(desc);
                                    }
                                }
                            } catch (Exception error) {
                                L.e(error.getMessage());
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // A network or HTTP failure only shows a toast; model and views stay as they
                    // were.
                    T.showShort(mContext, R.string.generic_server_down);
                }
            });
            // With this tag all pending like requests can be cancelled together from the Volley
            // queue.
            jsObjRequest.setTag("clickZan");
            VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(jsObjRequest);

        } else {
            // Without a network nothing is sent and the model keeps its state.
            T.showShort(mContext, R.string.generic_error);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载ViewHolder布局
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_pinglun_layout, parent, false);
        // Inflated with attachToRoot false since RecyclerView attaches rows itself; parent only
        // provides layout params.
        return new VH(v);
    }

}
