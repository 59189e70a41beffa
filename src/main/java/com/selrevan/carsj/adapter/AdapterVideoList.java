/*
 * Binds each PostVideoListModel in the list to a row of message_item_layout: a video player set up
 * lazily with the item's URL and title, the author's avatar and nickname, play, duration and
 * comment counts, and buttons to like, share and follow. A ViewHolder kept as the row's tag
 * carries the row's views from each bind into its click listeners. Like and follow clicks post
 * JSON bodies through the VolleySingleton queue. Their success paths change both the row's views
 * and the model object in the shared list, so the new state survives a later rebind. Sharing
 * copies item fields into a ShareBean and passes it to MyApplication.showShare.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MessageOthersInfoActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.ShareBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Row adapter for a list of posted videos; getView does all of the binding and sets up every click
 * handler.
 */
public class AdapterVideoList extends BaseAdapter {

    Context mContext;;
    AdapterVideoList mMsgAdapter;
    /**
     * The caller's list, kept by reference. The like and follow handlers call setters on its
     * items, so the caller's model objects change too, and every size and item is read from this
     * list directly.
     */
    List<PostVideoListModel> arrayListUrls;
    public static final String TAG = "JiaoZiVideoPlayer";

    /**
     * Stores the three arguments as given. The list must be non-null by the time getCount runs,
     * because getCount calls size on it without the null check that getItem makes.
     */
    public AdapterVideoList(Context context, List<PostVideoListModel> list, AdapterVideoList mAdapter) {
        this.mContext = context;
        this.mMsgAdapter = mAdapter;
        this.arrayListUrls = list;
    }

    @Override
    public int getCount() {
        return arrayListUrls.size();
    }

    @Override
    public Object getItem(int position) {
        if (arrayListUrls != null) {
            return arrayListUrls.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        // The id is the position itself, so an id names a slot, not a video, and it shifts when
        // items are inserted or removed.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception thrown while binding lands in the empty catch at the end, and convertView
        // is still returned. A row can therefore come back with only the fields that were set
        // before the failure.
        try {
            ViewHolder item;
            // A holder is created only when a fresh view is inflated; a recycled view brings back
            // the holder it was tagged with.
            if (convertView == null) {
                item = new ViewHolder();
                // 获取convertView
                convertView = LayoutInflater.from(mContext).inflate(R.layout.message_item_layout, null);
                convertView.setTag(item);
            } else {
                item = (ViewHolder) convertView.getTag();
            }

            // The views are looked up again on every bind, even for a recycled row, so the
            // holder's fields always point at this convertView's children. The holder mainly
            // serves to hand them to the listeners below.
            item.imageViewHeads = convertView.findViewById(R.id.imageViewHead);
            item.textViewNames = convertView.findViewById(R.id.textViewName);
            item.shareVideos = convertView.findViewById(R.id.shareVideo);
            item.giveThumbsImages = convertView.findViewById(R.id.giveThumbsImage2);
            item.giveThumbsCounts = convertView.findViewById(R.id.giveThumbsCount);
            item.jiaguanzhu = convertView.findViewById(R.id.jiaguanzhu);
            item.playViewCount = convertView.findViewById(R.id.play_count);
            item.videoTime = convertView.findViewById(R.id.videoTime2);
            item.commentCount = convertView.findViewById(R.id.commentCountid);

            item.playViewCount.setText(arrayListUrls.get(position).getReadTimes());
            item.videoTime.setText(arrayListUrls.get(position).getVideoTime());
            item.commentCount.setText(arrayListUrls.get(position).getCommentCount());

            PostVideoListModel mPostVideoListModel = arrayListUrls.get(position);
            Log.e("adapter:", "postVideoListModel:" + mPostVideoListModel.getVideoUrl());

            // The listeners below capture this holder and this bind's position. Their view updates
            // go to the holder's views, and their model updates go to the item at the captured
            // position in the list.
            final ViewHolder viewHolder=item;
            item.gsyVideoPlayer = convertView.findViewById(R.id.detail_player);

            // setUpLazy receives the item's URL with caching during play turned on, no cache path
            // and no headers. The title passed to it is replaced on the title view right after
            // with the item's news title.
            String url = mPostVideoListModel.getVideoUrl();
            //增加title
            viewHolder.gsyVideoPlayer.setUpLazy(url, true, null, null, "这是title");
            //显示标题和返回键
            viewHolder.gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
            viewHolder.gsyVideoPlayer.getTitleTextView().setText(mPostVideoListModel.getNewsTitle());
            viewHolder.gsyVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
            //设置全屏按键功能
            viewHolder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.gsyVideoPlayer.startWindowFullscreen(mContext,false,true);
                }
            });

            // Every row gets play tag "0" and play position 0, whatever its place in the list.
            viewHolder.gsyVideoPlayer.setPlayTag("0");
            viewHolder.gsyVideoPlayer.setPlayPosition(0);
            viewHolder.gsyVideoPlayer.setAutoFullWithSize(true);
            viewHolder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
            viewHolder.gsyVideoPlayer.setShowFullAnimation(true);
            //不可滑动调整
            viewHolder.gsyVideoPlayer.setIsTouchWiget(false);

