/*
 * Feeds posts into a RecyclerView with an optional header view at position 0, which shifts every
 * data row down by one. Items are stored as plain Objects and cast to BicycleRiderModel when
 * bound. Each row sizes its thumbnail from the model's height-to-width ratio. A Picasso
 * transformation scales the image to the model's width. Tapping the row opens the video or the web
 * screen depending on the thread type, tapping the avatar opens the poster's info screen, and
 * tapping the like icon posts a like toggle. The reply to that toggle updates the model, the row
 * and the whole list.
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
import com.selrevan.carsj.activity.BicycleRidersOthersInfoActivity;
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

public class BicycleRidersTranslateBaseAdapter extends RecyclerView.Adapter<BicycleRidersTranslateBaseAdapter.CustomViewHolder>  {
    /**
     * getItemViewType returns the header type only for position 0, and only while a header view is
     * set.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    Context mContext;
    /**
     * The constructor replaces this initial list with the caller's list. Every element must be a
     * BicycleRiderModel or the cast in onBindViewHolder throws.
     */
    private ArrayList<Object> arrayListUrls = new ArrayList<>();
    private AdapterView.OnItemClickListener mListener;

    /**
     * A non-null header adds one to getItemCount and moves data index i to adapter position i + 1.
     */
    private View mHeaderView;

    public BicycleRidersTranslateBaseAdapter(Context context,ArrayList<Object> listModel) {
        this.arrayListUrls =listModel;
        this.mContext=context;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Announcing an insert at position 0 makes RecyclerView create the header holder and push
     * existing rows down.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    /**
     * Replaces all content rather than appending. With 10 old items and 4 new ones it clears,
     * reports positions 0–9 removed, adds the new items and reports positions 0–3 inserted; a null
     * list leaves everything untouched.
     */
    public void addDatas(ArrayList<Object> dataslist) {
        if (dataslist != null) {
            int itemCount = arrayListUrls.size();
            arrayListUrls.clear();
            notifyItemRangeRemoved(0,itemCount);
            arrayListUrls.addAll(dataslist);
            notifyItemRangeInserted(0,dataslist.size());
        }
    }
    /**
     * A full data-set change redraws every row, including the header if one is set.
     */
    public void removeDatas() {
        arrayListUrls.clear();
        notifyDataSetChanged();

    }



    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Turns a holder's layout position into a data index: with a header, layout position 3 gives
     * index 2; without one it stays 3.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewHolder, final int position) {
        // The header view is supplied ready-made, so there is nothing to bind on it.
        if (getItemViewType(position) == TYPE_HEADER) return;
        // Subtracting one when a header exists maps adapter position 1 to data index 0.
        final BicycleRiderModel bicycleRiderModel = (BicycleRiderModel) arrayListUrls.get(mHeaderView == null ? position : position - 1);
        final String isVideo = bicycleRiderModel.getThreadType();

        // Scales the loaded bitmap to the model's width while keeping its aspect ratio. For
        // example, width "400" with an 800×600 source gives a height of 400 × 0.75 = 300, so the
        // result is 400×300. parseInt throws if the width string is not a whole number.
        Transformation transformation = new Transformation()
        {
            @Override
            public Bitmap transform(Bitmap source)
            {
                int desiredWidth = Integer.parseInt(bicycleRiderModel.getThumbImgUrl_Width());
                // A zero source width would divide by zero in the aspect calculation, so the
                // bitmap is returned unscaled.
                if (source.getWidth() == 0)
                {
                    return source;
                }
                int desiredHeight = (int) (desiredWidth * ((double) source.getHeight() / (double) source.getWidth()));
                // createScaledBitmap rejects zero sizes. A very wide source can round the height
                // down to 0, and the source is then returned as it is.
                if (desiredHeight == 0 || desiredWidth == 0)
                {
                    return source;
                }
                Bitmap bitmap = Bitmap.createScaledBitmap(source, desiredWidth, desiredHeight, false);
                // Picasso requires the source to be recycled when a new bitmap is returned. The
                // source is not recycled when createScaledBitmap hands back the same object.
                if (bitmap != source)
                {
                    source.recycle();
                }
                return bitmap;
            }
            @Override
            public String key()
            {
                return "transformation desiredWidth";
            }
        };

        // Both sizes must parse as numbers or parseDouble throws. 0/0 yields NaN and a zero width
        // with a non-zero height yields infinity; both fall back to 0.5.
        double imgHeight =Double.parseDouble(bicycleRiderModel.getThumbImgUrl_Height());
        double imgwidth =Double.parseDouble(bicycleRiderModel.getThumbImgUrl_Width());
        double bei = imgHeight / imgwidth;
        if (Double.isNaN(bei) || Double.isInfinite(bei)) {
            bei = 0.5;
        }

        // A ratio above 1 means the image is taller than it is wide, and that case gets a
        // different placeholder and error drawable.
        if(bei > 1) {
            Picasso.with(mContext)
                    .load(bicycleRiderModel.getThumbImgUrl())
                    .placeholder(R.drawable.jiazai5)
                    .error(R.drawable.jiazai5)
                    .transform(transformation)
                    .into(viewHolder.videoplayer);
        } else {
            Picasso.with(mContext)
                    .load(bicycleRiderModel.getThumbImgUrl())
                    .placeholder(R.drawable.jiazai)
                    .error(R.drawable.jiazai)
                    .transform(transformation)
                    .into(viewHolder.videoplayer);

        }

        // The view height is 162 dp times the ratio, truncated to whole dp before conversion. A
        // 1200×800 (height×width) image gives 243 dp, and the 0.5 fallback gives 81 dp. The cast
        // assumes the thumbnail's parent is a LinearLayout.
        LinearLayout.LayoutParams LayoutParams1=(LinearLayout.LayoutParams)viewHolder.videoplayer.getLayoutParams();
        LayoutParams1.height=( int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(int)(162*bei),mContext.getResources().getDisplayMetrics());
        viewHolder.videoplayer.setLayoutParams(LayoutParams1);

        //是否为视频:threadType=2
        if(isVideo.equals("2")){
            // Only threadType "2" shows the video badge; it is explicitly hidden otherwise,
            // because a recycled holder may still show it from an earlier bind.
            viewHolder.imageViews.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imageViews.setVisibility(View.GONE);
        }
        // Both targets receive the same "id" extra, the thread id; only the activity class depends
        // on the thread type.
        viewHolder.zongLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVideo.equals("2")) {
                    Intent intent1=new Intent(mContext, BicycleRidersVideoVerticalActivity.class);
                    intent1.putExtra("id",bicycleRiderModel.getThreadId());
                    mContext.startActivity(intent1);
                } else {
                    Intent mIntent=new Intent(mContext, WebViewSActivity.class);
                    mIntent.putExtra("id",bicycleRiderModel.getThreadId());
                    mContext.startActivity(mIntent);
                }
            }
        });
        //头像url路径
        final String headImgUrl = bicycleRiderModel.getHeadImgUrl().toString();
        // The same default icon is used while the avatar loads and when it fails.
        Picasso.with(mContext).load(headImgUrl)
                .placeholder(R.drawable.defaulticon)
                .error(R.drawable.defaulticon)
                .into(viewHolder.imageViewHeads);
        final String userId = bicycleRiderModel.getUserId();
        // The poster's user id is captured at bind time and passed as the "userId" extra.
        viewHolder.imageViewHeads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, BicycleRidersOthersInfoActivity.class);
                intent.putExtra("userId",userId);
                mContext.startActivity(intent);
            }
        });

        //tag标签
        String strtag = bicycleRiderModel.getTag();
        // Only the text before the first comma is shown, so "road,mtb" becomes "road". A tag that
        // starts with a comma is kept whole, because indexOf then returns 0 and the check needs a
        // value above 0.
        if (strtag.indexOf(",") > 0) {
            strtag = strtag.substring(0, strtag.indexOf(","));
        }
        viewHolder.tag.setText("#  " + strtag);
        //文子内容
        viewHolder.messageContents.setText(bicycleRiderModel.getTitle());
        //昵称
        viewHolder.textViewNames.setText(bicycleRiderModel.getNickName());
        //图片点赞
        if (bicycleRiderModel.getIsRed().equals("1")) { //红色点赞
            // Only the exact string "1" shows the filled like icon.
            viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select);
        } else {    //空心点赞
            viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select2);
        }
        //点赞数量
        viewHolder.giveThumbsCounts.setText(bicycleRiderModel.getPraiseNum());
        // Unlike following, liking sends a request without sign-in: token and userid then stay
        // empty strings, and the device id in mobileid goes along in every case.
        viewHolder.giveThumbsImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.isNetworkAvailable(mContext)) {// 检查网络连接
                    String accessToken = "";
                    String userId = "";
                    if (MyApplication.checkUser()) {
                        UserInfo user = MyApplication.getUserInfo();
                        accessToken = user.getAccToken();
                        userId = user.getUserId();
                    }
                    Map<String, Object> params_data = new HashMap<>();
                    params_data.put("queryData", bicycleRiderModel.getThreadId());

                    Map<String, Object> params = new HashMap<>();
                    params.put("token", accessToken);
                    params.put("userid", userId);
                    params.put("platform", Constant.platform);
                    // The device id is sent alongside the user fields, whether or not they are
                    // filled.
                    params.put("mobileid", AppUtils.getUniquePsuedoID());
                    params.put("data", params_data);
                    JsonObjectRequest jsonObjReque = new JsonObjectRequest(Request.Method.POST, Constant.ActionThreadLike,
                            new JSONObject(params),
                            response -> {
                                if (response != null) {
                                    try {
                                        // A missing "status", "code" or "desc" throws here and is
                                        // caught below, leaving the icon and counter as they were.
                                        JSONObject status = response.getJSONObject("status");
                                        String code = status.get("code").toString();
                                        String desc = status.get("desc").toString();
                                        // "0" means liked and "00" means unliked. desc then holds
                                        // the count and is written to the counter; any other code
                                        // leaves the counter as it was.
                                        if (code.equals("0")) {
                                            T.showShort(mContext, "点赞成功!");
                                            viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select);
                                            bicycleRiderModel.setIsRed("1");
                                        } else if (code.equals("00")) {
                                            T.showShort(mContext, "取消点赞成功!");
                                            viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select2);
                                            bicycleRiderModel.setIsRed("0");
                                        } else {
                                            T.showShort(mContext, "点赞失败!");
                                            return;
                                        }
                                        // The model captured at bind time keeps the new state, and
                                        // rebinding puts it on whichever row now shows the model.
                                        bicycleRiderModel.setPraiseNum(desc);
                                        viewHolder.giveThumbsCounts.setText(desc);
                                        notifyDataSetChanged();
                                    } catch (Exception e) {
                                        L.e(e.getMessage());
                                    }
                                }

                            }, error -> {
                        // Transport or server failures show a separate message from a rejected
                        // like, and they change nothing.
                        T.showShort(mContext, R.string.generic_server_down);
                    });
                    // All like requests share this tag, so they can be cancelled together through
                    // the queue.
                    jsonObjReque.setTag("clickZan");
                    VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(jsonObjReque);
                } else {
                    T.showShort(mContext, R.string.generic_error);
                }
            }
        });
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The header holder wraps the stored header view itself, so the same view instance is
        // reused and no layout is inflated for it.
        if (mHeaderView != null && i == TYPE_HEADER) return new CustomViewHolder(mHeaderView);
        // Inflating with a null parent drops the layout parameters set on the item root, and
        // RecyclerView supplies default parameters instead.
        View view=LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.bicycleriders_two_item_layout,null);
        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // With a header set, 5 posts give 6 rows.
        return mHeaderView == null ? arrayListUrls.size() : arrayListUrls.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public long getItemId(int position) {
        // Uses the adapter position as the id, so an item's id changes when it moves, for example
        // when a header is added.
        return position;
    }

    /**
     * An inner class, so it can compare the given view with the adapter's header view. A header
     * holder returns before any lookup, which leaves all its fields null, and binding skips header
     * rows before reading them.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewHeads,shareVideos,giveThumbsImages,videoplayer,imageViews;
        private TextView textViewNames,giveThumbsCounts,commentCount,messageContents,tag;
        private LinearLayout zongLin;

        public CustomViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }

            imageViewHeads = itemView.findViewById(R.id.imageViewHead);
            textViewNames = itemView.findViewById(R.id.textViewName);
            //分享视频
            shareVideos = itemView.findViewById(R.id.shareVideo);
            //点赞
            giveThumbsImages = itemView.findViewById(R.id.giveThumbsImage2);
            //点赞数
            giveThumbsCounts = itemView.findViewById(R.id.giveThumbsCount);
            //评论
            commentCount = itemView.findViewById(R.id.commentCountid);
            //播放视频
            videoplayer = itemView.findViewById(R.id.videoplayer);
            //内容
            messageContents= itemView.findViewById(R.id.messageContents);
            //标签
            tag= itemView.findViewById(R.id.tag);
            //是否视频展示角表
            imageViews= itemView.findViewById(R.id.imageViews);
            zongLin= itemView.findViewById(R.id.zongLin);
        }
    }
}
