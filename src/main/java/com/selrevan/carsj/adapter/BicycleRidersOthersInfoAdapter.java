/*
 * Shows a list of rider posts in a RecyclerView, with an optional header view at adapter position
 * 0. Whether mHeaderView is set decides the item count, the view type, the holder's view lookups
 * and the offset from adapter position to list index. addDatas swaps in new posts and notifies
 * removal and insertion after the header slot. Each bound row loads a thumbnail scaled to the
 * post's stored width and sizes it by the stored height-to-width ratio. The row opens a video or
 * web screen when clicked, and its like button posts to the server and writes the reply back into
 * both the post and the row.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.BicycleRidersVideoVerticalActivity;
import com.selrevan.carsj.activity.WebViewSActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.BicycleRiderModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 骑行圈Adapter
 */
//1.继承RecyclerView.Adapter，使用自定义CustomViewHolder
public class BicycleRidersOthersInfoAdapter extends RecyclerView.Adapter<BicycleRidersOthersInfoAdapter.CustomViewHolder> {

    /**
     * TYPE_HEADER is returned only for position 0 while a header view is set; every other
     * position, and every position when there is no header, is TYPE_NORMAL.
     */
    public static final int TYPE_HEADER = 0; //说明是带有Header的
    public static final int TYPE_NORMAL = 1;

    /**
     * The constructor replaces this empty list with the caller's list object, so addDatas and
     * removeDatas change that same list.
     */
    private ArrayList<BicycleRiderModel> arrayListUrls = new ArrayList<>();
    /**
     * When non-null, this shifts every post down by one adapter position.
     */
    private View mHeaderView;
    private AdapterView.OnItemClickListener mListener;
    Context mContext;

    /**
     * Keeps a reference to the given list rather than copying its elements.
     */
    public BicycleRidersOthersInfoAdapter(Context context, ArrayList<BicycleRiderModel> arrayListUrls) {
        this.arrayListUrls = arrayListUrls;
        this.mContext = context;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mListener = listener;
    }

