/*
 * Binds MineFocusBean entries to rows holding a default avatar, a nickname and a follow button
 * whose tap opens a confirmation popup and then posts a follow toggle. getView fills each recycled
 * row, sends avatar taps to MessageOthersInfoActivity and hands follow taps to showPopupWindow.
 * Confirming calls gz with only the other user's id, and a success code swaps the button between
 * the yiguanzhu and gz backgrounds. The bean's isFollowed value decides the button's look when a
 * row is bound, but gz never writes it back. The shared pop and ll_popup fields are rebuilt by
 * each showPopupWindow call, which has to run before the click handler animates and shows them.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MessageOthersInfoActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.MineFocusBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MineHuanCunAdapter extends BaseAdapter {
    /**
     * Context from the constructor, used for activities, drawables, popups and the Volley queue.
     */
    Context contexts;
    private LayoutInflater mInflater;
    private List<MineFocusBean> mDatas;

    /**
     * Latest popup built by showPopupWindow; each follow-button tap replaces it.
     */
    PopupWindow pop;
    /**
     * Slide-in container from the latest popup layout, set alongside pop.
     */
    LinearLayout ll_popup;

    /**
     * Stores the caller's list reference directly, so the adapter reflects that list's current
     * contents; a null list makes getCount throw.
     */
    public MineHuanCunAdapter(Context content, List<MineFocusBean> mDatas) {
        this.mInflater = LayoutInflater.from(content);
        this.mDatas = mDatas;
        this.contexts = content;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates mine_huancun_layout and caches three child views in a ViewHolder tag;
        // a recycled row reuses that tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mine_huancun_layout, parent, false);
            holder = new ViewHolder();
            holder.iconImage = convertView.findViewById(R.id.circleImageView);
            holder.titleString = convertView.findViewById(R.id.titleString);
            holder.isFocusImage = convertView.findViewById(R.id.isFocus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Captured as final so the listeners set below act on this row's bean; each bind replaces
        // the listeners from the row's previous item.
        final MineFocusBean bean = mDatas.get(position);
        holder.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(contexts, MessageOthersInfoActivity.class);
                intent.putExtra("userId", bean.getOtherId());
                contexts.startActivity(intent);
            }
        });
        // The avatar is always the default icon here; no URL from the bean is loaded.
        holder.iconImage.setImageResource(R.drawable.defaulticon);
        holder.titleString.setText(bean.getOtherNickName());

        // "1" selects the yiguanzhu background and any other value selects gz; a null isFollowed
        // would make this equals call throw.
        if (bean.getIsFollowed().equals("1")){
            holder.isFocusImage.setBackground(contexts.getResources().getDrawable(R.drawable.yiguanzhu));
        }else{
            holder.isFocusImage.setBackground(contexts.getResources().getDrawable(R.drawable.gz));
        }
        // Final alias so the anonymous listener can reach this row's button.
        final ViewHolder holder1 = holder;
        holder.isFocusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断关注还是取消关注
                showPopupWindow(bean.getOtherId(),holder1.isFocusImage);
                // Depends on the showPopupWindow call just before it having set ll_popup and pop.
                ll_popup.startAnimation(AnimationUtils.loadAnimation(contexts, R.anim.activity_translate_in));
                pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
        return convertView;
    }
    //关注或取消关注
    private void gz(String otherId,final Button iamgeview_gz) {
        // Proceeds only when MyApplication reports a network and a logged-in user; without a user
        // it logs out rather than sending the request.
        if (MyApplication.isNetworkAvailable(contexts)) {
            if (MyApplication.checkUser()) {
                final UserInfo user_all = MyApplication.getUserInfo();

                // The JSON body wraps the target id as data.FollowUserId next to token, userid and
                // platform; nothing in it says whether to follow or unfollow.
                Map<String, String> map3 = new HashMap<String, String>();
                map3.put("FollowUserId", otherId);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("token", user_all.getAccToken());
                map.put("userid", user_all.getUserId());
                map.put("platform", Constant.platform);
                map.put("data", map3);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.followUserById, new JSONObject(map), new // 监听回应JSONObject数据
                        Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                Log.e("TAG", jsonObject.toString());
                                if (jsonObject != null) {
                                    try {
                                        // A reply without "status" makes getJSONObject throw,
                                        // which the catch block below handles instead of the else
                                        // branch.
                                        JSONObject jsonObject2 = jsonObject.getJSONObject("status");
                                        if (jsonObject2 != null) {
                                            String code = jsonObject2.get("code").toString();
                                            String desc = jsonObject2.get("desc").toString();
                                            // Both "0" and "00" flip the button from its current
                                            // look: yiguanzhu becomes gz and anything else becomes
                                            // yiguanzhu. The bean itself is not updated.
                                            if (code.equals("0")) {
                                                // ConstantState equality detects the yiguanzhu
                                                // resource even though every getDrawable call
                                                // returns a new instance; getCurrent unwraps a
                                                // state-list background first.
                                                if (iamgeview_gz.getBackground().getCurrent().getConstantState().equals(contexts.getResources().getDrawable(R.drawable.yiguanzhu).getConstantState()))//已关注
                                                {
                                                    iamgeview_gz.setBackground(contexts.getResources().getDrawable(R.drawable.gz));
                                                } else {
                                                    iamgeview_gz.setBackground(contexts.getResources().getDrawable(R.drawable.yiguanzhu));
                                                }
                                            } else if (code.equals("00")) {
                                                if (iamgeview_gz.getBackground().getCurrent().getConstantState().equals(contexts.getResources().getDrawable(R.drawable.yiguanzhu).getConstantState()))//已关注
                                                {
                                                    iamgeview_gz.setBackground(contexts.getResources().getDrawable(R.drawable.gz));
                                                } else {
                                                    iamgeview_gz.setBackground(contexts.getResources().getDrawable(R.drawable.yiguanzhu));
                                                }
                                            } else if (code.equals("1")) {//token验证失败
                                                T.showShort(contexts, R.string.generic_logout);
                                                MyApplication.LogoutUser();
                                            } else {
                                                T.showShort(contexts, desc);
                                            }
                                        } else {
                                            T.showShort(contexts, "当前无信息！");
                                        }
                                    } catch (Exception e) {
                                        L.e(e.getMessage());
                                    }

                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A Volley error leaves the button unchanged.
                        T.showShort(contexts, R.string.generic_server_down);
                    }
                });
                //请求取消
                jsonObjectRequest.setTag("gz");
                // 加入请求队列
                VolleySingleton.getVolleySingleton(contexts).addToRequestQueue(jsonObjectRequest);
            } else {
                T.showShort(contexts, R.string.generic_logout);
                MyApplication.LogoutUser();
            }
        } else {
            T.showShort(contexts, R.string.generic_error);
        }
    }

    /**
     * Creates a new popup each time and fills the shared pop and ll_popup fields. Unlike the
     * follow-list version, the prompt text in the inflated layout is not changed here. userId is
     * only passed through to gz when the confirm image is tapped.
     */
    private void showPopupWindow(String userId, final Button iamgeview_gz) {
        // 利用layoutInflater获得View
        pop =new PopupWindow(contexts);
        View view = mInflater.inflate(R.layout.item_popupwindows_gz, null);
        ll_popup = view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景图片
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = view.findViewById(R.id.parent);
        ImageView imageview_queding = view.findViewById(R.id.imageview_queding);
        ImageView imageview_quxiao = view.findViewById(R.id.imageview_quxiao);
        parent.setBackgroundResource(R.drawable.gzkuang);
        // Backdrop, cancel and confirm taps each dismiss the popup and clear the slide-in
        // animation.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        imageview_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gz only queues the request, so the button updates after dismissal, when the
                // response comes back.
                gz(userId,iamgeview_gz);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // 点击否
        imageview_quxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    /**
     * Cached child views of one row, reused when the list recycles that row.
     */
    class ViewHolder {
        public ImageView iconImage;
        public TextView titleString;
        public Button isFocusImage;
    }
}
