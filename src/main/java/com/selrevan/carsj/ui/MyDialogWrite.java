/*
 * Shows a bottom-anchored, full-width dialog in which the user writes a comment of up to 140
 * characters, optionally attaches one picture, and posts it. onCreate finds the views and wires
 * the picker button, which opens a gallery started from the host
 * BicycleRidersVideoVerticalActivity. It also wires the close button, which clears the static
 * Constant.pingLunImgPath, and the send button, which calls fabu. fabu validates the input, builds
 * a multipart form from the logged-in user and static Constant values, and sends it
 * asynchronously. A success code refreshes that activity's static comment data and dismisses the
 * dialog.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.BicycleRidersVideoVerticalActivity;
import com.selrevan.carsj.activity.LoginActivity;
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

/**
 * Needs a BicycleRidersVideoVerticalActivity as context, because onCreate casts it to Activity and
 * photoAndCamera casts it to that class.
 */
public class MyDialogWrite extends Dialog implements View.OnClickListener {

	private Context context;
	private MyDialog myDialog;
	private int layoutResID; // 布局文件id
	/**
	 * onCreate makes this dialog the click listener of every id listed, so each id has to be
	 * present in the inflated layout.
	 */
	private int[] listenedItems; // 需要设置监听的所有组件id
	private Handler handler = new Handler();
	List<String> mDatas = new ArrayList<String>();
	EditText shuruEditText;
	ImageView changeImg;
	ImageView tu;
	FrameLayout tuFrame;
	/**
	 * Has to be registered through setOnWriteClick before a listened item is clicked, since
	 * onClick calls it directly.
	 */
	private OnWriteClickListener listener; // 自定义的回调事件

	/**
	 * Leaves myDialog null; only the constructor that takes a MyDialog fills it.
	 */
	public MyDialogWrite(Context context, int layoutResID, int[] listenedItems) {
		super(context, R.style.dialog);
		this.context = context;
		this.layoutResID = layoutResID;
		this.listenedItems = listenedItems;
	}

