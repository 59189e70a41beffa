/*
 * Fills RecyclerView rows from MyDialogModel entries with an avatar, nickname, like count, message
 * text and an optional tappable post image, and toggles a like when a row's icon or count is
 * tapped. The list given to the constructor is kept as is, so clear and addDatas also modify the
 * caller's list. dianzan sends the post id and the user's credentials as a Volley POST. Its reply
 * sets the model's isRed flag, the icon and the like count. A handled reply ends by refreshing the
 * static adapter held by BicycleRidersMessageMoreNewsActivity.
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
import com.selrevan.carsj.activity.BicycleRidersMessageMoreNewsActivity;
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

public class BicycleRidersMessageMoreNewsAdapter extends RecyclerView.Adapter<BicycleRidersMessageMoreNewsAdapter.VH> {
    /**
     * Starts as an empty list, but the constructor swaps in the caller's list, so the two share
     * one object.
     */
    private List<MyDialogModel> mDatas=new ArrayList<>();
    Context mContext;

    public BicycleRidersMessageMoreNewsAdapter(Context c,List<MyDialogModel> datas) {
        mDatas =datas;
        mContext=c;

    }

    /**
     * Removes every entry from the shared list and asks for a full redraw.
     */
    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored; otherwise the old entries are dropped and the new ones put in
     * their place. For example, 4 old rows and 2 new ones are reported as 4 removed at 0, then 2
     * inserted at 0.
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
        final MyDialogModel DialogModel= mDatas.get(position);

        // When the avatar URL is missing, a pending load for this recycled view is cancelled so it
        // cannot overwrite the default icon set next.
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
        // The post image view is visible and opens the viewer only when a URL is present;
        // otherwise it is set to GONE.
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
                    // The viewer gets a list containing just this one image URL.
                    new ShowImagesDialog(mContext,images).show();
                }
            });
        }else{
            vh.pinglunImg.setVisibility(View.GONE);
        }



        // The liked icon appears only for the exact string "1"; every other value gets the plain
        // icon, so recycled rows never keep a stale liked state.
        if(DialogModel.getIsRed().equals("1")){
            vh.zanImg.setImageResource(R.drawable.redred);
        }else{
            vh.zanImg.setImageResource(R.drawable.newsdianzan);
        }

        // Both listeners pass the bind-time position along with this row's count and icon views,
        // so the reply updates exactly these views.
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
     * With no network connection only an error toast appears. When no user is logged in, empty
     * strings are sent for the token and user id.
     */
    public void dianzan(String queryData, final int position, final TextView zanCount, final ImageView zanImg){
        if(MyApplication.isNetworkAvailable(mContext)){
            String accToken ="";
            String userId="";
            if(MyApplication.checkUser()){
                UserInfo user=MyApplication.getUserInfo();
                accToken = user.getAccToken();
                userId = user.getUserId();
            }

            // The post id goes inside a nested "data" map; the outer map adds the token, user id,
            // platform and device id.
            Map<String, Object> params0 = new HashMap<String, Object>();
            params0.put("queryData", queryData);


            Map<String, Object> params1 = new HashMap<String, Object>();
            params1.put("token", accToken);
            params1.put("userid",userId);
            params1.put("platform", Constant.platform);
            params1.put("mobileid", AppUtils.getUniquePsuedoID());

            params1.put("data", params0);
            // The model is fetched by position before the request is queued, and the callback
            // updates that object whatever happens to the list while the reply is pending.
            final MyDialogModel item = mDatas.get(position);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ActionThreadCommentLike, new JSONObject(params1), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(final JSONObject response) {
                    try {
                        Log.e("ActionThreadLike:",response.toString());

                        if (response != null) {
                            // The status object's code selects the outcome and its desc holds the
                            // new like count as text.
                            JSONObject status = response.getJSONObject("status");
                            String back_code=status.get("code").toString();
                            String back_desc=status.get("desc").toString();
                            // "0" sets the liked icon and flag and "00" sets the unliked ones;
                            // because these are string comparisons, the two are distinct. Any
                            // other code only shows a failure toast and returns before the count
                            // is touched.
                            if(back_code.equals("0")){
                                //点赞成功
                                T.showShort(mContext, "点赞成功!");
                                zanImg.setImageResource(R.drawable.redred);
                                item.setIsRed("1");
                            }else if(back_code.equals("00")){
                                //已取消点赞
                                T.showShort(mContext,"取消点赞成功!");
                                zanImg.setImageResource(R.drawable.newsdianzan);
                                item.setIsRed("0");
                            }else{
                                T.showShort(mContext, "点赞失败!");
                                return;
                            }

                            //更新点赞总数
                            item.setLikeCount(back_desc);
                            // The count text from desc goes both into the model and into the view,
                            // so a later rebind of this row shows the same value.
                            zanCount.setText(back_desc);


                            // The refresh uses the activity's static adapter field rather than
                            // this instance; exceptions from parsing or from this call are caught
                            // and only logged.
                            BicycleRidersMessageMoreNewsActivity.adapter.notifyDataSetChanged();
                        }

                    } catch (Exception ex) {
                        L.e(ex.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Any Volley error shows a generic server toast and leaves the row and model
                    // unchanged.
                    T.showShort(mContext, R.string.generic_server_down);
                }
            });
            /* Add your request to the RequestQueque. */
            jsonObjectRequest.setTag("clickZan");
            // The tag "clickZan" groups these requests so they can be cancelled together through
            // the queue.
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
        // The row is inflated with attachToRoot false, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bicycleriders_message_item_layout, viewGroup,false);
        return new VH(view);
    }

    /**
     * Caches the row's child views, found once when the row is inflated; moreLinear is public and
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
