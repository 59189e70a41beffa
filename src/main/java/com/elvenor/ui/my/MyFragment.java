/*
 * Shows the account tab: avatar, masked phone or nickname, description, an optional ad, and
 * entries that open other screens. On every resume it re-reads the stored user, starts one-key
 * login pre-verification when there is no user or token, and lets initView switch between a
 * logged-out header with a login entry and a logged-in header with an edit row. handleMessage
 * repeats that refresh for certain message codes, so profile changes made elsewhere appear without
 * waiting for a resume.
 */
package com.elvenor.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.base.BaseCsjFragment;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.AdResultModel;
import com.elvenor.model.UserModel;
import com.elvenor.model.VersionUpgradeModel;
import com.elvenor.ui.login.LoginByOneKey;
import com.elvenor.ui.login.LoginOnKeyActivity;
import com.elvenor.ui.message.MessageActivity;
import com.elvenor.ui.setting.SettingActivity;
import com.mob.MobSDK;

import jo.android.findview.OnClick;
import jo.android.view.JoToast;

public class MyFragment extends BaseCsjFragment {

    private ImageView mHeaderImage;
    private TextView mNickNameText;
    private TextView mProfileText;
    private View mToEdit;
    private View mOneKeyLogin;
    private ImageView mAdImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.requestApplyInsets();
        // Reports the privacy policy as granted to MobSDK every time the view is created.
        MobSDK.submitPolicyGrantResult(true, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        UserModel user = AppData.getUserModel();
        // A user without a Token counts as logged out, the same test initView applies.
        if (user == null || user.Token == null) {
            LoginByOneKey.getInstance().preVerify();
        }
        initView(user);

        AdResultModel ad = AppData.getAd();
        // Only the first user-center ad is loaded; with a null or empty list, loadAd is not
        // called.
        if (ad != null && ad.AdUserCenter != null && !ad.AdUserCenter.isEmpty()) {
            loadAd(ad.AdUserCenter.get(0));
        }
    }

    private void initView(UserModel user) {
        // Logged-out state: default avatar, a one-key entry whose click opens the login screen,
        // cleared texts, and the edit row's container hidden.
        if (user == null || user.Token == null) {
            mHeaderImage.setImageResource(R.mipmap.my_user_header_default);
            mOneKeyLogin.setVisibility(View.VISIBLE);
            mOneKeyLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(LoginOnKeyActivity.class);
                }
            });
            mNickNameText.setText("");
            mProfileText.setText("");
            mOneKeyLogin.setVisibility(View.VISIBLE);
            mProfileText.setVisibility(View.GONE);
            ((ViewGroup) mToEdit.getParent()).setVisibility(View.GONE);
        }
        else {
            setHeaderImage(getContext(), user.HeadImgUrl, mHeaderImage);
            mHeaderImage.setOnClickListener(null);
            if (getCsjActivity().isNotEmpty(user.PhoneNumber)) {
                // Masks the middle four of eleven consecutive digits, so 12345678901 becomes
                // 123****8901. A number without such a run is shown unchanged.
                mNickNameText.setText(user.PhoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            }
            else {
                mNickNameText.setText(user.NickName);
            }
            mProfileText.setText(user.Description);
            mOneKeyLogin.setVisibility(View.GONE);
            mProfileText.setVisibility(View.VISIBLE);
            ((ViewGroup) mToEdit.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the URL into the view with Glide, cropped to a circle. It is static, so it needs only
     * a context, not this fragment.
     */
    public static void setHeaderImage(Context context, String url, ImageView headerImage) {
        Glide.with(context).load(url).circleCrop().into(headerImage);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 2013, 2055 and 2056 all rebuild the header from the stored user and return false.
        // Every other code goes to the superclass.
        switch (msg.what) {
            case 2013:
                initView(AppData.getUserModel());
                break;
            case 2055:
            case 2056:
                initView(AppData.getUserModel());
                break;
            default:
                return super.handleMessage(msg);
        }
        return false;
    }

    @OnClick
    public void my_to_edit() {
        startActivity(MyInfoEditActivity.class);
    }

    @OnClick(id = R.id.my_service_1)
    public void onClickService1() {
        startActivity(MessageActivity.class);
    }

    @OnClick(id = R.id.my_service_2)
    public void onClickService2() {
        startActivity(MyCollectActivity.class);
    }

    @OnClick(id = R.id.my_service_3)
    public void onClickService3() {
        startActivity(MyFollowActivity.class);
    }

    @OnClick(id = R.id.my_service_4)
    public void onClickService4() {
        startActivity(MyHistoryActivity.class);
    }

    @OnClick
    public void on_my_item_service1() {
        startActivity(SettingActivity.class);
    }

    @OnClick(id = R.id.my_item_service2)
    public void onFeedback() {
        startActivity(MyFeedbackActivity.class);
    }

    @OnClick
    public void on_my_item_service3() {
        // Asks the server for version info. When isNew reports an update, the model is passed
        // under key item to VersionUpgradeActivity; otherwise a toast says the app is already
        // current.
        AppHttp2.versionUpgrade(new JoHttpCallback2<VersionUpgradeModel>() {
            @Override
            public void onSuccess(ApiResponse2<VersionUpgradeModel> resp) {
                VersionUpgradeModel data = resp.result.data;
                if (data.isNew()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", data);
                    startActivity(VersionUpgradeActivity.class, bundle);
                }
                else {
                    JoToast.showShort("已经是最新版");
                }
            }
        });
    }

    @OnClick
    public void on_my_item_service4() {
        ((BaseCsjActivity) getActivity()).onclickServiceAgreement();
    }

    @OnClick(id = R.id.my_item_service5)
    public void onPrivacy() {
        ((BaseCsjActivity) getActivity()).onclickPrivacyPolicy();
    }

    @OnClick
    public void on_my_item_service6() {
        startActivity(MyAboutActivity.class);
    }

}
