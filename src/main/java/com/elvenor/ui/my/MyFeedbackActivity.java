/*
 * Collects feedback text, a contact field and up to four picked images, then sends them in one
 * request. imageViewMap is the shared state. The picker result and each slot's remove control
 * write it. updateImages compacts it so chosen images fill the leading slots, then redraws the
 * thumbnails, the add button and the counter. submit sends the map as it stands.
 */
package com.elvenor.ui.my;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.app.view.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import droid.frame.utils.android.JoPermission;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jo.android.findview.OnClick;
import jo.android.util.JoCallback;
import jo.android.view.JoToast;

public class MyFeedbackActivity extends BaseCsjActivity {

    private EditText mContent;
    private EditText mPhone;
    private ImageView mAddImage;

    /**
     * Null means an empty slot. LinkedHashMap keeps keys in layout order, which updateImages and
     * the picker result rely on when they fill slots front to back.
     */
    private Map<ImageView, LocalMedia> imageViewMap = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_feedback);
        setAppTitle("用户反馈");

        LinearLayout image_parent = findViewById(R.id.my_image_parent);
        // Skips the first child. Every later child must be a FrameLayout with the ImageView at
        // index 0 and the remove control at index 1, or the casts fail.
        for (int i = 1; i < image_parent.getChildCount(); i++) {
            FrameLayout child = (FrameLayout) image_parent.getChildAt(i);
            child.setVisibility(View.INVISIBLE);
            ImageView image = (ImageView) child.getChildAt(0);
            imageViewMap.put(image, null);
            // Clears this slot, then updateImages shifts later images forward so no gap is left.
            child.getChildAt(1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout parent = (FrameLayout) v.getParent();
                    ImageView img = (ImageView) parent.getChildAt(0);
                    imageViewMap.put(img, null);
                    updateImages();
                }
            });
        }
    }

    /**
     * Example: slots A B C D holding null, x, null, y compact to x, y. A gets x, B gets y, and C
     * and D are hidden. The count is 2, so the add button stays and the label reads 2/4.
     */
    private void updateImages() {
        List<LocalMedia> list = new ArrayList<>(imageViewMap.values());
        // remove(Object) drops one null per call and returns false once none is left, so this
        // empty loop strips them all.
        while (list.remove(null)) {
        }
        int count = list.size();
        // Move the selected images to the front slots
        for (ImageView image : imageViewMap.keySet()) {
            if (list.size() > 0) {
                LocalMedia media = list.get(0);
                imageViewMap.put(image, media);
                list.remove(0);
            }
            else {
                imageViewMap.put(image, null);
            }
        }
        for (ImageView image : imageViewMap.keySet()) {
            LocalMedia media = imageViewMap.get(image);
            if (media == null) {
                ((ViewGroup) image.getParent()).setVisibility(View.INVISIBLE);
            }
            else {
                // The cropped file wins; the original path is used only when there is no crop.
                String path = media.getCutPath();
                if (path == null) {
                    path = media.getRealPath();
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                options.inSampleSize = 1;
                BitmapFactory.decodeFile(path, options);
                int reqWidth = image.getWidth();
                int reqHeight = image.getHeight();
                // A view not yet laid out reports 0, which leaves the sample size at 1 and decodes
                // the file at full size.
                if (reqWidth > 0 && reqHeight > 0) {
                    // Doubles the sample size while one more halving still covers the view in both
                    // directions. A 4000x3000 file for a 200x150 view stops at 16, about 250x187,
                    // because 32 gives only 125 wide.
                    while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
                            && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
                        options.inSampleSize *= 2;
                    }
                }
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                image.setImageBitmap(bitmap);
                ((ViewGroup) image.getParent()).setVisibility(View.VISIBLE);
            }
        }
        if (count >= 4) {
            mAddImage.setVisibility(View.GONE);
        }
        else {
            mAddImage.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.feedback_count)).setText("已添加" + count + "/4张图片");
    }

    private Bitmap media2bitmap(LocalMedia media) {
        String path = media.getCutPath();
        if (path == null) {
            path = media.getRealPath();
        }
        return BitmapFactory.decodeFile(path);
    }

    @OnClick
    public void my_feedback_add_image() {
        new JoPermission(MyFeedbackActivity.this).showPrivacyDialog("storage read")
                .request(new JoCallback() {
                    @Override
                    public void call(Object... args) {
                        openPictureSelector();
                    }
                });
    }

    private void openPictureSelector() {
        // Existing selections go in as preselected items, so the picker returns the whole new set
        // rather than additions.
        List<LocalMedia> list = new ArrayList<>(imageViewMap.values());
        while (list.remove(null)) {
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(4)
                .selectionData(list)
                .selectionMode(2)
                .isEnableCrop(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .isDragFrame(true)
                .rotateEnabled(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Every slot is cleared first. Then result item i is placed in the i-th
                        // slot through indexOf, before updateImages redraws.
                        Set<ImageView> keySet = imageViewMap.keySet();
                        for (ImageView image : keySet) {
                            imageViewMap.put(image, null);
                        }
                        List<ImageView> imageList = new ArrayList<>(imageViewMap.keySet());
                        for (LocalMedia media : result) {
                            ImageView image = imageList.get(result.indexOf(media));
                            imageViewMap.put(image, media);
                        }
                        updateImages();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @OnClick
    public void submit() {
        // The content and then the contact field must be non-empty; a failure shows a toast and
        // sends nothing.
        if (isEmpty(mContent.getText())) {
            JoToast.showShort("请输入反馈内容");
            return;
        }
        if (isEmpty(mPhone)) {
            JoToast.showShort("请输入手机号或者邮箱地址");
            return;
        }
        showLoadingDialog();
        // The dialog is dismissed on both success and failure, and success also closes the screen.
        // Empty slots are sent as null values in the map.
        AppHttp2.userFeedback(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> resp) {
                dismissLoadingDialog();
                JoToast.showShort("提交成功");
                finish();
            }

            @Override
            public void onFailed(ApiResponse2<String> resp) {
                super.onFailed(resp);
                dismissLoadingDialog();
            }
        }, imageViewMap, mContent.getText(), mPhone.getText());
    }
}
