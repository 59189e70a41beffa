/*
 * Shows rider posts in a RecyclerView, with an optional header view that takes adapter position 0
 * and moves every post down by one. onBindViewHolder turns the adapter position back into a list
 * index. It loads the thumbnail and avatar with Picasso and sizes the thumbnail from the post's
 * stored height-to-width ratio. It also wires three clicks: one opens the post's video or web
 * screen, one opens the author's profile, and one posts a like toggle through Volley. The like
 * callback writes the server's state and count into the bound model and onto that row's views, so
 * a later rebind shows the same values.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class BicycleRidersSearchAllAdapter extends RecyclerView.Adapter<BicycleRidersSearchAllAdapter.CustomViewHolder> {

    /**
     * The constructor replaces this with the caller's list reference, so addDatas and removeDatas
     * clear and refill the caller's list too.
     */
    private ArrayList<BicycleRiderModel> arrayListUrls = new ArrayList<>();
    Context mContext;

    private AdapterView.OnItemClickListener mListener;  //点击监听的接口
    /**
     * These are the view type values returned by getItemViewType. TYPE_HEADER is reported only
     * when mHeaderView is set and the position is 0.
     */
    public static final int TYPE_NORMAL = 1;    //普通布局
    private static final int TYPE_HEADER = 0;   //头布局类型
    /**
     * When this is non-null, getItemCount adds one and each post sits at list index position minus
     * one.
     */
    private View mHeaderView;       //头布局

    class CustomViewHolder extends RecyclerView.ViewHolder {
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
        private LinearLayout zongLin;//总的布局

        public CustomViewHolder(View view) {
            super(view);
            // The header view has none of the row ids, so the lookups are skipped and the fields
            // stay null. This is harmless because header positions report TYPE_HEADER and
            // onBindViewHolder binds only TYPE_NORMAL.
            if (itemView == mHeaderView) {
                return;
            }

            imageViewHeads = view.findViewById(R.id.imageViewHead);
            textViewNames = view.findViewById(R.id.textViewName);
            shareVideos = view.findViewById(R.id.shareVideo);
            giveThumbsImages = view.findViewById(R.id.giveThumbsImage2);
            giveThumbsCounts = view.findViewById(R.id.giveThumbsCount);
            commentCount = view.findViewById(R.id.commentCountid);
            videoplayer = view.findViewById(R.id.videoplayer);
            messageContents = view.findViewById(R.id.messageContents);
            tag = view.findViewById(R.id.tag);
            imageViews = view.findViewById(R.id.imageViews);
            zongLin = view.findViewById(R.id.zongLin);
        }
    }

    public BicycleRidersSearchAllAdapter(Context context, ArrayList<BicycleRiderModel> items) {
        this.arrayListUrls = items;
        this.mContext = context;
    }

    //声明监听
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mListener = listener;
    }

    //添加头布局
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports one new item at position 0, so the header appears without rebinding the rows
        // already shown.
        notifyItemInserted(0);
    }

    /**
     * A null list leaves the current data as it is. Otherwise the old size is reported as removed
     * before the new size is reported as inserted, so the range notices match the list at each
     * step.
     */
    public void addDatas(ArrayList<BicycleRiderModel> list) {
        if (list != null) {
            int length = arrayListUrls.size();
            // getItemCount reads the list size, so the list must already be empty when the removal
            // is reported.
            arrayListUrls.clear();
            this.notifyItemRangeRemoved(0, length);
            arrayListUrls.addAll(list);
            notifyItemRangeInserted(0, list.size());
        }
    }

    public void removeDatas() {
        arrayListUrls.clear();
        // This triggers a full refresh rather than a range notice. A header, if set, stays,
        // because getItemCount still adds one for it.
        notifyDataSetChanged();

    }


    /**
     * 获得Item实际的值，如果有head则返回对应的position
     */
    public int getRealPosition(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getLayoutPosition();
        // For example, with a header, layout position 3 maps to list index 2; without one, it
        // stays 3.
        return mHeaderView == null ? position : position - 1;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder viewHolder, final int position) {
        int type = getItemViewType(position);

        if (type == TYPE_NORMAL) {


            // This applies the same header offset as getRealPosition, using the bind position.
            final BicycleRiderModel bicycleRiderModel = arrayListUrls.get(mHeaderView == null ? position : position - 1);

            // Built on each bind because it captures this row's model. It scales the downloaded
            // bitmap to the model's thumbnail width and keeps the source aspect ratio.
            Transformation transformation = new Transformation() {

                @Override
                public Bitmap transform(Bitmap source) {
                    // The width is parsed each time a bitmap arrives. A non-numeric width string
                    // throws NumberFormatException during the load.
                    int targetWidth = Integer.parseInt(bicycleRiderModel.getThumbImgUrl_Width());

                    // A zero source width would divide by zero when computing the aspect ratio, so
                    // the bitmap is returned unscaled.
                    if (source.getWidth() == 0) {
                        return source;
                    }

                    //按照设置的宽度等比缩放
                    double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                    // For example, an 800-wide, 400-high source with a target width of 300 gives
                    // an aspect ratio of 0.5 and a target height of 150.
                    int targetHeight = (int) (targetWidth * aspectRatio);
                    // Bitmap.createScaledBitmap rejects a zero width or height, so in that case
                    // the source is kept instead.
                    if (targetHeight != 0 && targetWidth != 0) {
                        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                        // Picasso expects a transformation to recycle the input bitmap it
                        // replaces, but not one it returns.
                        if (result != source) {
                            // Same bitmap is returned if sizes are the same
                            source.recycle();
                        }
                        return result;
                    } else {
                        return source;
                    }
                }

                @Override
                public String key() {
                    return "transformation" + " desiredWidth";
                }
            };

            Log.e("BicycleRidersF", Integer.parseInt(bicycleRiderModel.getThumbImgUrl_Height()) + "-" + Integer.parseInt(bicycleRiderModel.getThumbImgUrl_Width()));
            // Parsed as doubles so that integer division does not truncate the ratio.
            double ImgUrl_Height = Double.parseDouble(bicycleRiderModel.getThumbImgUrl_Height());
            double ImgUrl_Width = Double.parseDouble(bicycleRiderModel.getThumbImgUrl_Width());
            //比例
            double ratio = ImgUrl_Height / ImgUrl_Width;

            // A zero width gives Infinity, or NaN if the height is also zero. Both fall back to a
            // ratio of 0.5, so the view still gets a finite height.
            if (Double.isNaN(ratio) || Double.isInfinite(ratio)){
                ratio=0.5;
            }
            //如果高度大于宽度
            if (ratio > 1) {
                Picasso.with(mContext).load(bicycleRiderModel.getThumbImgUrl())
                        .placeholder(R.drawable.jiazai5)
                        .error(R.drawable.jiazai5).transform(transformation).into(viewHolder.videoplayer);
            } else {
                Picasso.with(mContext).load(bicycleRiderModel.getThumbImgUrl())
                        .placeholder(R.drawable.jiazai)
                        .error(R.drawable.jiazai).transform(transformation).into(viewHolder.videoplayer);
            }

            // The cast assumes the thumbnail's parent is a LinearLayout; any other parent would
            // throw ClassCastException.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) viewHolder.videoplayer.getLayoutParams();  //取控件videoplayer当前的布局参数
            // The height is ratio times 162 dp, truncated, then converted to pixels. For example,
            // a 400-high, 800-wide thumbnail and the NaN fallback both give 81 dp, and a ratio of
            // 0.333 gives 53 dp.
            int h = (int) (ratio * 162);
            param.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h,
                    mContext.getResources().getDisplayMetrics());
            viewHolder.videoplayer.setLayoutParams(param);  //使设置好的布局参数应用到控件videoplayer

            // Thread type "2" shows the overlay image and sends row clicks to the vertical video
            // screen. Any other value hides the overlay and opens the web view screen. Both
            // screens receive the thread id as "id".
            final String isVideo = bicycleRiderModel.getThreadType();
            if (isVideo.equals("2")) {
                viewHolder.imageViews.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageViews.setVisibility(View.GONE);
            }


            viewHolder.zongLin.setOnClickListener(new View.OnClickListener() {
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

            Picasso.with(mContext).load(headImgUrl)
                    .placeholder(R.drawable.defaulticon)
                    .error(R.drawable.defaulticon).into(viewHolder.imageViewHeads);

            // Captured for the avatar click, which opens the author's profile with the extra
            // "userId".
            final String userId = bicycleRiderModel.getUserId();
            viewHolder.imageViewHeads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BicycleRidersOthersInfoActivity.class);
                    intent.putExtra("userId", userId);
                    mContext.startActivity(intent);
                }
            });

            // 初始化数据,绑定数据
            String tag = bicycleRiderModel.getTag();
            // Only the first comma-separated tag is shown, so "road,mtb" becomes "road". A tag
            // that starts with a comma is not cut, because indexOf must be greater than 0.
            if (tag.indexOf(",") > 0) {
                tag = tag.substring(0, tag.indexOf(","));
            }
            viewHolder.tag.setText("#  " + tag);
            viewHolder.messageContents.setText(bicycleRiderModel.getTitle());
            viewHolder.textViewNames.setText(bicycleRiderModel.getNickName());
            // An isRed of "1" picks the same drawable the like callback sets on code "0". Any
            // other value gets the other drawable.
            if (bicycleRiderModel.getIsRed().equals("1")) {
                viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select);
            } else {
                viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select2);
            }
            viewHolder.giveThumbsCounts.setText(bicycleRiderModel.getPraiseNum());


            // Each tap sends one request to the like endpoint. The server's reply, not the tap
            // itself, decides whether the row shows liked or unliked.
            viewHolder.giveThumbsImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MyApplication.isNetworkAvailable(mContext)) {

                        // With no logged-in user, the token and user id are sent as empty strings
                        // instead of blocking the request.
                        String accToken = "";
                        String userId = "";
                        if (MyApplication.checkUser()) {
                            UserInfo userInfo = MyApplication.getUserInfo();
                            accToken = userInfo.getAccToken();
                            userId = userInfo.getUserId();
                        }

                        Map data = new HashMap<String, Object>();
                        // The thread id goes under data.queryData. The device id from AppUtils is
                        // sent next to the user fields.
                        data.put("queryData", bicycleRiderModel.getThreadId());

                        Map<String, Object> params = new HashMap<>();//提交的参数
                        params.put("token", accToken);
                        params.put("userid", userId);
                        params.put("platform", Constant.platform);
                        params.put("mobileid", AppUtils.getUniquePsuedoID());
                        params.put("data", data);
                        // 创建请求
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.ActionThreadLike, new JSONObject(params), new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.e("TAG", response.toString());
                                if (response != null) {
                                    try {
                                        JSONObject status = response.getJSONObject("status");
                                        String code = status.get("code").toString();
                                        String desc = status.get("desc").toString();
                                        // Code "0" switches to liked and code "00" to unliked. Any
                                        // other code shows a failure toast and returns before the
                                        // model or count changes.
                                        if (code.equals("0")) {
                                            T.showShort(mContext, "点赞成功!");
                                            viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select);

                                            // The like state is written to the post this row
                                            // was bound to.
                                            bicycleRiderModel.setIsRed("1");
                                        } else if (code.equals("00")) {
                                            T.showShort(mContext, "取消点赞成功!");
                                            viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select2);

                                            bicycleRiderModel.setIsRed("0");
                                        } else {
                                            T.showShort(mContext, "点赞失败!");
                                            return;
                                        }

                                        // desc carries the new praise count.
                                        bicycleRiderModel.setPraiseNum(desc);
                                        viewHolder.giveThumbsCounts.setText(desc);

                                    } catch (Exception e) {
                                        L.e(e.getMessage());
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                T.showShort(mContext, "网络不给力，请稍后重试！");

                            }
                        });
                        // This tag lets the request queue cancel these requests as a group. Every
                        // row's like request shares it.
                        request.setTag("upVideo1");
                        VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(request);

                    } else {
                        T.showShort(mContext, R.string.generic_error);
                    }


                }
            });
        }


    }


    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The header holder is created only when a header exists. Without one, getItemViewType
        // never returns TYPE_HEADER, so view type 0 does not occur.
        if (mHeaderView != null && i == TYPE_HEADER) {
            return new CustomViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bicycleriders_two_item_layout, null);
        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // For example, 5 posts plus a header give 6 items at positions 0 to 5.
        return mHeaderView == null ? arrayListUrls.size() : arrayListUrls.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }
}