            // A null avatar URL becomes the text "null", so Picasso shows the error drawable.
            String headImgUrl = String.valueOf(arrayListUrls.get(position).getHeadImgUrl());

            // The placeholder and the error drawable are the same default icon, so a pending,
            // failed or "null" avatar all look the same.
            Picasso.with(convertView.getContext()).load(headImgUrl).placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon)
                    .into(item.imageViewHeads);

            // The author id is read once per bind. The avatar click opens
            // MessageOthersInfoActivity with that id under the "userId" extra.
            String userId=arrayListUrls.get(position).getUserId();
            item.imageViewHeads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, MessageOthersInfoActivity.class);
                    intent.putExtra("userId", userId);
                    mContext.startActivity(intent);
                }
            });
            // The like check below calls equals on getIsUp's own value. A null flag throws there,
            // and the outer catch then ends the bind, so the like count, share, follow and their
            // listeners stay unset for that row.
            item.textViewNames.setText(arrayListUrls.get(position).getNickName());
            // Only "1" shows the liked icon; any other value shows the unliked one.
            if (arrayListUrls.get(position).getIsUp().equals("1")) {
                item.giveThumbsImages.setImageResource(R.drawable.shouye_select);
            } else {
                item.giveThumbsImages.setImageResource(R.drawable.shouye_select2);
            }
            // Shows the count as stored on the model, either from the list load or from an earlier
            // like reply written back below.
            item.giveThumbsCounts.setText(arrayListUrls.get(position).getLikeCount());


            // A like tap checks only connectivity. It does not look at isUp, so tapping a row that
            // is already liked posts again. The body is {"token": "", "userid": "", "platform":
            // Constant.platform, "data": {"TargetId": the item's newsId2}}.
            item.giveThumbsImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断网路
                    if (MyApplication.isNetworkAvailable(mContext)) {
                        Map targetMap = new HashMap<>();
                        targetMap.put("TargetId", arrayListUrls.get(position).getNewsId2());
                        Map params = new HashMap();
                        params.put("token", "");
                        params.put("userid", "");
                        params.put("platform", Constant.platform);
                        params.put("data", targetMap);
                        JsonObjectRequest upMessageRequest = new JsonObjectRequest(Request.Method.POST, Constant.upVideo,
                                new JSONObject(params), new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject paramJSONObject) {
                                Log.e("TAG", paramJSONObject.toString());
                                if (null != paramJSONObject) {
                                    JSONObject jsonStatus;
                                    try {
                                        jsonStatus = paramJSONObject.getJSONObject("status");
                                        // The code and desc are read with get and toString, so a
                                        // numeric 0 and a string "0" both become "0" and take the
                                        // success branch.
                                        String code = jsonStatus.get("code").toString();
                                        String desc = jsonStatus.get("desc").toString();

                                        // On code "0" the reply's status desc is taken as the new
                                        // like count. It is written to the model as well as the
                                        // view, with isUp set to "1", so a later rebind shows the
                                        // same count. Other codes show desc as a message. Any parse
                                        // failure is only logged.
                                        if (code.equals("0")) {
                                            viewHolder.giveThumbsImages.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shouye_select));
                                            viewHolder.giveThumbsCounts.setText(desc);

                                            arrayListUrls.get(position).setLikeCount(desc);
                                            arrayListUrls.get(position).setIsUp("1");
                                        } else {
                                            T.showShort(mContext, desc);
                                        }
                                    } catch (Exception e) {
                                        L.e(e.getMessage());
                                    }
                                }
                            }

                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Any Volley failure, such as a timeout or an error status, shows
                                // the same network toast and leaves the row unchanged.
                                T.showShort(mContext, "网络不给力，请稍后重试！");
                            }
                        });
                        // The tag lets pending like requests be cancelled together through
                        // Volley's cancelAll on the queue.
                        upMessageRequest.setTag("upVideo1");
                        VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(upMessageRequest);
                    } else {
                        // An offline tap only shows the generic error, and nothing is queued.
                        T.showShort(mContext, R.string.generic_error);
                    }
                }
            });

            // The share icon is set again on each bind.
            item.shareVideos.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shouye_share));
            item.shareVideos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The share text is the description, or the news title when
                    // Validation.StrisNull holds for the description. That one text then fills the
                    // content, comment and site fields alike.
                    String text = arrayListUrls.get(position)
                            .getDescription();
                    if (Validation.StrisNull(text)) {
                        text = arrayListUrls.get(position).getNewsTitle();
                    }
                    ShareBean mShareBean = new ShareBean();
                    mShareBean.setTitle(arrayListUrls.get(position).getNewsTitle());
                    // The same share H5 address goes into titleUrl, url and siteUrl.
                    mShareBean.setTitleUrl(arrayListUrls.get(position).getShareH5Adress());
                    mShareBean.setContentString(text);
                    mShareBean.setImgUrl(arrayListUrls.get(position).getMainImg());
                    mShareBean.setUrl(arrayListUrls.get(position).getShareH5Adress());
                    mShareBean.setComment(text);
                    mShareBean.setSite(text);
                    mShareBean.setSiteUrl(arrayListUrls.get(position).getShareH5Adress());
                    // The news id and the author id travel as the bean's two query data fields.
                    mShareBean.setQueryData(arrayListUrls.get(position).getNewsId2());
                    mShareBean.setQueryData2(arrayListUrls.get(position).getUserId());
                    MyApplication.showShare(mShareBean, mContext, null, null);

                }
            });


            //判断
            if ("1".equals(arrayListUrls.get(position).getIsFollow())) {// 已关注，隐藏关注按钮
                // The follow button is hidden when getIsFollow is "1". A null value counts as
                // not followed.
                item.jiaguanzhu.setVisibility(View.GONE);
            } else {// 未关注
                // The button is shown first and then hidden again when the video belongs to the
                // signed-in user.
                item.jiaguanzhu.setVisibility(View.VISIBLE);
                // The own-video check runs only when MyApplication.checkUser holds. A signed-out
                // user sees the button for every author who is not followed.
                if(MyApplication.checkUser()){
                    UserInfo user=MyApplication.getUserInfo();
                    // equals is called on the signed-in user's id, so that id must be non-null. A
                    // null id throws, and the outer catch then skips setting the follow listener.
                    if(user.getUserId().equals(arrayListUrls.get(position).getUserId())) {
                        //自己发布的视频
                        item.jiaguanzhu.setVisibility(View.GONE);
                    }
                }
            }

            // A follow tap runs three checks in order: connectivity, then sign-in, then whether
            // the author is the user. An offline tap shows the generic error even when the user is
            // signed out. Only after all three pass is a request posted, carrying the user's token
            // and id and data {"FollowUserId": the author's id}.
            item.jiaguanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断网路
                    if (MyApplication.isNetworkAvailable(mContext)) {
                        if (MyApplication.checkUser()) {// 判断是否登录

                            UserInfo user = MyApplication.getUserInfo();
                            if (user.getUserId().equals(arrayListUrls.get(position).getUserId())) {
                                T.showShort(mContext, "亲，不能关注自己哦!");
                            } else {
                                Map targetMap = new HashMap<>();
                                targetMap.put("FollowUserId", arrayListUrls.get(position).getUserId());
                                Map params = new HashMap();
                                params.put("token", user.getAccToken());
                                params.put("userid", user.getUserId());
                                params.put("platform", Constant.platform);
                                params.put("data", targetMap);
                                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                                        Constant.followUserById, new JSONObject(params),
                                        new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                Log.e("TAG", response.toString());
                                                if (null != response) {
                                                    try {
                                                        JSONObject jsonStatus = response.getJSONObject("status");
                                                        if (null != jsonStatus) {
                                                            String code = jsonStatus.get("code").toString();
                                                            String desc = jsonStatus.get("desc").toString();
                                                            // "0" and "00" both hide the button, "1" asks for
                                                            // login, and any other code shows desc as the
                                                            // message. On "0" and "00" the model's follow flag
                                                            // is set to "1" as well.
                                                            if (code.equals("0")) {// 关注成功
                                                                viewHolder.jiaguanzhu.setVisibility(View.GONE);
                                                                // With the flag written to the model, a rebind of
                                                                // this position keeps the button hidden.
                                                                arrayListUrls.get(position).setIsFollow("1");
                                                            } else if (code.equals("00")) {// 已经关注
                                                                viewHolder.jiaguanzhu.setVisibility(View.GONE);
                                                                arrayListUrls.get(position).setIsFollow("1");
                                                            } else if (code.equals("1")) {// 需要登陆
                                                                T.showShort(mContext, R.string.generic_logout);
                                                            } else { // 关注出错
                                                                T.showShort(mContext,
                                                                        desc);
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
                                    public void onErrorResponse(VolleyError arg0) {
                                        // A Volley failure shows the server-down message and
                                        // leaves the button visible.
                                        T.showShort(mContext, R.string.generic_server_down);
                                    }
                                });
                                // Follow requests carry the tag "gz", which differs from the like
                                // tag, so each kind can be cancelled on its own.
                                request.setTag("gz");
                                VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(request);
                            }
                        } else {
                            T.showShort(mContext, "请登录!");
                        }
                    } else {
                        T.showShort(mContext, R.string.generic_error);
                    }
                }
            });
        } catch (Exception e) {
        }
        // This is returned whether or not the binding finished.
        return convertView;
    }

    /**
     * Holds the row's view references. getView refills its fields on every bind, and the click
     * listeners reach the views through it.
     */
    class ViewHolder {
        private TextView messageContents;
        private ImageView imageViewHeads; // 头像
        private TextView textViewNames; // 名字
        private ImageView shareVideos;
        private ImageView giveThumbsImages;
        private TextView giveThumbsCounts;
        private ImageView jiaguanzhu;
        private TextView playViewCount;
        private TextView videoTime;
        private TextView commentCount;
        private StandardGSYVideoPlayer gsyVideoPlayer;
    }
}
