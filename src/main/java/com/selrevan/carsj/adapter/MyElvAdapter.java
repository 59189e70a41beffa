/*
 * Feeds an ExpandableListView from a list of UserInfoVideoCount groups, each holding child video
 * entries. The getters index into list by position. The view methods inflate item1 and item2 anew
 * on each call and only set their holders as tags. getPlayHistory does not touch list: it writes
 * into the shared Constant history lists and relies on myElvAdapter2, not on this adapter, to
 * redraw.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MessageDetailActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.model.UserInfoVideoCount;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Two-level video list. Groups are UserInfoVideoCount entries with a name, and children are their
 * Data entries showing title, image and duration. Tapping a child's image opens
 * MessageDetailActivity with that videoId. getPlayHistory reloads play history into Constant.historyTodayList
 * and Constant.historyEarlierList.
 */
public class MyElvAdapter extends BaseExpandableListAdapter {

    private Context context;

    private ListView listView;

    /**
     * Groups and their children are read from this list by position. The count methods treat null
     * or empty as zero groups, but the other getters assume valid indices and non-null getDatas.
     */
    List<UserInfoVideoCount> list;

    /**
     * This adapter is notified after every getPlayHistory response. It must be non-null by then,
     * because the finally block calls it unconditionally.
     */
    MyElvAdapter myElvAdapter2 ;

    public MyElvAdapter(Context context, ListView listView, List<UserInfoVideoCount> list,MyElvAdapter myElvAdapter2) {

        this.context = context;

        this.listView = listView;

        this.list = list;

        this.myElvAdapter2=myElvAdapter2;

    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return list.get(groupPosition).getDatas().get(childPosition);

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // getCombinedChildId packs the group and child positions into one long id. Because
        // hasStableIds returns false, the list does not expect these ids to stay with an item.
        return this.getCombinedChildId(groupPosition, childPosition);

    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        // A new view is inflated each time, so convertView from the list is never reused and the
        // holder tag is only set, never read back.
        convertView = LayoutInflater.from(context).inflate(R.layout.item2, null);

        ChildViewHolder holder=new ChildViewHolder(convertView);

        convertView.setTag(holder);


        holder.textView.setTextColor(Color.DKGRAY);


        holder.textView.setText("  " + list.get(groupPosition).getDatas().get(childPosition).getVideoTitle());


        Picasso.with(context).load(list.get(groupPosition).getDatas().get(childPosition).getMainImg()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holder.videoImageView);

        holder.videoTimer.setText(list.get(groupPosition).getDatas().get(childPosition).getVideoTime());


        holder.videoImageView.setOnClickListener(
                v->{
                    Intent intent=new Intent(context,MessageDetailActivity.class);

                    intent.putExtra("videoId",list.get(groupPosition).getDatas().get(childPosition).getVideoId());

                    context.startActivity(intent);
                }
        );

        return convertView;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Guards only against a null or empty list. With a non-empty list, groupPosition must be
        // in range and that group's getDatas must be non-null.
        return list != null && list.size() > 0 ? list.get(groupPosition).getDatas().size() : 0;

    }