    //HeaderView的set函数
    public void setHeaderView(View headerView) {
        // Notifying an insert at 0 matches getItemCount growing by one once the header is set, and
        // it pushes existing rows down.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Replaces all posts with the given list; a null argument leaves the current posts in place.
     * With a header, 5 old posts and 3 new ones, positions 1–5 are reported removed and then
     * positions 1–3 inserted.
     */
    public void addDatas(ArrayList<BicycleRiderModel> DatasArrayLists) {
        if (DatasArrayLists != null) {
            // The old size must be read before clear(), because it is the length of the removed
            // range.
            int tempbefore = arrayListUrls.size();
            arrayListUrls.clear();
            notifyItemRangeRemoved(mHeaderView == null ? 0 : 1, tempbefore);
            arrayListUrls.addAll(DatasArrayLists);
            notifyItemRangeInserted(mHeaderView == null ? 0 : 1, DatasArrayLists.size());
        }
    }

    /**
     * Empties the list and requests a full rebind; a header, if set, remains as the only item.
     */
    public void removeDatas() {
        arrayListUrls.clear();
        notifyDataSetChanged();
    }

    //1.提供getView供Activity调用
    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Turns a holder's layout position into a list index by removing the header slot. With a
     * header, layout position 3 gives index 2; without one, the position is returned unchanged.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        final int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int position) {
        int type = getItemViewType(position);
        final int pos = getRealPosition(holder);
        //如果是HeaderView的话，就不设置数据
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        //获得数据类
        final BicycleRiderModel bicycleRiderModel = arrayListUrls.get(mHeaderView == null ? position : position - 1);
        // Scales the downloaded bitmap to the post's stored width while keeping its shape. For
        // example, a 400×300 source with a stored width of "200" becomes 200×150. Picasso requires
        // the source to be recycled when a different bitmap is returned, which is why the identity
        // check follows.
        Transformation transformation=new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // parseInt needs the stored width to be an integer string.
                int targetWidth =Integer.parseInt(bicycleRiderModel.getThumbImgUrl_Width());
                // A zero source width would make the aspect ratio below divide by zero.
                if(source.getWidth()==0){
                    return source;
                }
                //按照设置的宽度等比缩放
                double aspectRatio =(double) source.getHeight()/(double) source.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);
                // createScaledBitmap rejects zero sizes, so the unscaled source is returned when
                // either target is 0.
                if(targetHeight!=0&&targetWidth!=0){
                    Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                    if(result!=source){
                        source.recycle();
                    }
                    return result;
                }else{
                    return source;
                }
            }


            @Override
            public String key() {
                return "transformation" + " desiredWidth";
            }
        };

        // This ratio chooses both the placeholder image and the view height below.
        double viewHeights = Double.parseDouble(bicycleRiderModel.getThumbImgUrl_Height());
        double viewWidths = Double.parseDouble(bicycleRiderModel.getThumbImgUrl_Width());
        // Both dimensions are strings parsed as doubles; 0/0 gives NaN and a zero width gives
        // infinity. In either case the ratio falls back to 0.5, so the image is 81 dp tall (162 × 0.5).
        double VWHs = viewHeights / viewWidths;
        if (Double.isNaN(VWHs) || Double.isInfinite(VWHs)) {
            VWHs = 0.5;
        }
        // A ratio above 1.0 means the thumbnail is taller than wide, and it gets the jiazai5
        // placeholder and error image. Every other ratio gets jiazai.
        if (VWHs > 1.0) {
            Picasso.with(mContext).load(bicycleRiderModel.getThumbImgUrl()).placeholder(R.drawable.jiazai5).error(R.drawable.jiazai5).transform(transformation).into(holder.videoplayer);
        } else {
            Picasso.with(mContext).load(bicycleRiderModel.getThumbImgUrl()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).transform(transformation).into(holder.videoplayer);
        }
        // The height is 162 dp times the ratio, truncated. A 300-wide, 400-high thumbnail gives a
        // ratio of 1.333 and a height of 216 dp.
        int videoplayerHeight = (int) (162 * VWHs);
        LinearLayout.LayoutParams videoplayerParams = (LinearLayout.LayoutParams) holder.videoplayer.getLayoutParams();
        // Converts the dp value to pixels with the device's display metrics before setting the
        // height.
        videoplayerParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                videoplayerHeight, mContext.getResources().getDisplayMetrics());
        holder.videoplayer.setLayoutParams(videoplayerParams);
        final String isVideo = bicycleRiderModel.getThreadType();
        // A thread type of "2" shows the imageViews overlay, and a click then opens the vertical
        // video screen. Any other type hides the overlay and opens WebViewSActivity. Both screens
        // receive the thread id under "id".
        if (isVideo.equals("2")) {
            holder.imageViews.setVisibility(View.VISIBLE);
        } else {
            holder.imageViews.setVisibility(View.GONE);
        }
        holder.zongLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVideo.equals("2")) {
                    Intent intent = new Intent(mContext, BicycleRidersVideoVerticalActivity.class);
                    intent.putExtra("id", bicycleRiderModel.getThreadId());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, WebViewSActivity.class);
                    intent.putExtra("id", bicycleRiderModel.getThreadId());
                    mContext.startActivity(intent);
                }
            }
        });

        final String headImgUrl = bicycleRiderModel.getHeadImgUrl().toString();
        Picasso.with(mContext).load(headImgUrl).placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon).into(holder.imageViewHeads);
        bicycleRiderModel.getUserId();
        String tag = bicycleRiderModel.getTag();
        // Only the text before the first comma is shown, so "road,mtb" is displayed as "#  road".
        // Because the check is > 0, a tag that starts with a comma is kept whole.
        if (tag.indexOf(",")>0){
            tag = tag.substring(0,tag.indexOf(","));
        }
        holder.tag.setText("#  " + tag);
        holder.messageContents.setText(bicycleRiderModel.getTitle());
        holder.textViewNames.setText(bicycleRiderModel.getNickName());

        // isRed of "1" selects the filled like icon; any other value selects the outline icon.
        if (bicycleRiderModel.getIsRed().equals("1")) {
            holder.giveThumbsImages.setImageResource(R.drawable.shouye_select);
        } else {
            holder.giveThumbsImages.setImageResource(R.drawable.shouye_select2);
        }
        holder.giveThumbsCounts.setText(bicycleRiderModel.getPraiseNum());
        //点击点赞
        holder.giveThumbsImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network, no request is sent. Otherwise the body carries token and
                // userid, which stay empty strings when no user is signed in, plus platform,
                // mobileid, and the thread id nested as data.queryData.
                if (MyApplication.isNetworkAvailable(mContext)) {
                    String token = "";
                    String userId = "";
                    if (MyApplication.checkUser()) {
                        UserInfo user = MyApplication.getUserInfo();
                        token = user.getAccToken();
                        userId = user.getUserId();
                    }
                    Map<String, String> map;
                    map = new HashMap<>();  // 初始化，进行手动装配
                    map.put("queryData", bicycleRiderModel.getThreadId());
                    Map<String, Object> mapList;
                    mapList = new HashMap<>();  // 初始化，进行手动装配
                    mapList.put("token", token);
                    mapList.put("userid", userId);
                    mapList.put("platform", Constant.platform);
                    mapList.put("mobileid", AppUtils.getUniquePsuedoID());
                    mapList.put("data", map);
                    // The JSONObject map constructor turns the nested map into a nested JSON
                    // object under "data".
                    JSONObject jsonObject = new JSONObject(mapList);
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ActionThreadLike, jsonObject,
                            response -> {
                                if (response != null) {
                                    try {
                                        JSONObject status = response.getJSONObject("status");
                                        String code = status.get("code").toString();
                                        String desc = status.get("desc").toString();
                                        // "0" means the like was added and "00" means it was
                                        // removed. In both, desc carries the praise count that is
                                        // written back below; any other code changes nothing.
                                        if (code.equals("0")) {//成功！
                                            //设置红色  1是红色
                                            T.showShort(mContext, "点赞成功!");
                                            holder.giveThumbsImages.setImageResource(R.drawable.shouye_select);
                                            // The new state is recorded in the post this row
                                            // was bound to.
                                            bicycleRiderModel.setIsRed("1");
                                        } else if (code.equals("00")) {
                                            T.showShort(mContext, "取消点赞成功!");
                                            holder.giveThumbsImages.setImageResource(R.drawable.shouye_select2);
                                            bicycleRiderModel.setIsRed("0");
                                        } else {
                                            T.showShort(mContext, "点赞失败!");
                                            return;
                                        }
                                        bicycleRiderModel.setPraiseNum(desc);
                                        holder.giveThumbsCounts.setText(desc);
                                    } catch (Exception ex) {
                                        L.e(ex.getMessage());
                                    }
                                }
                            },
                            error -> T.showShort(mContext, "网络不给力，请稍后重试！"));
                    // Volley can cancel all queued requests that carry this tag.
                    jsonObjectRequest.setTag("upVideo1");
                    VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(jsonObjectRequest);
                } else {
                    T.showShort(mContext, R.string.generic_error);
                }
            }
        });
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //如果有HeaderView，就返回一个带有Header的ViewHolder
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new CustomViewHolder(mHeaderView);
        }
        // Inflating without a parent drops the layout_ attributes of the XML root, so the layout
        // manager supplies default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.bicycleriders_two_item_layout, null);
        // 创建一个ViewHolder
        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count includes one extra slot for the header when one is set.
        return mHeaderView == null? arrayListUrls.size():arrayListUrls.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if(mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the adapter position.
        return position;
    }
    /**
     * Holds the child views of one post row. For the header view, every field stays null.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageViewHeads;
        private TextView textViewNames;
        private ImageView shareVideos;
        private ImageView giveThumbsImages;
        private TextView giveThumbsCounts;
        private TextView commentCount;
        private ImageView videoplayer;
        private TextView messageContents;
        private TextView tag;
        private ImageView imageViews;
        private LinearLayout zongLin;

        public CustomViewHolder(View itemView) {
            super(itemView);
            //HeaderView不需要绑定子控件
            if(itemView == mHeaderView){
                return ;
            }
            imageViewHeads = itemView.findViewById(R.id.imageViewHead);
            textViewNames = itemView.findViewById(R.id.textViewName);
            shareVideos = itemView.findViewById(R.id.shareVideo);
            giveThumbsImages = itemView.findViewById(R.id.giveThumbsImage2);
            giveThumbsCounts = itemView.findViewById(R.id.giveThumbsCount);
            commentCount = itemView.findViewById(R.id.commentCountid);
            videoplayer = itemView.findViewById(R.id.videoplayer);
            messageContents = itemView.findViewById(R.id.messageContents);
            tag = itemView.findViewById(R.id.tag);
            imageViews= itemView.findViewById(R.id.imageViews);
            zongLin = itemView.findViewById(R.id.zongLin);
        }
    }
}
