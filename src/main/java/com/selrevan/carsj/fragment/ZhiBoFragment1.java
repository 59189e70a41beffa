/*
 * Shows one live stream's details from the shared Constant.ZhiBoBean model, which must be set
 * before the view is created: title, start and end times, an HTML remark with tappable links, and
 * an online/like count line. Tapping the like icon only plays the LikeStar animation. Tapping the
 * share icon builds a ShareBean for the stream's web page and hands it to
 * MyApplication.showShare2. dianzan posts a like through Volley and, when the reply holds a status
 * object, raises the like count stored in Constant.ZhiBoBean; it does not redraw renshu.
 */
package com.selrevan.carsj.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.ZhiboChildrenActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.ShareBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.ShowVideoListModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.LikeStar;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZhiBoFragment1 extends BaseFragment {
    private final static String TAG = "ZhiBoFragment1";
    private ZhiboChildrenActivity mMainActivity;
    private ImageView zhibo_dianzan;
    public TextView renshu;
    private ImageView share;
    /**
     * Filled in onCreateView and read again by the share click, so it is null until the view has
     * been created.
     */
    ShowVideoListModel showVideoListModel = null;
    public static boolean firstClick = true;

    View news2Layout;
    private LikeStar mLikeStar;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        news2Layout = inflater.inflate(R.layout.zhibo_fragment1_layout, container,false);

        // The cast throws ClassCastException if the host is any other activity; the reference
        // serves as the Context for sharing, toasts, the network check and the Volley queue.
        mMainActivity = (ZhiboChildrenActivity) getActivity();

        // This copies the reference, not the model, so a like count changed later through
        // Constant.ZhiBoBean is the same object seen here.
        showVideoListModel = Constant.ZhiBoBean;


        mLikeStar = news2Layout.findViewById(R.id.likestar);
        zhibo_dianzan = news2Layout.findViewById(R.id.zhibo_dianzan);
        zhibo_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Only the animation runs here; no like request is sent from this click.
               mLikeStar.startRunning();
            }
        });

        TextView name = news2Layout.findViewById(R.id.titleString);
        name.setText(showVideoListModel.getTitle());
        TextView startTime = news2Layout.findViewById(R.id.startTime);

        startTime.setText(showVideoListModel.getStateTime());
        TextView endTime = news2Layout.findViewById(R.id.endTime);

        endTime.setText(showVideoListModel.getEndTime());
        TextView  jianjie =news2Layout.findViewById(R.id.jianjie);
        // Html.fromHtml turns the remark's markup into styled text, but links in it only respond
        // to taps once the movement method below is set.
        jianjie.setText(Html.fromHtml(showVideoListModel.getRemark()));
        //设置点击生效
        jianjie.setMovementMethod(LinkMovementMethod.getInstance());

        // For example, 12 online and 5 likes show as "12人  5次赞".
        renshu = news2Layout.findViewById(R.id.renshu);
        // String concatenation turns a null count into the text "null" rather than throwing.
        renshu.setText(showVideoListModel.getOnlineCount()+"人"+"  "+showVideoListModel.getZanCount()+"次赞");

        share = news2Layout.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String titlename = showVideoListModel.getTitle();

                // When Validation.StrisNull flags the title, the app's own label from the package
                // manager is used, so the share sheet never gets that title.
                if (Validation.StrisNull(titlename)) {
                    titlename = mMainActivity.getApplicationInfo().loadLabel(mMainActivity.getPackageManager()).toString();
                }

                // The stream id is appended to a fixed page address; an id of 42 ends the link in
                // "id=42".
                String pageurl = "http://www.live-share.example/livepage/detail.aspx?id=" + showVideoListModel.getId();
                ShareBean sb = new ShareBean();
                sb.setTitle(titlename);
                sb.setTitleUrl(pageurl);
                // The title doubles as content, comment and site name, and the page link fills the
                // title link, main link and site link.
                sb.setContentString(titlename);
                sb.setImgUrl(showVideoListModel.getImgPc());
                sb.setUrl(pageurl);
                sb.setComment(titlename);
                sb.setSite(titlename);
                sb.setSiteUrl(pageurl);
                MyApplication.showShare2(sb, mMainActivity);
            }
        });


        return news2Layout;
    }
    /**
     * Without a network, only the generic_error toast is shown and nothing is sent. A user who is
     * not logged in still posts, with empty token and userid values.
     */
    public void dianzan(String id) {
        if (MyApplication.isNetworkAvailable(mMainActivity)) {
            String token = "";
            String userId = "";
            //如果用户已登录
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userId = userInfo.getUserId();
            }

            Map<String, String> postParams = new HashMap<String, String>();
            postParams.put("token", token);
            postParams.put("userid", userId);
            postParams.put("platform", Constant.platform);

            postParams.put("data", id);
            // The body is a flat JSON object of four strings, with the stream id under "data".
            JSONObject jor = new JSONObject(postParams);
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, Constant.LikeVideo, jor,
                    new Response.Listener<JSONObject>() {

                        //	            　表示如果成功地把地址发送给了服务器，服务器返回了请求的数据，我们在这个回调里去解析返回的数据。

                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                try {
                                    JSONObject status = jsonObject.getJSONObject("status");
                                    if (status != null) {
                                        String code = status.get("code").toString();
                                        String desc = status.get("desc").toString();
                                        // The stored count is a string, so it is parsed, increased
                                        // and written back: "7" becomes "8". It rises whatever
                                        // code holds. A non-numeric count or a missing status,
                                        // code or desc throws, which is logged below and leaves
                                        // the count unchanged.
                                        int zanCount = Integer.parseInt(Constant.ZhiBoBean.getZanCount())+1;
                                        Constant.ZhiBoBean.setZanCount(""+zanCount);
                                    }

                                } catch (Exception e) {
                                    L.e(e.getMessage());

                                }
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Any Volley failure, such as a timeout or an HTTP error, ends here with a
                    // fixed toast.
                    T.showShort(mMainActivity, "网络异常！");
                }

            }
            );
            //给这个request(请求)设置tag
            jsonObjectRequest.setTag("getVideoList3");

            //创建之后，加入请求队列(requestQueue)
            VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(jsonObjectRequest);


        } else {

            T.showShort(
                    mMainActivity,
                    R.string.generic_error);

        }
    }
    /**
     * The lifecycle overrides below only call super and log the step; onStop and onDestroy do not
     * log.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e("ZhiBoFragment1","onAttach-----");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("ZhiBoFragment1","onActivityCreated-------");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("ZhiBoFragment1","onStart----->");

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ZhiBoFragment1","onresume---->");

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("ZhiBoFragment1","onpause");

    }

    @Override
    public void onStop() {
        super.onStop();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("ZhiBoFragment1","ondestoryView");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("ZhiBoFragment1","onDetach------");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