    // ----------------分组的相关方法---------------下面是分组相关的方法--------------------//


    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);

    }

    @Override
    public int getGroupCount() {
        // 返回分组的数量

        return list != null && list.size() > 0 ? list.size() : 0;


    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // 往分组View中填充数据
        // 初始化组数据
        convertView = LayoutInflater.from(context).inflate(R.layout.item1, null);
        GroupViewHolder holder = new GroupViewHolder(convertView);
        // 把Holder存在View中
        convertView.setTag(holder);
        // 给View中的控件赋值
        holder.textView.setText(list.get(groupPosition).getName());
        holder.textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(context, "第一层点击操作", Toast.LENGTH_LONG).show();

            }
        });
        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        return false;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so the list can report child clicks in addition to the image's
        // own listener.
        return true;

    }

    // ------ViewHolder------//

    class GroupViewHolder {

        TextView textView;

        public GroupViewHolder(View view) {

            textView = view.findViewById(R.id.tv_parentview_title);


        }

    }



    class ChildViewHolder {

        private TextView textView;

        private View frontView;


        private ImageView videoImageView;



        private FrameLayout quanFramLayout;


        private TextView videoTimer;

        public ChildViewHolder(View view) {

            textView = view.findViewById(R.id.text);
            frontView = view.findViewById(R.id.id_front);


            videoImageView=view.findViewById(R.id.videoImageView);


            videoTimer=view.findViewById(R.id.videoTimer);


            quanFramLayout = view.findViewById(R.id.quanFramLayout);


        }



    }






    /**
     * Runs only when the network is available and a user is logged in; otherwise it shows an error
     * or logs the user out. The request is asynchronous, so the Constant lists change later,
     * inside the Volley response callback, not before this method returns.
     */
    public void getPlayHistory() {

        if (MyApplication.isNetworkAvailable(context)) {

            if (MyApplication.checkUser()) {
                final UserInfo userInfo = MyApplication.getUserInfo();


                // The body sent is {token, userid, platform, data: {page}}, with page read from
                // Constant.videoPlayHistory_page at call time.
                Map<String, Object> datas1 = new HashMap<>();


                datas1.put("page", Constant.videoPlayHistory_page);


                Map<String, Object> postParam1 = new HashMap<>();
                postParam1.put("token", userInfo.getAccToken());
                postParam1.put("userid", userInfo.getUserId());
                postParam1.put("platform", Constant.platform);
                postParam1.put("data", datas1);


                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        Request.Method.POST,
                        Constant.videoPlayHistory,
                        new JSONObject(postParam1),
                        new Response.Listener<JSONObject>() {//请求成功的回调

                            @Override
                            public void onResponse(JSONObject response) {


                                // Every response, whatever its status, is first shown as a short
                                // toast of its raw JSON.
                                T.showShort(context,response.toString());


                                try {

                                    if (response != null) {
                                        try {
                                            JSONObject status = response
                                                    .getJSONObject("status");


                                            if (status != null) {
                                                String code = status.get("code")
                                                        .toString();
                                                String desc = status.get("desc")
                                                        .toString();

                                                // Status code "0" means success, "1" logs the user
                                                // out, and any other code shows the server's desc
                                                // text.
                                                if (code.equals("0")) {

                                                    // Both lists are cleared before parsing starts. A
                                                    // missing result or rows key makes the org.json
                                                    // getters throw, and a JSONException part-way
                                                    // through leaves only the entries parsed so far.
                                                    // Either way, the catch below logs it.
                                                    Constant.historyTodayList.clear();
                                                    Constant.historyEarlierList.clear();


                                                    JSONObject result = response.getJSONObject("result");

                                                    JSONArray rows = result.getJSONArray("rows");



                                                    if (rows != null) {

                                                        for (int i = 0; i < rows.length(); i++) {

                                                            JSONObject obj = rows.getJSONObject(i);


                                                            // Each row is a bucket: DataStr labels it, and all
                                                            // entries in its PlayHistoryList go to the same
                                                            // Constant list.
                                                            String DataStr = obj.get("DataStr").toString();


                                                            JSONArray PlayHistoryList = obj.getJSONArray("PlayHistoryList");


                                                            if (PlayHistoryList != null) {

                                                                for (int j = 0; j < PlayHistoryList.length(); j++) {

                                                                    JSONObject obj1 = PlayHistoryList.getJSONObject(j);

                                                                    String CreateDate = obj1.get("CreateDate").toString();
                                                                    String MainImg = obj1.get("MainImg").toString();
                                                                    String VideoTitle = obj1.get("VideoTitle").toString();
                                                                    String VideoTime = obj1.get("VideoTime").toString();
                                                                    String HistoryId = obj1.get("HistoryId").toString();
                                                                    String VideoId = obj1.get("VideoId").toString();

                                                                    UserInfoVideoCount userInfoVideoCount=new UserInfoVideoCount();

                                                                    // Data is an inner class of UserInfoVideoCount, so
                                                                    // an enclosing instance is created only to construct
                                                                    // it. That instance is not kept.
                                                                    UserInfoVideoCount.Data data=userInfoVideoCount.new Data();

                                                                    data.setCreateDate(CreateDate);
                                                                    data.setHistoryId(HistoryId);
                                                                    data.setMainImg(MainImg);
                                                                    data.setVideoId(VideoId);
                                                                    data.setVideoTime(VideoTime);
                                                                    data.setVideoTitle(VideoTitle);



                                                                    // Example: a row whose DataStr is "今天" sends all its
                                                                    // entries to historyTodayList, and a row with any
                                                                    // other label sends them to historyEarlierList.
                                                                    if(DataStr.equals("今天")){

                                                                        Constant.historyTodayList.add(data);

                                                                    } else {

                                                                        Constant.historyEarlierList.add(data);

                                                                    }


                                                                }
                                                            }

                                                        }



                                                    } else {
                                                        T.showShort(context,
                                                                "当前无数据！");
                                                    }


                                                } else if (code.equals("1")) {
                                                    T.showShort(context,
                                                            R.string.generic_logout);
                                                    MyApplication.LogoutUser();
                                                } else {
                                                    T.showShort(
                                                            context, desc);
                                                }

                                            }
                                        } catch (Exception e) {
                                            // Any exception while reading the response is only
                                            // logged; the user sees no toast for it.
                                            L.e(e.getMessage());
                                        }

                                    }
                                } finally {
                                   myElvAdapter2.notifyDataSetChanged();
                                }






                            }
                        }, new Response.ErrorListener() {//请求失败的回调

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network or HTTP failures never reach the parsing or the finally block.
                        // In that case myElvAdapter2 is not notified and the lists keep their
                        // previous contents.
                        T.showShort(context,
                                R.string.generic_server_down);
                    }
                });

                // The tag lets callers cancel this request through the Volley queue using the same
                // string.
                jsonObjectRequest.setTag("postMineZan2");

                // The shared queue from VolleySingleton runs the request, and nothing is returned
                // to the caller.
                VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);


            } else {
                T.showShort(context,
                        R.string.generic_logout);
                // A user who is not logged in gets the logout message, and LogoutUser is called
                // without any request being made.
                MyApplication.LogoutUser();
            }



        } else {
            T.showShort(context,
                    R.string.generic_error);
        }

    }



}
