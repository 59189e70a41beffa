/*
 * Lets the signed-in user edit their profile. onCreate fills the views from AppData's stored user
 * model, and the title's action button runs submit, which checks the fields and sends them with
 * AppHttp2.userInfoSubmit. On success the returned model replaces the stored one, keeping the old
 * token, and message 2055 goes out through HandlerMgr. Picking an avatar asks for storage
 * permission, then opens a single-image circular-crop gallery whose cropped file goes out with the
 * next submit. The birthday comes from a date picker seeded with the current yyyy-MM-dd text, and
 * the city comes back from CarSelectCityActivity under request code 102.
 */
package com.elvenor.ui.my;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.app.view.GlideEngine;
import com.elvenor.model.UserModel;
import com.elvenor.ui.car_series.CarSelectCityActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import droid.frame.activity.HandlerMgr;
import droid.frame.utils.android.JoPermission;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import jo.android.findview.OnClick;
import jo.android.text.JoTextWatcher;
import jo.android.util.JoCallback;
import jo.android.view.JoRadioGroup;
import jo.android.view.JoToast;

public class MyInfoEditActivity extends BaseCsjActivity {
    private ImageView mHeaderImage;
    private TextView  mNickName;
    private JoRadioGroup mSexText;
    private TextView  mBirthText;
    private TextView  mCityText;
    private EditText  mProfileEdit;
    /**
     * Cropped avatar picked in this session; it stays null until the user picks one, and
     * userInfoSubmit receives whatever it holds.
     */
    private File      headImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_info_edit);
        setAppTitle("编辑个人信息", true, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        
        // limit the signature to 16 characters
        mProfileEdit.addTextChangedListener(new JoTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Replacing the text calls afterTextChanged again, but the new length is exactly
                // 16, so the check fails and there is no loop; pasting 20 characters keeps the
                // first 16 and puts the cursor at the end.
                if (s.length() > 16) {
                    CharSequence subCharSequence = s.subSequence(0, 16);
                    mProfileEdit.setText("");
                    mProfileEdit.setText(subCharSequence);
                    mProfileEdit.setSelection(16);
                }
            }
        });
        
        initView(AppData.getUserModel());
    }
    
    private void initView(UserModel user) {
        MyFragment.setHeaderImage(this, user.HeadImgUrl, mHeaderImage);
        mNickName.setText(user.NickName);
        // "1" shows the male label and "2" the female label; any other value, including null,
        // leaves the group empty. The displayed label text is what submit later sends.
        String sex = "";
        if ("1".equals(user.Sex))
            sex = "男";
        else if ("2".equals(user.Sex))
            sex = "女";
        mSexText.setText(sex);
        mBirthText.setText(user.Birthday);
        mCityText.setText(user.Region);
        mProfileEdit.setText(user.Description);
    }
    
    private void submit() {
        // Fields are checked in this order: nickname, birthday, signature. The first empty one
        // shows a toast and stops the submit, and sex and city are never checked.
        if (isEmpty(mNickName)) {
            JoToast.showShort("请输入昵称");
            return;
        }
        else if (isEmpty(mBirthText)) {
            JoToast.showShort("请选择出生年月");
            return;
        }
        else if (isEmpty(mProfileEdit)) {
            JoToast.showShort("请填写个性签名");
            return;
        }
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        showLoadingDialog();
        AppHttp2.userInfoSubmit(new JoHttpCallback2<UserModel>() {
            @Override
            public void onSuccess(ApiResponse2<UserModel> resp) {
                dismissLoadingDialog();
                JoToast.showShort("修改成功");
                // the response carries no token, keep the current one
                UserModel userModel= AppData.getUserModel();
                UserModel newUserModel= resp.result.data;
                newUserModel.Token=userModel.Token;
                AppData.setUserModel(newUserModel);
                // The stored model is replaced before this message is sent, so any handler that
                // reacts to 2055 reads the new profile.
                HandlerMgr.sendMessage(2055, 0);
            }
    
            @Override
            public void onFailed(ApiResponse2<UserModel> resp) {
                super.onFailed(resp);
                dismissLoadingDialog();
            }
        }, headImage, mNickName.getText(), mSexText.getText(), mBirthText.getText(), mCityText.getText(), mProfileEdit.getText());
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 102 with RESULT_OK updates the city, and data is only read in that case;
        // cancelling the picker leaves the old city.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            String city = data.getStringExtra("city");
            mCityText.setText(city);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @OnClick
    public void on_my_info_header_image() {
        // The gallery opens only from the permission callback, so it is never shown before the
        // privacy dialog and request have run.
        new JoPermission(this).showPrivacyDialog("storage read").request(new JoCallback() {
            @Override
            public void call(Object... args) {
                openPictureSelector();
            }
        });
    }
    
    private void openPictureSelector() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)// 是否裁剪
                .circleDimmedLayer(true)
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .isDragFrame(true)// 裁剪框是否可拖拽
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .imageEngine(GlideEngine.createGlideEngine()) //加载图片框架
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Single selection with crop enabled means the first entry's cropped path
                        // is used. It is both kept for upload and shown as the preview.
                        String imageSrc = result.get(0).getCutPath();
                        headImage = new File(imageSrc);
                        MyFragment.setHeaderImage(getActivity(), imageSrc, mHeaderImage);
                    }
    
                    // Cancelling keeps the earlier headImage and preview unchanged.
                    @Override
                    public void onCancel() {
                    }
                });
    }
    
    @OnClick
    public void my_info_birth_text(final TextView v) {
        String birthday = v.getText().toString();
        final Calendar c = Calendar.getInstance();
        // birthday is expected as yyyy-MM-dd
        if (birthday.length() >= 10) {
            // For "1990-03-07" this sets year 1990, month index 2 (Calendar months start at 0) and
            // day 7. Text shorter than 10 characters leaves today's date as the picker's start.
            c.set(Calendar.YEAR, Integer.parseInt(birthday.substring(0, 4)));
            c.set(Calendar.MONTH, Integer.parseInt(birthday.substring(5, 7)) - 1);
            c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(birthday.substring(8, 10)));
        }
        DatePickerDialog dlg = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month is converted back from its zero-based index, and month and day are
                // zero-padded. Year 2001, month index 2, day 5 gives "2001-03-05", the same layout
                // the parser above reads.
                String sYear = "" + year;
                String sMonth = "" + (month + 1);
                if (sMonth.length() < 2)
                    sMonth = "0" + sMonth;
                String sDay = "" + dayOfMonth;
                if (sDay.length() < 2)
                    sDay = "0" + sDay;
                v.setText(sYear + "-" + sMonth + "-" + sDay);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dlg.show();
    }
    
    @OnClick
    public void my_city_layout() {
        // The current city goes out under key "city", and onActivityResult reads the picked city
        // under the same key for request code 102.
        Bundle bundle = new Bundle();
        bundle.putString("city", mCityText.getText().toString());
        startActivityForResult(CarSelectCityActivity.class, 102, bundle);
    }
    
}
