/*
 * Binds a list of PostVideoListModel rows to a list view; each row shows a video player, the
 * poster's avatar and nickname, and the play, duration, comment and like counts, plus like, share
 * and follow buttons. getView fills one row and attaches click handlers. Those handlers either
 * post JSON through the shared Volley queue or start another activity. The response handlers write
 * straight back into views held by the row's ViewHolder. The like request reads the cached
 * UserInfo itself, while share and follow first ask MyApplication.checkUser whether someone is
 * logged in.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.selrevan.carsj.activity.LoginActivity;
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
 * Keeps the list reference it is given and does not copy it, so changes the caller makes to that
 * list show up after notifyDataSetChanged.
 */
public class UserCollectVideoAdapter extends BaseAdapter {

    public static final String TAG = "JiaoZiVideoPlayer";
    UserCollectVideoAdapter mMsgAdapter;
    Context mContext;
    List<PostVideoListModel> arrayListUrls;


    public UserCollectVideoAdapter(Context mContext, List<PostVideoListModel> arrayListUrls,UserCollectVideoAdapter mMsgAdapter) {
        this.mContext = mContext;
        this.arrayListUrls = arrayListUrls;
        this.mMsgAdapter = mMsgAdapter;

    }

    @Override
    public int getCount() {
        // A null list makes this throw; only getItem guards against null.
        return arrayListUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayListUrls != null ? arrayListUrls.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids move whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Rows are recycled: a new ViewHolder is made only when the list view has no old row to
        // reuse, and it travels on the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout params on the XML root are not applied
            // to the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.message_item_layout, null);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // Every view is looked up again on each call, whether or not the row is reused, so the
        // holder's fields always point into the current convertView.
        viewHolder.gsyVideoPlayer = convertView.findViewById(R.id.videoplayer);
        viewHolder.imageViewHeads = convertView.findViewById(R.id.imageViewHead);
        viewHolder.textViewNames = convertView.findViewById(R.id.textViewName);
        viewHolder.shareVideos = convertView.findViewById(R.id.shareVideo);
        viewHolder.giveThumbsImages = convertView.findViewById(R.id.giveThumbsImage2);
        viewHolder.giveThumbsCounts = convertView.findViewById(R.id.giveThumbsCount);
        viewHolder.jiaguanzhu = convertView.findViewById(R.id.jiaguanzhu);
        viewHolder.playViewCount = convertView.findViewById(R.id.play_count);
        viewHolder.videoTime = convertView.findViewById(R.id.videoTime2);
        viewHolder.playViewCount.setText(arrayListUrls.get(position).getReadTimes());
        viewHolder.videoTime.setText(arrayListUrls.get(position).getVideoTime());
        viewHolder.commentCount = convertView.findViewById(R.id.commentCountid);
        viewHolder.commentCount.setText(arrayListUrls.get(position).getCommentCount());

        // Player setup runs only when the row's video URL, title and main image are all non-null
        // and non-empty. Otherwise a recycled row keeps whatever player setup it had from the item
        // it showed before.
        if (arrayListUrls.get(position).getVideoUrl()!=null && arrayListUrls.get(position).getNewsTitle()!=null && arrayListUrls.get(position).getMainImg()!=null){
            if(!arrayListUrls.get(position).getVideoUrl().equals("") && !arrayListUrls.get(position).getNewsTitle().equals("") && !arrayListUrls.get(position).getMainImg().equals("")){
                // The player gets this literal URL and the literal titles below, not the row's own
                // values; the row's fields only decide whether this block runs.
                String videoUrl = "http://vodim9sipso.vod.126.net/vodim9sipso/fBssDYvU_2860021857_hd.mp4";
                viewHolder.gsyVideoPlayer.setUpLazy(videoUrl, true, null, null, "这是title");
                viewHolder.gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);//显示标题
                viewHolder.gsyVideoPlayer.getTitleTextView().setText("第一个视频");
                viewHolder.gsyVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
                //设置全屏按键功能
                viewHolder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.gsyVideoPlayer.startWindowFullscreen(mContext, false, true);
                    }
                });
                // Every row gets the same play tag and position 0.
                viewHolder.gsyVideoPlayer.setPlayTag("0");
                viewHolder.gsyVideoPlayer.setPlayPosition(0);
                viewHolder.gsyVideoPlayer.setAutoFullWithSize(true);
                //音频焦点冲突时是否释放
                viewHolder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
                //全屏动画
                viewHolder.gsyVideoPlayer.setShowFullAnimation(true);
                //小屏时不触摸滑动
                viewHolder.gsyVideoPlayer.setIsTouchWiget(false);
            }
        }



        // toString makes a null head image URL throw here; Picasso shows defaulticon while loading
        // and also if the load fails.
        String headimgUrl = arrayListUrls.get(position).getHeadImgUrl().toString();
        Picasso.with(mContext).load(headimgUrl).placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon).into(viewHolder.imageViewHeads);


        // Captured once per bind so the avatar click opens MessageOthersInfoActivity for this
        // row's poster.
        final String userId = arrayListUrls.get(position).getUserId();


        viewHolder.imageViewHeads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MessageOthersInfoActivity.class);
                intent.putExtra("userId", userId);
                mContext.startActivity(intent);
            }
        });


        viewHolder.textViewNames.setText(arrayListUrls.get(position).getNickName());

        // Only "1" counts as already liked; any other value shows the unliked icon, and a null
        // isUp throws.
        if (arrayListUrls.get(position).getIsUp().equals("1")) {
            viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select);
        } else {
            viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_unselect);
        }
        viewHolder.giveThumbsCounts.setText(arrayListUrls.get(position).getLikeCount());


        // Posts a like toggle for this row's newsId2 without checking login or network first.
        viewHolder.giveThumbsImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String token;
                final String userId;
                // The cache is read on every click. If no user is cached, the request still goes
                // out, with an empty token and userid.
                UserInfo ui = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
                if (ui != null) {
                    token = ui.getAccToken();
                    userId = ui.getUserId();
                } else {
                    token = "";
                    userId = "";
                }
                // The body sent is {token, userid, platform, data: {TargetId: newsId2}}.
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("TargetId", arrayListUrls.get(position).getNewsId2());

                Map<String, Object> postParam = new HashMap<String, Object>();
                postParam.put("token", token);
                postParam.put("userid", userId);
                postParam.put("platform", Constant.platform);
                postParam.put("data", data);

                // Logs only the inner data map, not the token or userid.
                L.e(new JSONObject(data).toString());
                JsonObjectRequest mJsObjRequest = new JsonObjectRequest(Request.Method.POST, Constant.upVideo, new JSONObject(postParam), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            try {
                                // A missing status, code or desc throws JSONException, which the
                                // catch below only logs, so the row keeps its old icon and count.
                                JSONObject status = response.getJSONObject("status");

                                final String code = status.get("code").toString();
                                final String desc = status.get("desc").toString();
                                // Code "0" marks the row as liked and "00" as not liked, and both
                                // show desc in the count field; any other code shows desc as a
                                // message.
                                if (!code.equals("0") && !code.equals("00")) {
                                    T.showShort(mContext, desc);
                                    return;
                                }
                                viewHolder.giveThumbsImages.setImageDrawable(mContext.getResources().getDrawable(code.equals("0") ? R.drawable.shouye_select : R.drawable.shouye_unselect));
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
                // The tag groups pending like requests so they can be cancelled together through
                // the queue's cancelAll(tag).
                mJsObjRequest.setTag("upVideo1");
                VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(mJsObjRequest);


            }
        });

        viewHolder.shareVideos.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shouye_share));
        viewHolder.shareVideos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sharing needs a logged-in user. Without one, a prompt is shown and LoginActivity
                // is started instead.
                if (MyApplication.checkUser()) {

                    String description = arrayListUrls.get(position).getDescription();
                    // An empty description falls back to the title, and the chosen text fills both
                    // the content and the comment of the share.
                    if (Validation.StrisNull(description)) {
                        description = arrayListUrls.get(position).getNewsTitle();
                    }
                    final ShareBean sb = new ShareBean();
                    sb.setTitle(arrayListUrls.get(position).getNewsTitle());
                    sb.setTitleUrl(arrayListUrls.get(position).getShareH5Adress());
                    sb.setContentString(description);
                    sb.setImgUrl(arrayListUrls.get(position).getMainImg());
                    sb.setUrl(arrayListUrls.get(position).getShareH5Adress());
                    sb.setComment(description);
                    sb.setSite(arrayListUrls.get(position).getNewsTitle());
                    sb.setSiteUrl(arrayListUrls.get(position).getShareH5Adress());
                    // The three query fields carry the news id, the poster's user id and the
                    // category id on to showShare3.
                    sb.setQueryData(arrayListUrls.get(position).getNewsId2());
                    sb.setQueryData2(arrayListUrls.get(position).getUserId());
                    sb.setQueryData3(arrayListUrls.get(position).getCategoryId());
                    PostVideoListModel pvm = arrayListUrls.get(position);

                    MyApplication.showShare3(sb, mContext);

                }else {
                    //未登录
                    T.showShort(mContext, "请先登录！");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });


        // Checks run in order: network first, then login, each with its own message. The follow
        // request is sent only when both pass.
        viewHolder.jiaguanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isNetworkAvailable(mContext)) {
                    if (MyApplication.checkUser()) {
                        UserInfo ui = null;
                        // After checkUser passes, getUserInfo is expected to be non-null, since its
                        // token and id are read without a check.
                        ui = MyApplication.getUserInfo();


                        // The body is {token, userid, platform, data: {FollowUserId: poster's
                        // id}}. Here data is a String map, while the like request uses an Object
                        // map.
                        Map<String, String> data = new HashMap<String, String>();
                        data.put("FollowUserId", arrayListUrls.get(position).getUserId());

                        Map<String, Object> postParam = new HashMap<String, Object>();
                        postParam.put("token", ui.getAccToken());
                        postParam.put("userid", ui.getUserId());
                        postParam.put("platform", Constant.platform);
                        postParam.put("data", data);

                        JsonObjectRequest mJsObjRequest = new JsonObjectRequest(Request.Method.POST, Constant.followUserById, new JSONObject(postParam), new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                if (response != null) {

                                    try {
                                        JSONObject status = response.getJSONObject("status");
                                        String code = "";
                                        String desc = "";
                                        if (status != null) {
                                            code = status.get("code").toString();
                                            desc = status.get("desc").toString();
                                            // Codes "0" and "00" both hide the follow button. Code
                                            // "1" shows the logout string, and any other code
                                            // shows desc.
                                            if (code.equals("0")) {
                                                viewHolder.jiaguanzhu.setVisibility(View.GONE);
                                            } else if (code.equals("00")) {
                                                viewHolder.jiaguanzhu.setVisibility(View.GONE);
                                            } else if (code.equals("1")) {
                                                T.showShort(mContext, R.string.generic_logout);
                                            } else {
                                                T.showShort(mContext, desc);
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
                                T.showShort(mContext, R.string.generic_server_down);
                            }
                        });
                        // The tag groups pending follow requests for cancelAll on the shared
                        // queue.
                        mJsObjRequest.setTag("gz");
                        VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(mJsObjRequest);

                    } else {
                        T.showShort(mContext, "请登录!");

                    }
                } else {
                    T.showShort(mContext, R.string.generic_error);
                }
            }
        });


        return convertView;

    }


    /**
     * Carried on the row's tag. getView reassigns every field it uses on each call, so nothing
     * here outlives a rebind.
     */
    class ViewHolder {
        StandardGSYVideoPlayer gsyVideoPlayer;
        private ImageView imageViewHeads;
        private TextView textViewNames;
        private TextView messageContents;
        private ImageView giveThumbsImages;
        private ImageView shareVideos;
        private TextView giveThumbsCounts;
        private ImageView jiaguanzhu;
        private TextView playViewCount;
        private TextView videoTime;
        private TextView commentCount;


    }

}
