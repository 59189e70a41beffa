/*
 * Binds a list of MyDialogModel entries into RecyclerView rows that show an avatar, nickname, like
 * count, message text and an optional post image, and lets the user toggle a like on each row. The
 * adapter keeps the very list passed to its constructor, so clear and addDatas also change the
 * caller's list. Tapping a row's like icon or count calls dianzan, which posts the row's post id
 * with the current user's credentials through Volley. The server's status code decides whether the
 * model and icon switch to liked or unliked. The count from the reply is then written back and the
 * activity's static adapter is refreshed.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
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

public class BicycleRidersMessageMoreAdapter extends RecyclerView.Adapter<BicycleRidersMessageMoreAdapter.VH> {
    /**
     * Backing list; the constructor replaces this empty initial list with the caller's list, so
     * both refer to the same object.
     */
    private List<MyDialogModel> mDatas=new ArrayList<>();
    Context mContext;

    public BicycleRidersMessageMoreAdapter(Context c,List<MyDialogModel> datas) {
        mDatas = datas;
        mContext=c;

    }

    /**
     * Empties the shared list and redraws every row, after which getItemCount returns 0.
     */
    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the content rather than appending, and a null argument leaves everything unchanged.
     * For example, with 3 old rows and 5 new ones the adapter reports 3 rows removed from 0, then
     * 5 inserted at 0.
     */
    public void addDatas(List<MyDialogModel> datas){
        if(datas!=null){
            int before=mDatas.size();
            mDatas.clear();
            notifyItemRangeRemoved(0, before);

            mDatas.addAll(datas);
            notifyItemRangeInserted(0, datas.size());
        }
    }


    @Override
    public void onBindViewHolder(final VH vh, final int position) {
        final MyDialogModel DialogModel = mDatas.get(position);



        // With no avatar URL, any pending Picasso load into this recycled view is cancelled first,
        // so an earlier row's image cannot land on it after the default icon is set.
        if(!Validation.StrisNull(DialogModel.getHeadImgUrl())){
            Picasso.with(mContext)
                    .load(DialogModel.getHeadImgUrl())
                    .error(R.drawable.defaulticon)
                    .into(vh.headImg);
        }else{
            Picasso.with(mContext).cancelRequest(vh.headImg);
            vh.headImg.setImageResource(R.drawable.defaulticon);
        }


        vh.title.setText(DialogModel.getNickName());
        vh.zanCount.setText(DialogModel.getLikeCount());
        vh.content.setText(DialogModel.getPostMessage());
        final String pinglunImgString=DialogModel.getPostImg();
        // The post image is shown and made tappable only when a URL exists; otherwise the view is
        // set to GONE so it takes no space in the row.
        if(!Validation.StrisNull(pinglunImgString)){
            vh.pinglunImg.setVisibility(View.VISIBLE);
            Picasso.with(mContext)
                    .load(pinglunImgString)
                    .into(vh.pinglunImg);
            vh.pinglunImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> images=new ArrayList<String>();
                    images.add(pinglunImgString);
                    // Opens the image viewer with a one-element list holding only this row's image
                    // URL.
                    new ShowImagesDialog(mContext,images).show();
                }
            });
        }else{
            vh.pinglunImg.setVisibility(View.GONE);
        }



        // Only the exact string "1" shows the liked icon; any other value shows the plain icon,
        // which also resets the icon on recycled views.
        if(DialogModel.getIsRed().equals("1")){
            vh.zanImg.setImageResource(R.drawable.redred);
        }else{
            vh.zanImg.setImageResource(R.drawable.newsdianzan);
        }

        // The icon and the count trigger the same call, and position is the value captured at bind
        // time, which dianzan uses to look up the model.
        vh.zanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //产生项点赞事件
                dianzan(DialogModel.getPostId(),position,vh.zanCount,vh.zanImg);
            }
        });
        vh.zanCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //产生项点赞事件
                dianzan(DialogModel.getPostId(), position, vh.zanCount, vh.zanImg);
            }
        });





    }

    /**
     * queryData is the post id, and position indexes mDatas to find the model that the reply
     * updates. With no network only an error toast is shown and no request is made. With no
     * logged-in user, the token and user id are sent as empty strings.
     */
    public void dianzan(String queryData, final int position, final TextView zanCount, final ImageView zanImg){
        if(MyApplication.isNetworkAvailable(mContext)){
            final MyDialogModel model = mDatas.get(position);
            String accToken ="";
            String userId="";
            if(MyApplication.checkUser()){
                UserInfo user=MyApplication.getUserInfo();
                accToken = user.getAccToken();
                userId = user.getUserId();
            }

            // The body nests the post id under "data", next to the token, user id, platform and
            // device id fields.
            Map<String, Object> params0 = new HashMap<String, Object>();
            params0.put("queryData", queryData);


            Map<String, Object> params1 = new HashMap<String, Object>();
            params1.put("token", accToken);
            params1.put("userid",userId);
            params1.put("platform", Constant.platform);
            params1.put("mobileid", AppUtils.getUniquePsuedoID());

            params1.put("data", params0);
            Log.e("ActionThreadLike:",new JSONObject(params0).toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ActionThreadCommentLike, new JSONObject(params1), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(final JSONObject response) {
                    try {
                        Log.e("ActionThreadLike:",response.toString());

                        if (response != null) {
                            // The reply must carry a status object: its code picks the branch and
                            // its desc carries the new like count.
                            JSONObject status = response.getJSONObject("status");
                            String back_code=status.get("code").toString();
                            String back_desc=status.get("desc").toString();
                            // Code "0" marks the row liked and "00" marks it unliked; the codes
                            // are compared as strings, so "00" is a different case from "0". Any
                            // other code shows a failure toast and returns, leaving the icon,
                            // model and count unchanged.
                            if(back_code.equals("0")){
                                //点赞成功
                                T.showShort(mContext, "点赞成功!");
                                zanImg.setImageResource(R.drawable.redred);
                                model.setIsRed("1");
                            }else if(back_code.equals("00")){
                                //已取消点赞
                                T.showShort(mContext,"取消点赞成功!");
                                zanImg.setImageResource(R.drawable.newsdianzan);
                                model.setIsRed("0");
                            }else{
                                T.showShort(mContext, "点赞失败!");
                                return;
                            }

                            //更新点赞总数
                            model.setLikeCount(back_desc);
                            // The desc string is stored in the model as well as shown, so a later
                            // rebind of this row displays the same count.
                            zanCount.setText(back_desc);


                            // The refresh goes through the activity's static adapter field, not
                            // through this instance. Any exception in parsing or here is caught
                            // below and only logged.
                            BicycleRidersMessageMoreActivity.adapter.notifyDataSetChanged();
                        }

                    } catch (Exception ex) {
                        L.e(ex.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network or server errors show a generic toast and change nothing in the row
                    // or model.
                    T.showShort(mContext, R.string.generic_server_down);
                }
            });
            /* Add your request to the RequestQueque. */
            jsonObjectRequest.setTag("clickZan");
            // Each request carries the tag "clickZan", so all of them can be cancelled together
            // through the queue.
            VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(jsonObjectRequest);


        }else{
            T.showShort(mContext, R.string.generic_error);
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        // Inflates without attaching to the parent, because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bicycleriders_message_item_layout, viewGroup,false);
        return new VH(view);
    }

    /**
     * Holds the row's views, looked up once when the row is inflated; moreLinear is public and
     * this adapter never binds it.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private CircleImageView headImg;
        private TextView title;
        private TextView zanCount;
        private ImageView zanImg;
        private TextView content;
        private ImageView pinglunImg;
        public LinearLayout moreLinear;

        public VH(View itemView) {
            super(itemView);
            headImg= itemView.findViewById(R.id.headImg);
            title= itemView.findViewById(R.id.title);
            zanCount= itemView.findViewById(R.id.zanCount);
            zanImg= itemView.findViewById(R.id.zanImg);
            content= itemView.findViewById(R.id.content);
            pinglunImg= itemView.findViewById(R.id.pinglunImg);
            moreLinear=itemView.findViewById(R.id.moreLinear);

        }

    }
}