	public MyDialogWrite(Context context, int layoutResID, int[] listenedItems,
			MyDialog myDialog) {
		super(context, R.style.dialog);
		this.context = context;
		this.layoutResID = layoutResID;
		this.listenedItems = listenedItems;
		this.myDialog = myDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 显示在底部
		Window window = this.getWindow();
		window.setGravity(Gravity.BOTTOM);
		setContentView(layoutResID);
		final TextView nums = findViewById(R.id.nums);
		shuruEditText = findViewById(R.id.shuruEditText);

		changeImg = findViewById(R.id.changeImg);
		tu = findViewById(R.id.tu);
		tuFrame = findViewById(R.id.tuFrame);

		changeImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int i = PictureMimeType.ofImage();
				// Opens the picker for images only, limited to one, with request code 909, which
				// the activity's onActivityResult has to check.
				photoAndCamera(i, 1, 909);
			}
		});

		findViewById(R.id.fabu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				fabu();
			}
		});

		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// fabu reads this static path, so clearing it here stops the old file from being
				// uploaded, not just hidden.
				Constant.pingLunImgPath = "";
				findViewById(R.id.tuFrame).setVisibility(View.GONE);
			}
		});

		shuruEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Editable editable = shuruEditText.getText();
				// The length comes from the EditText, and the counter reads, for example,
				// "12/140".
				int len = editable.length();

				nums.setText((len) + "/" + 140);
				// The setText below triggers this watcher once more at exactly 140, which skips
				// this branch, so the cut does not repeat. With 145 characters and the cursor at
				// 145, the text becomes the first 140 and the cursor moves to 140.
				if (len > 140) {
					T.showShort(context, "超出字数限制");
					int selEndIndex = Selection.getSelectionEnd(editable);
					String str = editable.toString();
					// 截取新字符串
					String newStr = str.substring(0, 140);
					shuruEditText.setText(newStr);
					editable = shuruEditText.getText();

					// 新字符串的长度
					int newLen = editable.length();
					// 旧光标位置超过字符串长度
					if (selEndIndex > newLen) {
						selEndIndex = editable.length();
					}
					// 设置新光标所在的位置
					Selection.setSelection(editable, selEndIndex);

				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The cast throws ClassCastException unless the dialog was created with an Activity.
		Display d = ((Activity) context).getWindowManager()
				.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = this.getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		// Multiplying by 5 and dividing by 5 gives back the whole display width, so 720 stays 720.
		p.width = d.getWidth() * 5 / 5; // 宽度设置为屏幕
		this.getWindow().setAttributes(p); // 设置生效

		setCanceledOnTouchOutside(true);
		// 设置窗口外可取消
		// 遍历，设置监听
		for (int listenedItem : listenedItems) {
			// These clicks land in onClick below, which hands the dialog and the view to the
			// listener.
			findViewById(listenedItem).setOnClickListener(this);
		}
	}

	public interface OnWriteClickListener {
		public void OnWriteClickListener(MyDialogWrite myDialog, View v);
	}

	public void setOnWriteClick(OnWriteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.OnWriteClickListener(this, v);
	}

	/**
	 * Picasso shows jiazai while the picture loads and if it fails. This does not record the path
	 * in Constant.pingLunImgPath; the caller keeps that in step.
	 */
	public void showImg(String mPhotoPaths) {
		tuFrame.setVisibility(View.VISIBLE);
		Picasso.with(context).load(mPhotoPaths).placeholder(R.drawable.jiazai)
				.error(R.drawable.jiazai).into(tu);
	}

	public void goneImg() {
		tuFrame.setVisibility(View.GONE);
	}

	public void photoAndCamera(int whichPhotoType, int maxSize, int requestCode) {
		// Starting the picker from the activity sends the selection back to that activity's result
		// handler, not to this dialog.
		PictureSelector
				.create((BicycleRidersVideoVerticalActivity) context)
				.openGallery(whichPhotoType)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
				.maxSelectNum(maxSize)// 最大图片选择数量
				.minSelectNum(0)// 最小选择数量
				.imageFormat(".png")// 拍照保存图片格式方式，随便写
				.isCamera(false).previewImage(true)// 是否可预览照片
				.previewVideo(true)// 是否可预览视频
				.enableCrop(false)// 是否裁剪
				.selectionMode(2)// 多选
				.compress(true)// 是否压缩
				.minimumCompressSize(100)// 图片压缩后小于100kb,不压缩
				.cropCompressQuality(90)// 裁剪压缩质量
				.synOrAsy(true)// 同步true或异步false 压缩
				.freeStyleCropEnabled(true)// 裁剪框是否可拖拽
				.glideOverride(100, 200)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
				.withAspectRatio(3, 2)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
				.hideBottomControls(true)// 是否隐藏uCrop工具栏
				.openClickSound(false)// 是否开启点击声音
				.isGif(true)// 是否显示gif图片
				.videoQuality(1)// 视频录制质量 0 or 1
				.selectionMedia(null)// 是否传入已选图片
				.previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
				.recordVideoSecond(600)// 视频录制秒数
				.forResult(requestCode);// 结果回调onActivityResult code
	}

	/**
	 * Rejects, in this order, empty text, no network and no login; each rejection shows a message
	 * and returns before any request, and a missing login also starts LoginActivity.
	 */
	public void fabu() {
		String sshuruEditText = shuruEditText.getText().toString();
		if (Validation.StrisNull(sshuruEditText)) {
			T.showShort(context, "评论不能为空哦！");
			return;
		}
		if (!MyApplication.isNetworkAvailable(context)) {
			T.showShort(context, "请检查您的网络!");
			return;
		}
		if (MyApplication.checkUser() == false) {
			T.showShort(context, "请先登录!");
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
			return;
		}
		UserInfo userDto = MyApplication.getUserInfo();
		String accToken = userDto.getAccToken();
		String userId = userDto.getUserId();
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", accToken);
		params.put("userid", userId);
		// Constant.shipinId supplies the thread id and has to be filled before sending.
		params.put("ThreadId", Constant.shipinId);
		params.put("PostMessage", sshuruEditText);

		String url = Constant.SaveThreadComment;
		// A biaoshi of "2" adds PostId and switches to SaveThreadComment2; every other value, "1"
		// included, posts to SaveThreadComment. equals is called on biaoshi, so it cannot be null.
		if (Constant.biaoshi.equals("2")) {
			params.put("PostId", Constant.postid);
			url = Constant.SaveThreadComment2;
			
		} else if (Constant.biaoshi.equals("1")) {
			url = Constant.SaveThreadComment;
		}

		PostFormBuilder post = OkHttpUtils.post().url(url);
		// The file part named mFile is added only when a path is set, with the whole path used as
		// its file name.
		if (!Validation.StrisNull(Constant.pingLunImgPath)) {
			File file = new File(Constant.pingLunImgPath);
			post.addFile("mFile", Constant.pingLunImgPath, file);
		}

		// The request runs asynchronously; the callback below handles the reply after fabu has
		// returned.
		post.params(params)
				.build().execute(new MyStringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						// Nothing is cleared on failure, so the user can resend the same text and
						// picture.
						T.showShort(context, "评论失败!");
					}

					@Override
					public void onResponse(String response, int id) {

						// The reply has to be JSON with a status object holding code and desc.
						JSONObject jsonObject = JSONObject.fromObject(response);
						JSONObject jb = jsonObject.getJSONObject("status");
						if (jb != null) {
							String code = jb.get("code").toString();
							final String desc = jb.get("desc").toString();
							// Code "0" runs on the UI thread: it clears the picture path, reloads
							// the count and list held statically by
							// BicycleRidersVideoVerticalActivity, and closes the dialog.
							if (code.equals("0")) {
								UIThreadUtil.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										T.showShort(context, "评论成功!");
										Constant.pingLunImgPath = "";
										BicycleRidersVideoVerticalActivity
												.getCommentNums();
										BicycleRidersVideoVerticalActivity.myDialog
												.onRefresh();
										dismiss();
									}
								});

							} else if(code.equals("10")){
								// Code "10" repeats the "0" handling after calling
								// MyApplication.showDialog with "10".
								UIThreadUtil.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										MyApplication.showDialog(getContext(), "10");
										T.showShort(context, "评论成功!");
										Constant.pingLunImgPath = "";
										BicycleRidersVideoVerticalActivity
												.getCommentNums();
										BicycleRidersVideoVerticalActivity.myDialog
												.onRefresh();
										dismiss();
									}
								});
								
							}else{
								// Other codes only show the server's desc; the dialog stays open
								// with its input.
								T.showShort(context, desc);
							}
						}
					}
				});
	}

	/**
	 * validateReponse always returns true, so status checking happens only inside
	 * parseNetworkResponse.
	 */
	abstract class MyStringCallback extends Callback<String> {

		@Override
		public String parseNetworkResponse(Response response, int id)
				throws Exception {
			if (response.code() >= 200 && response.code() < 300) {
				return response.body().string();
			} else {
				// A 404, for example, produces "code is:404" with the body on the next line, and
				// the exception surfaces in onError.
				throw new Exception("code is:" + response.code() + "\n"
						+ response.body().string());
			}
		}

		@Override
		public boolean validateReponse(Response response, int id) {
			return true;
		}
	}

}
