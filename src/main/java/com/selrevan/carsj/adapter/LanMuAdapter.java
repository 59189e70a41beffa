/*
 * Binds a list of PostVideoListModel items to RecyclerView rows. Each row holds an inline GSY
 * video player with a cover image, the author's avatar and name, like and follow controls, a share
 * button, and a title block that opens a detail screen. onBindViewHolder wires every row. Like and
 * follow taps post JSON requests through VolleySingleton, and successful answers write the new
 * state back into the same list so later binds show it. The constructor keeps the caller's list by
 * reference, so its owner and this adapter share it. Each VH owns one cover ImageView and one
 * GSYVideoOptionBuilder that every bind reconfigures and applies to the row's player.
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
import com.selrevan.carsj.activity.MessageDetailActivity;
import com.selrevan.carsj.activity.MessageOthersInfoActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.ShareBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LanMuAdapter extends RecyclerView.Adapter<LanMuAdapter.VH> {

    public static final String TAG = "LanMuAdapter";
    /**
     * Rows read from this list, and like and follow responses change isUp, likeCount and isFollow
     * on its items in place.
     */
    private List<PostVideoListModel> arrayListUrls;

    /**
     * The context passed to this instance's constructor. VH builds its cover ImageView from the
     * row view's own context.
     */
    Context mContext;



    /**
     * Both arguments are stored as given. Intents are later started from mContext with no extra
     * flags, so it has to be a context that can start activities that way.
     */
    public LanMuAdapter(Context context, List<PostVideoListModel> arrayListUrls) {
        this.arrayListUrls = arrayListUrls;
        this.mContext = context;
    }


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. Every view type
        // uses this one layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_layout, parent, false);
        return new VH(v);

    }


    @Override
    public void onBindViewHolder(final VH viewHolder, int i) {

        // Final so the listeners below can capture it. The title, like, share and follow handlers
        // look the item up again at this index when tapped, not when bound.
        final int position = i;
        PostVideoListModel model = arrayListUrls.get(i);
        // Lets a late like or follow answer tell whether the row still shows this item.
        viewHolder.itemView.setTag(model);



        //标题
        viewHolder.titleTv.setText(model.getNewsTitle());
        // Tapping the title block opens MessageDetailActivity and passes the item's newsId2 under
        // the "videoId" extra.
        viewHolder.xinxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostVideoListModel model = arrayListUrls.get(position);

                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                intent.putExtra("videoId", model.getNewsId2());
                mContext.startActivity(intent);
            }
        });


        //封面图
        ImageView imageView = viewHolder.imageView;
        // CENTER_CROP fills the whole cover area and crops whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // When Validation.StrisNull rejects the main image URL, the jiazai drawable is shown
        // directly. Otherwise Picasso loads the URL and uses jiazai as both the placeholder and
        // the error image.
        if (!Validation.StrisNull(model.getMainImg())) {
            Picasso.with(mContext).load(model.getMainImg()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(imageView);
        }else {
            imageView.setImageResource(R.drawable.jiazai);
        }
        // The holder reuses one ImageView for every bind, and after a build it sits inside the
        // previous player layout. Android throws if a view that already has a parent is added
        // elsewhere, so it is detached before being handed to the builder again.
        if (imageView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) imageView.getParent();
            viewGroup.removeView(imageView);
        }
        // The player's own title, back and fullscreen buttons are hidden in list mode. The
        // listener below still sends fullscreen taps to resolveFullBtn if the button is shown
        // again.
        viewHolder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        viewHolder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        viewHolder.gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        viewHolder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        resolveFullBtn(viewHolder.gsyVideoPlayer);
                    }
                }
        );

        final String videoUrl = model.getVideoUrl();
        // These headers go to the player through setMapHeadData. The map is rebuilt with one fixed
        // entry on every bind.
        Map<String, String> mapHeadData = new HashMap<>();
        mapHeadData.put("ee", "33");
        String title = model.getNewsTitle();
        // Overwrites every setting on this holder's reused builder, then build applies them to the
        // row's player. The play tag "LanMuAdapter" and the row index tie the player to this list
        // and position. The cover ImageView becomes the thumbnail, and the video is cached while
        // it plays.
        viewHolder.gsyVideoOptionBuilder
                .setIsTouchWiget(true)
                //上边设置的图片
                .setThumbImageView(viewHolder.imageView)
                .setUrl(videoUrl)
                .setVideoTitle(title)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag("LanMuAdapter")
                .setMapHeadData(mapHeadData)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // Unmutes only when the row is not fullscreen. onEnterFullscreen and
                    // onQuitFullscreen unmute as well, so sound ends up on in all three cases.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        if (!viewHolder.gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }


                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);


                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        // The first extra callback argument is cast to String and shown as the
                        // title of the fullscreen player that getCurrentPlayer returns. A first
                        // argument of another type would throw ClassCastException here.
                        viewHolder.gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(viewHolder.gsyVideoPlayer);

        // Loads the avatar with defaulticon as both the placeholder and the error image.
        String img_head = arrayListUrls.get(i).getHeadImgUrl().toString();
        Picasso.with(mContext).load(img_head).placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon).into(viewHolder.imageViewHeads);
        // Unlike the other handlers, the author id is captured at bind time. An avatar tap opens
        // MessageOthersInfoActivity with it under the "userId" extra.
        final String userId = arrayListUrls.get(i).getUserId();
        viewHolder.imageViewHeads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, MessageOthersInfoActivity.class);
                intent.putExtra("userId", userId);
                mContext.startActivity(intent);
            }
        });
        viewHolder.textViewNames.setText(arrayListUrls.get(i).getNickName());
        // Only the value "1" shows the selected like icon. Any other string shows the unselected
        // one.
        if (arrayListUrls.get(i).getIsUp().equals("1")) {
            viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select);
        } else {
            viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select2);
        }


        viewHolder.giveThumbsCounts.setText(arrayListUrls.get(i).getLikeCount());
        // When offline, only shows generic_error. Otherwise it posts a like toggle, and the server
        // answer decides whether the item is now liked or unliked.
        viewHolder.giveThumbsImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (MyApplication.isNetworkAvailable(mContext)) {
                    String _token = "";
                    String _userId = "";
                    // A logged-out user still sends the request, with the token and userid left as
                    // empty strings.
                    if (MyApplication.checkUser()) {
                        UserInfo userInfo = MyApplication.getUserInfo();
                        _token = userInfo.getAccToken();
                        _userId = userInfo.getUserId();
                    }


                    // Request body: token, userid, platform, a device id from
                    // AppUtils.getUniquePsuedoID, and the item's newsId2 under "data".
                    Map<String, String> map = new HashMap<>();
                    map.put("token", _token);
                    map.put("userid", _userId);
                    map.put("platform", Constant.platform);
                    map.put("mobileid", AppUtils.getUniquePsuedoID());

                    map.put("data",arrayListUrls.get(position).getNewsId2());

                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ActionNewsLike,
                            new JSONObject(map),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {

                                    try {
                                        MyApplication.log("lanMuAdapter", "_onClick", response.toString());

                                        if (response != null) {

                                            // A missing status object or missing code or desc
                                            // field throws JSONException. The catch below logs it
                                            // through L.e and leaves both the row and the model
                                            // unchanged.
                                            JSONObject json_status = response.getJSONObject("status");

                                            String _status = json_status.get("code").toString();
                                            String _desc = json_status.get("desc").toString();
                                            // Code "0" means now liked and "00" means now unliked.
                                            // The desc text is then the new like count, updating
                                            // both the view and the model so a rebind shows the
                                            // same values. Any other code shows desc as a message.
                                            // A row recycled for another item meanwhile is left alone.
                                            boolean shown = viewHolder.itemView.getTag() == arrayListUrls.get(position);
                                            if (_status.equals("0")) {
                                                if (shown) viewHolder.giveThumbsImages.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shouye_select));
                                                arrayListUrls.get(position).setIsUp("1");
                                            } else if (_status.equals("00")) {
                                                if (shown) viewHolder.giveThumbsImages.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shouye_select2));
                                                arrayListUrls.get(position).setIsUp("0");
                                            } else {
                                                T.showShort(mContext, _desc);
                                                // Returning here keeps the desc message from being
                                                // written into the like count below.
                                                return;
                                            }
                                            if (shown) viewHolder.giveThumbsCounts.setText(_desc);
                                            arrayListUrls.get(position).setLikeCount(_desc);
                                        }

                                    } catch (Exception e) {
                                        L.e(e.getMessage());
                                    }


                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any Volley failure, such as a timeout, an HTTP error or no
                            // connection, shows a fixed network-failure toast and leaves the row
                            // unchanged.
                            T.showShort(mContext, "网络不给力，请稍后重试！");
                        }
                    });
                    // The tag groups every pending like request, so the queue can cancel them
                    // together by this tag.
                    jsonObjectRequest.setTag("upVideo1");
                    VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(jsonObjectRequest);
                } else {
                    T.showShort(mContext, R.string.generic_error);
                }
            }
        });
        viewHolder.videoTime.setText(arrayListUrls.get(position).getVideoTime());
        // The play-count view is filled with the like count as well.
        viewHolder.playViewCount.setText(arrayListUrls.get(position).getLikeCount());

        viewHolder.shareVideos.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shouye_share));
        viewHolder.shareVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty description falls back to the title, so the share text is never left
                // blank when a title exists.
                String _content = arrayListUrls.get(position).getDescription();


                if (Validation.StrisNull(_content)) {
                    _content = arrayListUrls.get(position).getNewsTitle();
                }




                // The share H5 address fills titleUrl, url and siteUrl. The content text fills
                // content, comment and site. newsId2 and the author's userId are sent along as the
                // two query values.
                ShareBean shareBean = new ShareBean();

                shareBean.setTitle(arrayListUrls.get(position).getNewsTitle());

                shareBean.setTitleUrl(arrayListUrls.get(position).getShareH5Adress());

                shareBean.setContentString(_content);


                shareBean.setImgUrl(arrayListUrls.get(position).getMainImg());

                shareBean.setUrl(arrayListUrls.get(position).getShareH5Adress());

                shareBean.setComment(_content);
                shareBean.setSite(_content);


                shareBean.setSiteUrl(arrayListUrls.get(position).getShareH5Adress());

                shareBean.setQueryData(arrayListUrls.get(position).getNewsId2());
                shareBean.setQueryData2(arrayListUrls.get(position).getUserId());

                // Passes null for the last two arguments of MyApplication.showShare.
                MyApplication.showShare(shareBean, mContext, null, null);




            }
        });


        // Only the value "1" hides the button, and INVISIBLE keeps its space. A successful follow
        // answer below uses GONE instead, which collapses the space until the next bind.
        if (arrayListUrls.get(position).getIsFollow().equals("1")) {
            viewHolder.jiaguanzhu.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.jiaguanzhu.setVisibility(View.VISIBLE);
        }


        // Checks run in order: network, then login (a logged-out user gets a login prompt), then a
        // refusal to follow oneself, and only then the post.
        viewHolder.jiaguanzhu.setOnClickListener((View view) -> {
            if (MyApplication.isNetworkAvailable(mContext)) {
                if (MyApplication.checkUser()) {
                    UserInfo userInfo = MyApplication.getUserInfo();
                    if (userInfo.getUserId().equals(arrayListUrls.get(position).getUserId())) {
                        T.showShort(mContext, "亲，不能关注自己哦!");

                    } else {
                        // The followed user's id goes under a nested map. Android's
                        // JSONObject(Map) wraps a nested Map as a JSON object, so "data" is sent
                        // as {"FollowUserId": id}.
                        Map<String, String> mapdata = new HashMap<>();
                        mapdata.put("FollowUserId", arrayListUrls.get(position).getUserId());

                        Map<String, Object> map = new HashMap<>();
                        map.put("token", userInfo.getAccToken());
                        map.put("userid", userInfo.getUserId());
                        map.put("platform", Constant.platform);
                        map.put("data", mapdata);

                        JsonObjectRequest upJsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                                Constant.followUserById, new JSONObject(map),
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.e("TAG", response.toString());
                                        if (response != null) {
                                            JSONObject json_status = null;
                                            try {
                                                // getJSONObject and get throw when a field is
                                                // missing. The catch below logs the error and leaves
                                                // the row unchanged.
                                                json_status = response.getJSONObject("status");

                                                if (json_status != null) {
                                                    String _status = json_status.get("code").toString();
                                                    String _desc = json_status.get("desc").toString();
                                                    // Codes "0" and "00" both hide the follow button.
                                                    // Code "1" shows the logged-out message, and any
                                                    // other code shows the server's desc.
                                                    // A row recycled for another item meanwhile is left alone.
                                                    boolean shown = viewHolder.itemView.getTag() == arrayListUrls.get(position);
                                                    if (_status.equals("0")) {
                                                        if (shown) viewHolder.jiaguanzhu.setVisibility(View.GONE);
                                                        arrayListUrls.get(position).setIsFollow("1");
                                                    } else if (_status.equals("00")) {
                                                        if (shown) viewHolder.jiaguanzhu.setVisibility(View.GONE);
                                                        arrayListUrls.get(position).setIsFollow("1");
                                                    } else if (_status.equals("1")) {
                                                        T.showShort(mContext, R.string.generic_logout);
                                                    } else {
                                                        T.showShort(mContext, _desc);
                                                    }

                                                } else {
                                                    T.showShort(mContext, "当前无信息！");
                                                }
                                            } catch (Exception e) {
                                                L.e(e.getMessage());
                                            }
                                        }

                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Any Volley failure shows generic_server_down.
                                T.showShort(mContext, R.string.generic_server_down);
                            }
                        });
                        // The "gz" tag groups pending follow requests so the queue can cancel them
                        // by tag.
                        upJsonObjectRequest.setTag("gz");
                        VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(upJsonObjectRequest);
                    }
                } else {
                    T.showShort(mContext, "请登录!");
                }
            } else {
                T.showShort(mContext, R.string.generic_error);
            }
        });


    }

    /**
     * Opens the row's player fullscreen using the adapter's stored context, with true for both the
     * action bar flag and the status bar flag.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);


    }


    @Override
    public int getItemCount() {
        return arrayListUrls.size();
    }


    /**
     * Looks up each row view once per holder. The cover ImageView is built in code rather than
     * taken from the layout, because it is handed to the player as its thumbnail.
     */
    public static class VH extends RecyclerView.ViewHolder {

        private StandardGSYVideoPlayer gsyVideoPlayer;

        ImageView imageView;

        /**
         * One builder per holder, reused and fully reconfigured on every bind.
         */
        GSYVideoOptionBuilder gsyVideoOptionBuilder;

        private TextView messageContents;

        private ImageView imageViewHeads;

        /*赞*/
        private ImageView giveThumbsImages;
        private TextView giveThumbsCounts;
        ImageView jiaguanzhu;
        private TextView playViewCount;


        private TextView commentCount;

        private TextView videoTime;

        private TextView textViewNames;

        private ImageView shareVideos;


        private LinearLayout xinxi;
        private TextView titleTv;


        public VH(View v) {
            super(v);
            imageViewHeads = v.findViewById(R.id.imageViewHead);
            textViewNames = v.findViewById(R.id.textViewName);
            /*分享*/
            shareVideos = v.findViewById(R.id.shareVideo);
            /*赞*/
            giveThumbsImages = v.findViewById(R.id.giveThumbsImage2);
            giveThumbsCounts = v.findViewById(R.id.giveThumbsCount);
            /*加关注*/
            jiaguanzhu = v.findViewById(R.id.jiaguanzhu);

            playViewCount=v.findViewById(R.id.play_count);



            /*视频发布时间*/
            videoTime = v.findViewById(R.id.videoTime2);
            /*评论*/
            commentCount = v.findViewById(R.id.commentCountid);
           /*标题*/
            titleTv=v.findViewById(R.id.titleTv);

            xinxi=v.findViewById(R.id.xinxi);

            gsyVideoPlayer=v.findViewById(R.id.detail_player);



            //封面图
            imageView =new ImageView(v.getContext());
            gsyVideoOptionBuilder=new GSYVideoOptionBuilder();




        }
    }


}
