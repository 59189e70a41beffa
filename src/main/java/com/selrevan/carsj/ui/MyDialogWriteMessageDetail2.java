/*
 * A bottom-anchored, full-width dialog for writing a comment of up to 140 characters, with an
 * optional gallery image, posted as a multipart form. fabu() checks the text, the network and the
 * login in that order, then picks the endpoint from Constant.biaoshi and attaches the file named
 * by the shared Constant.pingLunImgPath. On success it clears that path, dismisses itself and
 * refreshes the hosting NewsDetailWebViewActivity through its static members. Clicks on the ids in
 * listenedItem go to an OnWriteClickListener, which must be set before any of those views is
 * clicked.
 */
package com.selrevan.carsj.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.LoginActivity;
import com.selrevan.carsj.activity.NewsDetailWebViewActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.iknow.android.utils.UIThreadUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

public class MyDialogWriteMessageDetail2 extends Dialog implements
		View.OnClickListener{
	/**
	 * Null until setOnWriteClick is called; onClick dereferences it without a check.
	 */
	private OnWriteClickListener listener;
	private int[] listenedItem;// 对话框上的控件ID数组
	private int layoutResID;// 布局文件ID
	private Context context;
	EditText shuruEditText;
	ImageView changeImg,tu;
	FrameLayout tuFrame;
	private MyDialogMessageDetail2 myDialog;
	private Handler handler = new Handler();
	List<String> mDatas = new ArrayList<>();
	/**
	 * The context must be an Activity, because onCreate casts it to read the display width; image
	 * picking also needs it to be a NewsDetailWebViewActivity.
	 */
	public MyDialogWriteMessageDetail2(Context context, int layoutResID,
			int[] listenedItem) {
		super(context,R.style.dialog);
		this.context = context;
		this.layoutResID = layoutResID;
		this.listenedItem = listenedItem;
	}
	
	public MyDialogWriteMessageDetail2(Context context, int layoutResID,
			int[] listenedItem,MyDialogMessageDetail2 myDialog) {
		super(context,R.style.dialog);
		this.context = context;
		this.layoutResID = layoutResID;
		this.listenedItem = listenedItem;
		this.myDialog=myDialog;
	}

	/**
	 * setContentView must run before every findViewById below, because all the views come from
	 * layoutResID.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setGravity(Gravity.BOTTOM);
		// 设置对话框布局文件
		setContentView(layoutResID);
		final TextView numsView = findViewById(R.id.nums);
		shuruEditText=findViewById(R.id.shuruEditText);
		changeImg=findViewById(R.id.changeImg);
		tu=findViewById(R.id.tu);

		/** 调用图片*/
		tuFrame=findViewById(R.id.tuFrame);
		changeImg.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// At most one image; the picker returns its result to the hosting activity under
				// request code 909, not to this dialog.
				photoAndCamera(PictureMimeType.ofImage(), 1,
						909);
			}
		});
		/** 发布评论操作*/
		findViewById(R.id.fabu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				fabu();
			}
		});
		/** 关闭评论图片操作*/
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the shared path is what stops fabu from attaching the image that was
				// removed.
				Constant.pingLunImgPath = "";
				findViewById(R.id.tuFrame).setVisibility(View.GONE);
			}
		});
		shuruEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Pasting 150 characters shows "150/140", cuts the text to its first 140, and
				// clamps a caret at 150 down to 140. The setText call fires this watcher again
				// with length 140, so it only updates the counter and does not loop.
				Editable editable = shuruEditText.getText();
				int len = editable.length();
				numsView.setText(len+"/140");
				if(len > 140)
				{
					T.showShort(context,"超出字数限制");
					int selEndIndex = Selection.getSelectionEnd(editable);
					String str = editable.toString();
					//截取新字符串
					String newStr = str.substring(0,140);
					shuruEditText.setText(newStr);
					editable = shuruEditText.getText();
					//新字符串的长度
					int newLen = editable.length();
					//旧光标位置超过字符串长度
					if(selEndIndex > newLen)
					{
						selEndIndex = editable.length();
					}
					//设置新光标所在的位置
					Selection.setSelection(editable, selEndIndex);

				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		WindowManager wm = ((Activity)context).getWindowManager();
		Display display = wm.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// Multiplying by 5 and dividing by 5 leaves the full display width, e.g. 1080 stays 1080.
		p.width=display.getWidth()*5/5;
		getWindow().setAttributes(p);
		setCanceledOnTouchOutside(true);
		// 设置需要监听的控件
		for (int id : listenedItem) {
			// Every id in listenedItem must exist in the layout, or findViewById returns null and
			// this line throws.
			findViewById(id).setOnClickListener(this);
		}
	}

	public void setOnWriteClick(OnWriteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.OnWriteClickListener(this, v);
	}

	/** 图片本地传输*/
	public void showImg(String img) {
		tuFrame.setVisibility(View.VISIBLE);
		// Shows the loading drawable while the image loads and again if loading fails.
		Picasso.with(context).load(img).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(tu);
	}
	public void goneImg() {
		tuFrame.setVisibility(View.GONE);
	}
	public interface OnWriteClickListener {
		public void OnWriteClickListener(MyDialogWriteMessageDetail2 detailPL, View v);
	}

	/**
	 * Opens the gallery for the given media type with the camera disabled; the cast fails unless
	 * the context is a NewsDetailWebViewActivity.
	 */
	public void photoAndCamera(int type, int number, int request) {
		PictureSelector
				.create((NewsDetailWebViewActivity) context)
				.openGallery(type)
				.maxSelectNum(number)
				.minSelectNum(0)
				.imageFormat(".png")// 拍照保存图片格式后缀
				.isCamera(false)
				.previewImage(true)
				.previewVideo(true)
				.enableCrop(false)
				.selectionMode(2)
				.compress(true)
				.minimumCompressSize(100)
				.cropCompressQuality(90)
				.synOrAsy(true)
				.freeStyleCropEnabled(true)
				.glideOverride(100, 200)
				.withAspectRatio(3, 2)
				.hideBottomControls(true)
				.openClickSound(false)
				.isGif(true)
				.videoQuality(1)
				.selectionMedia(null)
				.previewEggs(true)
				.recordVideoSecond(600)
				.forResult(request);
	}
	public void fabu(){
		String shurucontent=shuruEditText.getText().toString();
		// Each failed check shows a toast and sends nothing; a missing login also opens
		// LoginActivity.
		if(Validation.StrisNull(shurucontent)){
			T.showShort(context, "评论不能为空哦！");
			return ;
		}else{
			if(MyApplication.isNetworkAvailable(context)){
				if(MyApplication.checkUser()) {
					UserInfo usergerenInfo=MyApplication.getUserInfo();
					String token=usergerenInfo.getAccToken();
					String userId=usergerenInfo.getUserId();

					Map<String, String> params = new HashMap<String, String>();
					params.put("token",token);
					params.put("userid", userId);
					params.put("PageId", Constant.shipinId );
					params.put("CommentText", shurucontent);
					String urlliwu=Constant.SaveNewsComment;
					// Value "2" posts a reply under Constant.postid to SaveNewsComment2. Any other
					// value keeps SaveNewsComment and sends no ParentCommentId.
					if(Constant.biaoshi.equals("2")){
						params.put("ParentCommentId", Constant.postid );
						urlliwu=Constant.SaveNewsComment2;
					}else if(Constant.biaoshi.equals("1")){
						urlliwu=Constant.SaveNewsComment;
					}
					PostFormBuilder post=OkHttpUtils.post().url(urlliwu);
					// The image goes up as the form field "mFile" only when a path is set.
					if (!Validation.StrisNull(Constant.pingLunImgPath)) {
						File f1 = new File(Constant.pingLunImgPath);
						post.addFile("mFile", Constant.pingLunImgPath, f1);
					}
					post.params(params).build().execute(new MyStringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							T.showShort(context, "评论失败，请稍后重试!");
						}
						@Override
						public void onResponse(String response, int id) {
							JSONObject jsonObjectall =  JSONObject.fromObject(response);
							JSONObject jsonObjectstatus = jsonObjectall.getJSONObject("status");
							if (jsonObjectstatus!=null){
								String code=jsonObjectstatus.get("code").toString();
								String desc=jsonObjectstatus.get("desc").toString();
								// Code "0" means success and "10" shows the application dialog for
								// "10" first; both then clear the image path, reload the article,
								// dismiss and refresh the comment dialog. Any other code shows the
								// server's desc text.
								if (code.equals("0")) {
									// The UI work is posted to the main thread, and an exception
									// from any of these steps is caught and dropped.
									UIThreadUtil.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											try {
												T.showShort(context, "评论成功!");
												Constant.pingLunImgPath = "";
												NewsDetailWebViewActivity.ThreadDetailAiticle2();
												MyDialogWriteMessageDetail2.this.dismiss();
												NewsDetailWebViewActivity.myDialogMessageDetail.onRefresh();
											}catch (Exception e){
												
											}

										}
									});
								}else if(code.equals("10")){
									UIThreadUtil.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											try {
												MyApplication.showDialog(getContext(),"10");
												Constant.pingLunImgPath = "";
												NewsDetailWebViewActivity.ThreadDetailAiticle2();
												MyDialogWriteMessageDetail2.this.dismiss();
												NewsDetailWebViewActivity.myDialogMessageDetail.onRefresh();

											}catch (Exception e){

											}

										}
									});
								}else{
									T.showShort(context,desc);
								}
							}
						}
					});
				}else{
					T.showShort(context, "请先登录!");
					Intent intent = new Intent(context,LoginActivity.class);
					context.startActivity(intent);
				}
			}else{
				T.showShort(context, "请检查您的网络!");
			}

		}
	}
	/**
	 * 2xx bodies are returned as a string; any other status throws with the code and body, which
	 * reaches onError. validateReponse returns true so that every status gets to
	 * parseNetworkResponse.
	 */
	abstract class MyStringCallback extends Callback<String> {
		@Override
		public String parseNetworkResponse(Response response, int id) throws Exception {
			if (response.code() >= 200 && response.code() < 300) {
				return response.body().string();
			} else {
				throw new Exception("code is:" + response.code() + "\n" + response.body().string());
			}
		}

		@Override
		public boolean validateReponse(Response response, int id) {
			return true;
		}

	}

}
