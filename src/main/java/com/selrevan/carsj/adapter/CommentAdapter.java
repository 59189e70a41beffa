/*
 * Backs a ListView of comments: each CommentBean becomes one row with avatar, name, text, time,
 * like count and like icon, and an empty list shows a single placeholder row instead. getCount
 * chooses between these two modes and records the choice in isShowEmpty, which getView then reads,
 * so the flag is only current after getCount has run. Taps open PingLunDetailActivity with the
 * comment's fields as extras, or open MessageOthersInfoActivity for the author, or post a like
 * through the shared Volley queue. The like reply updates the row in place only while the row
 * still shows the same comment.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MessageOthersInfoActivity;
import com.selrevan.carsj.activity.PingLunDetailActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.CommentBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommentAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<CommentBean> mDatas;
    /**
     * Set by getCount: true while the backing list is empty, so that the single reported row is
     * the placeholder.
     */
    private boolean isShowEmpty = false;
    /**
     * Starts activities from row taps and serves as the context for Picasso, Volley and toasts.
     */
    Context contexts;
    /**
     * Keeps the caller's list reference, so changes to it show after notifyDataSetChanged; the
     * list must not be null because getCount calls size() on it.
     */
    public CommentAdapter(Context mContext, List<CommentBean> mData) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas  = mData;
        contexts = mContext;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so the placeholder layout has a slot; for example, 0
        // comments gives count 1 with isShowEmpty true, and 3 comments gives 3 with isShowEmpty
        // false.
        if(mDatas.size() == 0){
            isShowEmpty=true;
            return 1;
        }
        isShowEmpty = false;
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes straight into the list; in empty mode position 0 has no item behind it.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Calls getCount again to refresh isShowEmpty; both conditions together mean the list is
        // empty and this is the placeholder row.
        if (getCount() == 1 && isShowEmpty) {
            // The placeholder is inflated anew each time and gets no ViewHolder tag, which the
            // recycling check below relies on.
            convertView = mInflater.inflate(R.layout.activity_kong_layout, parent, false);
            convertView.setVisibility(View.VISIBLE);
        } else {
            final CommentBean bean = mDatas.get(position);
            // Captured as finals so the click listeners built below keep this row's values, not
            // the values of whatever comment the recycled view shows later.
            final String  isCommented= bean.getIsCommented();
             final String  IsUp= bean.getIsUp();
             final String  UpCount= bean.getUpCount();
            // a recycled empty-state view carries no ViewHolder tag
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {

                convertView = mInflater.inflate(R.layout.commentlayout, parent, false);
                // Looks up each child once and stores the holder as the view tag, so rebinding a
                // recycled row skips findViewById.
                holder = new ViewHolder();
                holder.iconImage=  convertView.findViewById(R.id.circleImageView);
                holder.titleString= convertView.findViewById(R.id.titleString);
                holder.commentString= convertView.findViewById(R.id.commentString);
                holder.timeString= convertView.findViewById(R.id.timeString);
                holder.upCount= convertView.findViewById(R.id.upCount);
                holder.imageView2= convertView.findViewById(R.id.imageView2);
                holder.search_more=convertView.findViewById(R.id.search_more);
                holder.huifu=convertView.findViewById(R.id.chui);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // Listeners are reassigned on every bind, which replaces the ones left by the comment
            // the recycled row showed before; the search_more listener sends the same extras,
            // including url "1", so PingLunDetailActivity gets identical input from either tap.
            holder.huifu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(contexts, PingLunDetailActivity.class);

                    intent.putExtra("videoId",bean.getVideoId());
                    intent.putExtra("commentId",bean.getCommentId());
                    intent.putExtra("userId",bean.getUserId());
                    intent.putExtra("IconImage",bean.getIconImage());
                    intent.putExtra("nickName",bean.getTitleString());
                    intent.putExtra("timeString",bean.getTimeString());
                    intent.putExtra("UpCount",UpCount);
                    intent.putExtra("IsUp",IsUp);
                    intent.putExtra("CommentString",bean.getCommentString());
                    intent.putExtra("url","1");

                    contexts.startActivity(intent);
                }
            });
            // When Validation.StrisNull is true for the avatar URL, the default drawable is set
            // directly; otherwise Picasso loads the URL and shows the default while loading and on
            // error.
            if(Validation.StrisNull(bean.getIconImage())){
                holder.iconImage.setImageResource(R.drawable.defaulticon);
            }else {
                Picasso.with(contexts).load(bean.getIconImage()).placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon).into(holder.iconImage);
            }

            holder.iconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(contexts, MessageOthersInfoActivity.class);
                    intent.putExtra("userId", bean.getUserId());
                    contexts.startActivity(intent);
                }
            });
            // The like state comes only from the bean's strings: IsUp "1" shows the selected icon,
            // and any other value shows the unselected one.
            holder.upCount.setText(UpCount);
            if(IsUp.equals("1")) {
                holder.imageView2.setImageResource(R.drawable.shouye_select);
            }else {
                holder.imageView2.setImageResource(R.drawable.shouye_unselect);
            }
            // Only comments with isCommented "1" show search_more; the others use GONE, so the
            // entry takes no space in the row.
            if(isCommented.equals("1")){
                holder.search_more.setVisibility(View.VISIBLE);
                //查看所有回复
                holder.search_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(contexts, PingLunDetailActivity.class);

                        intent.putExtra("videoId",bean.getVideoId());
                        intent.putExtra("commentId",bean.getCommentId());
                        intent.putExtra("userId",bean.getUserId());
                        intent.putExtra("IconImage",bean.getIconImage());
                        intent.putExtra("nickName",bean.getTitleString());
                        intent.putExtra("timeString",bean.getTimeString());
                        intent.putExtra("UpCount",UpCount);
                        intent.putExtra("IsUp",IsUp);
                        intent.putExtra("CommentString",bean.getCommentString());
                        intent.putExtra("url","1");
                        contexts.startActivity(intent);
                    }
                });
            }else{
                holder.search_more.setVisibility(View.GONE);
            }
            // A final copy lets the like listener and its Volley callback reach this holder.
            final ViewHolder holder2 = holder;
            // Tagging the icon with the bean lets the response check that the row was not rebound
            // to another comment while the request was in flight.
            holder2.imageView2.setTag(bean);
            holder2.imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The user comes from the application cache under "UserInfo"; with nothing
                    // cached, token and userid are sent as empty strings.
                    UserInfo userInfo = (UserInfo)MyApplication.getmCache().getAsObject("UserInfo");
                    String accToken="";
                    String userId="";
                    if(userInfo!=null){
                        accToken=userInfo.getAccToken();
                        userId=userInfo.getUserId();
                    }

                    // The posted JSON body is {token, userid, platform, data:{TargetId:
                    // commentId}}.
                    Map<String, Object> mapData = new HashMap<>();
                    mapData.put("TargetId", bean.getCommentId());


                    Map<String, Object> mapParams = new HashMap<>();
                    mapParams.put("token", accToken);
                    mapParams.put("userid", userId);
                    mapParams.put("platform", Constant.platform);
                    mapParams.put("data", mapData);
                    L.e(new JSONObject(mapData).toString());
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.upVedioComment, new JSONObject(mapParams), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject obj) {

                            Log.e("TAG", obj.toString());
                            try {
                                // Compares the tag by identity: if the row now shows a different
                                // comment, the reply is dropped without touching the views.
                                if (obj != null && holder2.imageView2.getTag() == bean) {
                                    JSONObject json = obj.getJSONObject("status");
                                    String codeString = json.get("code").toString();
                                    String descString = json.get("desc").toString();
                                    // While the row still shows this comment, code "0" or "00"
                                    // marks the icon selected and shows status.desc as the new
                                    // count; any other code shows desc as a message. Parse
                                    // failures are only logged.
                                    if (!codeString.equals("0") && !codeString.equals("00")) {
                                        T.showShort(contexts, descString);
                                        return;
                                    }
                                    holder2.imageView2.setImageResource(R.drawable.shouye_select);
                                    holder2.upCount.setText(descString);
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }

                        }

                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // A failed request leaves the icon and count unchanged and only shows
                            // a short toast.
                            T.showShort(contexts, "网络不给力，请稍后重试！");
                        }
                    });
                    // The tag lets these requests be cancelled by tag on the shared queue.
                    jsonObjectRequest.setTag("upVideo1");
                    VolleySingleton.getVolleySingleton(contexts).addToRequestQueue(jsonObjectRequest);

                }
            });
            holder.titleString.setText(bean.getTitleString());
            holder.commentString.setText(bean.getCommentString());
            // Timestamps in yyyy-MM-dd HH:mm:ss form are reformatted by MyApplication.showTime;
            // any exception while parsing or formatting falls back to the raw string.
            String dateTime=bean.getTimeString();
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date=simpleDateFormat.parse(dateTime);
                holder.timeString.setText(MyApplication.showTime(date, "yyyy-MM-dd HH:mm:ss"));

            }catch (Exception e){
                holder.timeString.setText(dateTime);
            }
        }
        return convertView;
    }

    /**
     * Caches a comment row's child views; it is stored as the tag of each inflated comment row.
     */
    class ViewHolder {
        public ImageView iconImage;
        public TextView titleString;
        public TextView commentString;
        public TextView timeString;
        public TextView upCount;
        public ImageView imageView2;
        public LinearLayout search_more;
        public TextView huifu;

    }
}
