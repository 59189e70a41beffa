/*
 * Lists comment posts with avatar, nickname, like count, text and an optional image, and lets the
 * user toggle a like with a Volley POST. onBindViewHolder fills each row and tags the like icon
 * with the row's model. dianzan sends the post id, token, user id, platform and device id. On a
 * reply it updates the model, and it updates the row views only if the icon's tag still points to
 * that model. A server code of "0" marks the post liked and "00" marks it unliked. Any other code
 * only shows a failure toast. addDatas replaces every row, and the constructor's list is shared
 * with the caller.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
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
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.MyDialogModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.ui.ShowImagesDialog;
import com.selrevan.carsj.util.AppUtils;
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

public class MessageMorePLAdapter extends RecyclerView.Adapter<MessageMorePLAdapter.VH> {
    /**
     * Replaced by the constructor argument, so clear() and addDatas change the caller's list.
     */
    private List<MyDialogModel> mDatas=new ArrayList<>();
    Context mContext;
    public MessageMorePLAdapter(Context context, List<MyDialogModel> datas){
        mDatas=datas;
        mContext=context;
    }

    public void  clear(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents rather than appending. With 4 old items and 6 new, it reports removal
     * of (0, 4) and then insertion of (0, 6). Null input changes nothing.
     */
    public void addDatas(List<MyDialogModel> datas) {
        if (datas != null) {
            int tempPos = mDatas.size();
            mDatas.clear();
            notifyItemRangeRemoved(0, tempPos);
            mDatas.addAll(datas);
            notifyItemRangeInserted(0, datas.size());
        }
    }


    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        final MyDialogModel myDialogModel = mDatas.get(position);

        // When there is no avatar URL, any pending Picasso load for this recycled view is
        // cancelled. Otherwise a late image from an earlier post could overwrite the default icon.
        if (!Validation.StrisNull(myDialogModel.getHeadImgUrl())){
            //头像
            Picasso.with(mContext).load(myDialogModel.getHeadImgUrl()).error(R.drawable.defaulticon).into(holder.headImg);
        }else{
            Picasso.with(mContext).cancelRequest(holder.headImg);
            holder.headImg.setImageResource(R.drawable.defaulticon);
        }
        holder.title.setText(myDialogModel.getNickName());
        holder.zanCount.setText(myDialogModel.getLikeCount());
        holder.content.setText(myDialogModel.getPostMessage());
        final String pinglunImgString = myDialogModel.getPostImg();
        // The comment image is shown only when there is a URL. Tapping it opens ShowImagesDialog
        // with that one image.
        if(!Validation.StrisNull(pinglunImgString)){
            holder.pinglunImg.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(pinglunImgString).into(holder.pinglunImg);
            holder.pinglunImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> images=new ArrayList<String>();
                    images.add(pinglunImgString);
                    ShowImagesDialog showImagesDialog = new ShowImagesDialog(mContext, images);
                    showImagesDialog.show();
                }
            });

        }else{
            // Hidden explicitly so a recycled row that showed an image before doesn't keep it.
            holder.pinglunImg.setVisibility(View.GONE);
        }

        // The tag ties the icon to the model now bound. The response handler in dianzan compares
        // against it so that a row recycled for another post is not repainted.
        holder.zanImg.setTag(myDialogModel);
        // "1" means liked and shows the red icon. getIsRed must not return null here, since equals
        // is called on it.
        if(myDialogModel.getIsRed().equals("1")){
            holder.zanImg.setImageResource(R.drawable.redred);
        }else{
            holder.zanImg.setImageResource(R.drawable.newsdianzan);
        }


        // The icon and the count text both send the same request, using the position captured when
        // the row was bound.
        holder.zanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzan(myDialogModel.getPostId(),position,holder.zanCount,holder.zanImg);
            }
        });
        holder.zanCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzan(myDialogModel.getPostId(),position,holder.zanCount,holder.zanImg);
            }
        });
    }

    /**
     * 点赞
     */
    public void dianzan(String holderPostId, final int position, final TextView zanCount,final ImageView zanImg) {
        if(MyApplication.isNetworkAvailable(mContext)){
            final MyDialogModel model = mDatas.get(position);
            String token="";
            String userid="";
            // With no signed-in user, token and userid stay empty strings and the request is still
            // sent.
            Boolean userBoolean = MyApplication.checkUser();
            if(userBoolean){
                final UserInfo userInfoDB = MyApplication.getUserInfo();
                token=userInfoDB.getAccToken();
                userid = userInfoDB.getUserId();
            }
            HashMap<String,Object> pinglunMap=new HashMap<>();
            pinglunMap.put("queryData", holderPostId);
            // The POST body is a JSON object of these five string fields, with the post id under
            // "data".
            Map<String,String> newsMap=new HashMap<String,String>();
            newsMap.put("token",token);
            newsMap.put("userid",userid);
            newsMap.put("platform", Constant.platform);
            String uniquePsuedoID = AppUtils.getUniquePsuedoID();
            newsMap.put("mobileid",uniquePsuedoID);
            newsMap.put("data",holderPostId);
            JsonObjectRequest getNesBackJson=new JsonObjectRequest(Request.Method.POST, Constant.upVedioComment2, new JSONObject(newsMap), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if(response!=null){
                            // The reply must hold a "status" object with "code" and "desc". A
                            // missing key throws a JSONException, which the catch below logs.
                            JSONObject status = response.getJSONObject("status");
                            String code = status.get("code").toString();
                            String desc = status.get("desc").toString();
                            if(code.equals("0")){
                                T.showShort(mContext, "点赞成功!");
                                if (zanImg.getTag() == model) zanImg.setImageResource(R.drawable.redred);
                                // The model is updated along with the view (while it still shows
                                // this post) so a later rebind of this row shows the same state.
                                model.setIsRed("1");

                            }else if(code.equals("00")){
                                T.showShort(mContext, "取消点赞成功!");
                                if (zanImg.getTag() == model) zanImg.setImageResource(R.drawable.newsdianzan);
                                model.setIsRed("0");

                            }else{
                                // Returns early, so the model and the count stay as they were.
                                T.showShort(mContext, "点赞失败!");
                                return;
                            }
                            // desc is taken as the current count.
                            model.setLikeCount(desc);
                            // The model always gets the new count. If the row now shows another
                            // post, its view is left alone and the value appears at the next bind
                            // of this post.
                            if (zanImg.getTag() == model) zanCount.setText(desc);
                        }
                    } catch (Exception e) {
                        L.e(e.getMessage());
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On any Volley error only a server-down toast is shown, and the model and the
                    // views are untouched.
                    T.showShort(mContext, R.string.generic_server_down);
                }
            });
            // Every like request carries the "clickZan" tag, so the queue can cancel them as a
            // group.
            getNesBackJson.setTag("clickZan");
            VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(getNesBackJson);
        }else{
            T.showShort(mContext, R.string.generic_error);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout= LayoutInflater.from(parent.getContext()).inflate(R.layout.bicycleriders_message_item_layout,parent,false);
        return new VH(layout);
    }


    public static class VH extends RecyclerView.ViewHolder{
        private CircleImageView headImg;
        private TextView title;
        private TextView zanCount;
        private ImageView zanImg;
        private TextView content;
        private ImageView pinglunImg;
        public LinearLayout moreLinear;
        public VH(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.headImg);
            title = itemView.findViewById(R.id.title);
            zanCount = itemView.findViewById(R.id.zanCount);
            zanImg = itemView.findViewById(R.id.zanImg);
            content=itemView.findViewById(R.id.content);
            pinglunImg=itemView.findViewById(R.id.pinglunImg);
            moreLinear=itemView.findViewById(R.id.moreLinear);
        }


    }
}
