/*
 * Binds a list of MineFocusBean entries to rows that show another user's avatar, nickname,
 * description and a follow button, and lets the user flip the follow relation through a
 * confirmation popup. getView fills each recycled row and wires the avatar to
 * MessageOthersInfoActivity and the button to showPopupWindow. Confirming in the popup calls gz,
 * which posts to Constant.followUserById and, on a success code, swaps the button background and
 * the bean's isFollowed flag. The button's current background drawable is what both the popup text
 * and the response handler read as the follow state, so it has to stay in step with the bean. The
 * pop and ll_popup fields are shared by all rows and replaced by each showPopupWindow call, which
 * must run before the click handler animates and shows them.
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
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MineFocusAdapter extends BaseAdapter {
    /**
     * The constructor's Context, used to start activities, resolve drawables, build popups and
     * reach the Volley queue.
     */
    Context contexts;
    private LayoutInflater mInflater;
    private List<MineFocusBean> mDatas;

    /**
     * Most recent popup built by showPopupWindow; every follow-button click overwrites it, so only
     * the latest popup is reachable from here.
     */
    PopupWindow pop;
    /**
     * Animated container inside the latest popup's layout, assigned together with pop and used for
     * the slide-in animation.
     */
    LinearLayout ll_popup;

    /**
     * Keeps the caller's list reference rather than copying it, so later edits to that list appear
     * after notifyDataSetChanged; the list must not be null because getCount calls size on it.
     */
    public MineFocusAdapter(Context content, List<MineFocusBean> mDatas) {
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
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row brings its ViewHolder in the tag; only a new row inflates
        // mine_focus_layout_item and looks up its four child views once.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mine_focus_layout_item, parent, false);
            holder = new ViewHolder();
            holder.iconImage = convertView.findViewById(R.id.circleImageView);
            holder.titleString = convertView.findViewById(R.id.titleString);
            holder.titleStrings = convertView.findViewById(R.id.titleStrings);
            holder.isFocusImage = convertView.findViewById(R.id.isFocus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the listeners below capture this row's bean; each bind sets new listeners,
        // replacing those left from the row's previous item.
        final MineFocusBean bean = mDatas.get(position);
        // Picasso loads the icon only when Validation.StrisNull returns false for its URL;
        // otherwise the default icon is set directly, which also replaces an image left over from
        // a recycled row.
        if (!Validation.StrisNull(bean.getOtherHeadIcon())) {
            Picasso.with(convertView.getContext()).load(bean.getOtherHeadIcon()).placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon).into(holder.iconImage);
        } else {
            holder.iconImage.setImageResource(R.drawable.defaulticon);
        }
        holder.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(contexts, MessageOthersInfoActivity.class);
                intent.putExtra("userId", bean.getOtherId());
                contexts.startActivity(intent);
            }
        });
        holder.titleString.setText(bean.getOtherNickName());
        String details = bean.getDescription();
        // Falls back to the fixed text when the description is null, empty, or the literal
        // four-character string "null".
        if (details == null || details.length() == 0 || details.equals("null")) {
            details = "更懂你的汽车视频";
        }
        holder.titleStrings.setText(details);
        // A value of "1" picks the yiguanzhu background and anything else picks guanzhu;
        // getIsFollowed must not return null here or the equals call throws.
        if (bean.getIsFollowed().equals("1")){
            holder.isFocusImage.setBackground(contexts.getResources().getDrawable(R.drawable.yiguanzhu));
        }else{
            holder.isFocusImage.setBackground(contexts.getResources().getDrawable(R.drawable.guanzhu));
        }
        // Final copy of the holder so the anonymous listener can reach this row's button.
        final ViewHolder holder1 = holder;
        holder.isFocusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断关注还是取消关注
                showPopupWindow(bean,holder1.isFocusImage);
                // showPopupWindow has to run first, because it creates the pop and ll_popup that
                // this line and the next one use.
                ll_popup.startAnimation(AnimationUtils.loadAnimation(contexts, R.anim.activity_translate_in));
                pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);


            }
        });
        return convertView;
    }

    //关注或取消关注
    private void gz(MineFocusBean bean,final Button iamgeview_gz) {
        // The request goes out only when the network check and the user check in MyApplication
        // both pass; a failed user check logs the user out instead of sending anything.
        if (MyApplication.isNetworkAvailable(contexts)) {
            if (MyApplication.checkUser()) {
                final UserInfo user_all = MyApplication.getUserInfo();

                // The body is token, userid and platform plus a nested data object holding
                // FollowUserId; it carries no follow or unfollow flag, only the target user's id.
                Map<String, String> map3 = new HashMap<String, String>();
                map3.put("FollowUserId", bean.getOtherId());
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
                                        // getJSONObject throws when "status" is missing, so that
                                        // case ends in the catch block rather than in the else
                                        // branch below.
                                        JSONObject jsonObject2 = jsonObject.getJSONObject("status");
                                        if (jsonObject2 != null) {
                                            String code = jsonObject2.get("code").toString();
                                            String desc = jsonObject2.get("desc").toString();
                                            // Codes "0" and "00" are handled identically: a button
                                            // currently showing yiguanzhu becomes guanzhu and the
                                            // bean gets "0", otherwise it becomes yiguanzhu and
                                            // the bean gets "1". The new state is derived from the
                                            // button's current look, not from any field in the
                                            // reply.
                                            if (code.equals("0")) {
                                                // Drawables are compared by ConstantState because
                                                // each getDrawable call returns a new instance,
                                                // while drawables loaded from the same resource
                                                // share one ConstantState; getCurrent resolves a
                                                // state-list background to the drawable actually
                                                // shown.
                                                if (iamgeview_gz.getBackground().getCurrent().getConstantState().equals(contexts.getResources().getDrawable(R.drawable.yiguanzhu).getConstantState()))//已关注
                                                {
                                                    iamgeview_gz.setBackground(contexts.getResources().getDrawable(R.drawable.guanzhu));
                                                    bean.setIsFollowed("0");
                                                } else {
                                                    iamgeview_gz.setBackground(contexts.getResources().getDrawable(R.drawable.yiguanzhu));
                                                    bean.setIsFollowed("1");
                                                }
                                            } else if (code.equals("00")) {
                                                if (iamgeview_gz.getBackground().getCurrent().getConstantState().equals(contexts.getResources().getDrawable(R.drawable.yiguanzhu).getConstantState()))//已关注
                                                {
                                                    iamgeview_gz.setBackground(contexts.getResources().getDrawable(R.drawable.guanzhu));
                                                    bean.setIsFollowed("0");
                                                } else {
                                                    iamgeview_gz.setBackground(contexts.getResources().getDrawable(R.drawable.yiguanzhu));
                                                    bean.setIsFollowed("1");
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
                        // Network or HTTP failures arrive here, leaving the button and the bean as
                        // they were.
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
     * Builds a fresh PopupWindow on every call and stores it, with its ll_popup, in the shared
     * fields. The prompt text is chosen with the same background test that gz uses, so the
     * question matches the toggle that confirming will perform.
     */
    private void showPopupWindow(MineFocusBean bean, final Button iamgeview_gz) {
        // 利用layoutInflater获得View
        pop =new PopupWindow(contexts);
        View view = mInflater.inflate(R.layout.item_popupwindows_gz, null);
        TextView textView = view.findViewById(R.id.textView8);
        if (iamgeview_gz.getBackground().getCurrent().getConstantState().equals(contexts.getResources().getDrawable(R.drawable.yiguanzhu).getConstantState())) {//已关注
            textView.setText("确定取消关注？");
        } else {
            textView.setText("确定关注？");
        }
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
        // Tapping the backdrop, the cancel image or the confirm image each dismiss the popup and
        // clear the animation.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        imageview_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gz is called before dismissing; it only queues the request, so the button
                // changes later, when the response arrives.
                gz(bean,iamgeview_gz);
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
     * Holds a row's child views so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        public ImageView iconImage;
        public TextView titleString;
        public TextView titleStrings;
        public Button isFocusImage;
    }
}
