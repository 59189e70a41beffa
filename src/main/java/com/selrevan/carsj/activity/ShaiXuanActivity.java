/*
 * Screen for filtering cars by a price slider and eight groups of toggle buttons. It shows a live
 * count of matching cars and, on demand, opens a list of them. A button click toggles that
 * button's tag in clickLists. onClick then calls result(), which turns the tags into codes in
 * list1..list8, and result() calls tongji(). tongji() joins the slider values and the lists into
 * one comma-separated label and posts it to Constant.PostCarFilter2, then writes the returned
 * count onto the jieguo button. The jieguo button posts the same label to Constant.PostCarFilter,
 * fills the shared Constant.pingpaiLists2 from the reply and starts PingPai2Activity.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.SeekBarPressure;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passing this to setOnClickListener requires the class to be a View.OnClickListener, so every
 * button registered below reaches onClick.
 */
public class ShaiXuanActivity extends BaseActivity {
	/**
	 * Shows the slider's price range as text. Only the range listener and the reset branch of
	 * onClick write to it.
	 */
	private TextView buxian;
	RangeSeekBar seekbar2;// 线型seekBar

	/**
	 * Holds the tags of the selected buttons in the order they were clicked. A tag appears at most
	 * once, because toggleSelected removes it on the second click. result() rebuilds list1..list8 from
	 * this list, so within each field the values keep click order.
	 */
	public List<String> clickLists =new ArrayList<>();//选中项

	private Button jibiefenlei1, jibiefenlei2, jibiefenlei3, jibiefenlei4, jibiefenlei5, jibiefenlei6, jibiefenlei7, jibiefenlei8,
			pailiang1, pailiang2, pailiang3, pailiang4, pailiang5, pailiang6,
			guobie1, guobie2, guobie3, guobie4, guobie5, guobie6, guobie7, guobie8, guobie9,
			biansuxiang1, biansuxiang2,
			nengyuan1, nengyuan2, nengyuan3, nengyuan4, nengyuan5, nengyuan6,
			qudong1, qudong2, qudong3,
			peizhi1, peizhi2, peizhi3, peizhi4, peizhi5, peizhi6, peizhi7,
			zuoweishu1, zuoweishu2, zuoweishu3, zuoweishu4, zuoweishu5, zuoweishu6,
			chongzhi, jieguo;
	SeekBarPressure seekBarPressures;
	private ScrollView scrollView1;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shaixuan_layout);
		setTitle("条件筛选");
		showBackwardView(R.string.notext, true);

		buxian= findViewById(R.id.buxian);
		seekbar2 = findViewById(R.id.seekbar2);
		seekbar2.setTypeface(Typeface.DEFAULT_BOLD);
		seekbar2.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
		seekbar2.setIndicatorTextDecimalFormat("0.00");
		// Starts the thumbs at 0 and 100, the same values leftNum and rightNum start with, so the
		// first label tongji() sends agrees with the slider.
		seekbar2.setValue(0, 100);
		seekbar2.setOnRangeChangedListener(new OnRangeChangedListener() {
			@Override
			public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
				Log.e("停止滑动时的值：", "左:" + String.valueOf(leftValue) + ",右:" + String.valueOf(rightValue));
				// Rounds half up to a whole number before storing, so 12.5 becomes "13" and 12.49
				// becomes "12". Going through String.valueOf gives BigDecimal the float's short
				// decimal form rather than its exact binary value.
				leftNum=new BigDecimal(String.valueOf(leftValue)).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
				rightNum=new BigDecimal(String.valueOf(rightValue)).setScale(0, BigDecimal.ROUND_HALF_UP).toString();

				// Scale 0 leaves no decimal point in the string, so parseInt can read it.
				int left =Integer.parseInt(leftNum);
				int right =Integer.parseInt(rightNum);
				// Picks the label from the rounded values. For example, 0 and 30 give "30万元以下", 20
				// and 100 give "20万元以上", and 20 and 50 give "20-50万元之间". Any other combination,
				// such as both thumbs at 40, matches no branch and leaves the label unchanged.
				if(left == 0 && right == 100){
					buxian.setText("不限");
				}else if(left == 0 && right ==0){
					buxian.setText("0");
				}else if(left == 100 && right ==100){
					buxian.setText("100万元以上");
				}else if(left > right && left!=0 && left!=100 && right!=0 && right!=100){
					buxian.setText(right+"-"+left+"万元之间");
				}else if(left < right && left!=0 && left!=100 && right!=0 && right!=100){
					buxian.setText(left+"-"+right+"万元之间");
				}else if(left ==0 && right!=100 && right >0){
					buxian.setText(right+"万元以下");
				}else if(right ==100 && left!=0 && left >0){
					buxian.setText(left+"万元以上");
				}
				// Sends the new range together with list1..list8 as they stand, so the button
				// selection is kept while the count refreshes.
				tongji();
			}

			@Override
			public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

			}

			@Override
			public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

			}

		});

		//级别分类
		jibiefenlei1= findViewById(R.id.jibiefenlei1);
		jibiefenlei2= findViewById(R.id.jibiefenlei2);
		jibiefenlei3= findViewById(R.id.jibiefenlei3);
		jibiefenlei4= findViewById(R.id.jibiefenlei4);
		jibiefenlei5= findViewById(R.id.jibiefenlei5);
		jibiefenlei6= findViewById(R.id.jibiefenlei6);
		jibiefenlei7= findViewById(R.id.jibiefenlei7);
		jibiefenlei8= findViewById(R.id.jibiefenlei8);
		// toggleSelected reads each button's tag with getTag().toString(), so every registered
		// button needs a tag in the layout. Only tags handled in result() change the query.
		jibiefenlei1.setOnClickListener(this);
		jibiefenlei2.setOnClickListener(this);
		jibiefenlei3.setOnClickListener(this);
		jibiefenlei4.setOnClickListener(this);
		jibiefenlei5.setOnClickListener(this);
		jibiefenlei6.setOnClickListener(this);
		jibiefenlei7.setOnClickListener(this);
		jibiefenlei8.setOnClickListener(this);

		//排量
		pailiang1= findViewById(R.id.pailiang1);
		pailiang2= findViewById(R.id.pailiang2);
		pailiang3= findViewById(R.id.pailiang3);
		pailiang4= findViewById(R.id.pailiang4);
		pailiang5= findViewById(R.id.pailiang5);
		pailiang6= findViewById(R.id.pailiang6);
		pailiang1.setOnClickListener(this);
		pailiang2.setOnClickListener(this);
		pailiang3.setOnClickListener(this);
		pailiang4.setOnClickListener(this);
		pailiang5.setOnClickListener(this);
		pailiang6.setOnClickListener(this);

		//国别
		guobie1= findViewById(R.id.guobie1);
		guobie2= findViewById(R.id.guobie2);
		guobie3= findViewById(R.id.guobie3);
		guobie4= findViewById(R.id.guobie4);
		guobie5= findViewById(R.id.guobie5);
		guobie6= findViewById(R.id.guobie6);
		guobie7= findViewById(R.id.guobie7);
		guobie8= findViewById(R.id.guobie8);
		guobie9= findViewById(R.id.guobie9);
		guobie1.setOnClickListener(this);
		guobie2.setOnClickListener(this);
		guobie3.setOnClickListener(this);
		guobie4.setOnClickListener(this);
		guobie5.setOnClickListener(this);
		guobie6.setOnClickListener(this);
		guobie7.setOnClickListener(this);
		guobie8.setOnClickListener(this);
		guobie9.setOnClickListener(this);

		//变速箱
		biansuxiang1= findViewById(R.id.biansuxiang1);
		biansuxiang2= findViewById(R.id.biansuxiang2);
		biansuxiang1.setOnClickListener(this);
		biansuxiang2.setOnClickListener(this);

		//能源
		nengyuan1= findViewById(R.id.nengyuan1);
		nengyuan2= findViewById(R.id.nengyuan2);
		nengyuan3= findViewById(R.id.nengyuan3);
		nengyuan4= findViewById(R.id.nengyuan4);
		nengyuan5= findViewById(R.id.nengyuan5);
		nengyuan6= findViewById(R.id.nengyuan6);
		nengyuan1.setOnClickListener(this);
		nengyuan2.setOnClickListener(this);
		nengyuan3.setOnClickListener(this);
		nengyuan4.setOnClickListener(this);
		nengyuan5.setOnClickListener(this);
		nengyuan6.setOnClickListener(this);

		//驱动
		qudong1= findViewById(R.id.qudong1);
		qudong2= findViewById(R.id.qudong2);
		qudong3= findViewById(R.id.qudong3);
		qudong1.setOnClickListener(this);
		qudong2.setOnClickListener(this);
		qudong3.setOnClickListener(this);

		//配置级别
		peizhi1= findViewById(R.id.peizhi1);
		peizhi2= findViewById(R.id.peizhi2);
		peizhi3= findViewById(R.id.peizhi3);
		peizhi4= findViewById(R.id.peizhi4);
		peizhi5= findViewById(R.id.peizhi5);
		peizhi6= findViewById(R.id.peizhi6);
		peizhi7= findViewById(R.id.peizhi7);
		peizhi1.setOnClickListener(this);
		peizhi2.setOnClickListener(this);
		peizhi3.setOnClickListener(this);
		peizhi4.setOnClickListener(this);
		peizhi5.setOnClickListener(this);
		peizhi6.setOnClickListener(this);
		peizhi7.setOnClickListener(this);

		//座位数
		zuoweishu1= findViewById(R.id.zuoweishu1);
		zuoweishu2= findViewById(R.id.zuoweishu2);
		zuoweishu3= findViewById(R.id.zuoweishu3);
		zuoweishu4= findViewById(R.id.zuoweishu4);
		zuoweishu5= findViewById(R.id.zuoweishu5);
		zuoweishu6= findViewById(R.id.zuoweishu6);
		zuoweishu1.setOnClickListener(this);
		zuoweishu2.setOnClickListener(this);
		zuoweishu3.setOnClickListener(this);
		zuoweishu4.setOnClickListener(this);
		zuoweishu5.setOnClickListener(this);
		zuoweishu6.setOnClickListener(this);

		//重置结果
		chongzhi= findViewById(R.id.chongzhi);
		jieguo= findViewById(R.id.jieguo);
		chongzhi.setOnClickListener(this);
		jieguo.setOnClickListener(this);

		scrollView1= findViewById(R.id.scrollView1);
		// Asks for the count of the empty filter, 0-100 with no button codes, so jieguo shows a
		// number as soon as the screen opens.
		tongji();
	}


	/**
	 * Last built label sent to the server. tongji() and the jieguo branch overwrite it, and the
	 * jieguo reply handler reads it when the reply arrives.
	 */
	String result = "";
	/**
	 * Rounded slider values as integer strings. They start at 0 and 100 and go back to those
	 * values on reset.
	 */
	String leftNum = "0";
	String rightNum = "100";
	/**
	 * Codes for the eight button groups, one list per tag letter a..h, filled only by result()
	 * from clickLists.
	 */
	List<String> list1 = new ArrayList<>();
	List<String> list2 = new ArrayList<>();
	List<String> list3 = new ArrayList<>();
	List<String> list4 = new ArrayList<>();
	List<String> list5 = new ArrayList<>();
	List<String> list6 = new ArrayList<>();
	List<String> list7 = new ArrayList<>();
	List<String> list8 = new ArrayList<>();

	@Override
	public void onClick(View v) {
		// Whichever branch runs, the code after the switch also runs, so every click ends in
		// result() and a fresh count request.
		switch (v.getId()) {
			// Even after finish(), the code after the switch still runs for this click.
			case R.id.button_backward:
				finish();
				break;
			case R.id.jibiefenlei1:
				// The second argument only chooses the drawable set: 1, 2, or any other value for
				// the third set. It must match the one passed to showUnselected on reset.
				toggleSelected(jibiefenlei1, 1);
				break;
			case R.id.jibiefenlei2:
				toggleSelected(jibiefenlei2, 1);
				break;
			case R.id.jibiefenlei3:
				toggleSelected(jibiefenlei3, 1);
				break;
			case R.id.jibiefenlei4:
				toggleSelected(jibiefenlei4, 1);
				break;
			case R.id.jibiefenlei5:
				toggleSelected(jibiefenlei5, 1);
				break;
			case R.id.jibiefenlei6:
				toggleSelected(jibiefenlei6, 1);
				break;
			case R.id.jibiefenlei7:
				toggleSelected(jibiefenlei7, 1);
				break;
			case R.id.jibiefenlei8:
				toggleSelected(jibiefenlei8, 1);
				break;
			case R.id.pailiang1:
				toggleSelected(pailiang1, 2);
				break;
			case R.id.pailiang2:
				toggleSelected(pailiang2, 2);
				break;
			case R.id.pailiang3:
				toggleSelected(pailiang3, 2);
				break;
			case R.id.pailiang4:
				toggleSelected(pailiang4, 2);
				break;
			case R.id.pailiang5:
				toggleSelected(pailiang5, 2);
				break;
			case R.id.pailiang6:
				toggleSelected(pailiang6, 2);
				break;
			case R.id.guobie1:
				toggleSelected(guobie1, 1);
				break;
			case R.id.guobie2:
				toggleSelected(guobie2, 1);
				break;
			case R.id.guobie3:
				toggleSelected(guobie3, 1);
				break;
			case R.id.guobie4:
				toggleSelected(guobie4, 1);
				break;
			case R.id.guobie5:
				toggleSelected(guobie5, 1);
				break;
			case R.id.guobie6:
				toggleSelected(guobie6, 1);
				break;
			case R.id.guobie7:
				toggleSelected(guobie7, 1);
				break;
			case R.id.guobie8:
				toggleSelected(guobie8, 1);
				break;
			case R.id.guobie9:
				toggleSelected(guobie9, 1);
				break;
			case R.id.biansuxiang1:
				toggleSelected(biansuxiang1, 2);
				break;
			case R.id.biansuxiang2:
				toggleSelected(biansuxiang2, 2);
				break;
			case R.id.nengyuan1:
				toggleSelected(nengyuan1, 2);
				break;
			case R.id.nengyuan2:
				toggleSelected(nengyuan2, 2);
				break;
			case R.id.nengyuan3:
				toggleSelected(nengyuan3, 2);
				break;
			case R.id.nengyuan4:
				toggleSelected(nengyuan4, 2);
				break;
			case R.id.nengyuan5:
				toggleSelected(nengyuan5, 2);
				break;
			case R.id.nengyuan6:
				toggleSelected(nengyuan6, 2);
				break;
			case R.id.qudong1:
				toggleSelected(qudong1, 2);
				break;
			case R.id.qudong2:
				toggleSelected(qudong2, 2);
				break;
			case R.id.qudong3:
				toggleSelected(qudong3, 2);
				break;
			case R.id.peizhi1:
				toggleSelected(peizhi1, 2);
				break;
			case R.id.peizhi2:
				toggleSelected(peizhi2, 2);
				break;
			case R.id.peizhi3:
				toggleSelected(peizhi3, 2);
				break;
			case R.id.peizhi4:
				toggleSelected(peizhi4, 2);
				break;
			case R.id.peizhi5:
				toggleSelected(peizhi5, 2);
				break;
			case R.id.peizhi6:
				toggleSelected(peizhi6, 2);
				break;
			case R.id.peizhi7:
				toggleSelected(peizhi7, 2);
				break;
			case R.id.zuoweishu1:
				toggleSelected(zuoweishu1, 2);
				break;
			case R.id.zuoweishu2:
				toggleSelected(zuoweishu2, 2);
				break;
			case R.id.zuoweishu3:
				toggleSelected(zuoweishu3, 2);
				break;
			case R.id.zuoweishu4:
				toggleSelected(zuoweishu4, 2);
				break;
			case R.id.zuoweishu5:
				toggleSelected(zuoweishu5, 2);
				break;
			case R.id.zuoweishu6:
				toggleSelected(zuoweishu6, 2);
				break;
			case R.id.chongzhi:
				// Restores the unselected look using the same drawable set numbers that the toggle
				// branches pass to toggleSelected.
				showUnselected(jibiefenlei1, 1);
				showUnselected(jibiefenlei2, 1);
				showUnselected(jibiefenlei3, 1);
				showUnselected(jibiefenlei4, 1);
				showUnselected(jibiefenlei5, 1);
				showUnselected(jibiefenlei6, 1);
				showUnselected(jibiefenlei7, 1);
				showUnselected(jibiefenlei8, 1);
				showUnselected(pailiang1, 2);
				showUnselected(pailiang2, 2);
				showUnselected(pailiang3, 2);
				showUnselected(pailiang4, 2);
				showUnselected(pailiang5, 2);
				showUnselected(pailiang6, 2);
				showUnselected(guobie1, 1);
				showUnselected(guobie2, 1);
				showUnselected(guobie3, 1);
				showUnselected(guobie4, 1);
				showUnselected(guobie5, 1);
				showUnselected(guobie6, 1);
				showUnselected(guobie7, 1);
				showUnselected(guobie8, 1);
				showUnselected(guobie9, 1);
				showUnselected(biansuxiang1, 2);
				showUnselected(biansuxiang2, 2);
				showUnselected(nengyuan1, 2);
				showUnselected(nengyuan2, 2);
				showUnselected(nengyuan3, 2);
				showUnselected(nengyuan4, 2);
				showUnselected(nengyuan5, 2);
				showUnselected(nengyuan6, 2);
				showUnselected(qudong1, 2);
				showUnselected(qudong2, 2);
				showUnselected(qudong3, 2);
				showUnselected(peizhi1, 2);
				showUnselected(peizhi2, 2);
				showUnselected(peizhi3, 2);
				showUnselected(peizhi4, 2);
				showUnselected(peizhi5, 2);
				showUnselected(peizhi6, 2);
				showUnselected(peizhi7, 2);
				showUnselected(zuoweishu1, 2);
				showUnselected(zuoweishu2, 2);
				showUnselected(zuoweishu3, 2);
				showUnselected(zuoweishu4, 2);
				showUnselected(zuoweishu5, 2);
				showUnselected(zuoweishu6, 2);
				// Puts the state back to the empty filter. clickLists is cleared last, and the
				// result() call after the switch then rebuilds empty lists and requests the count
				// for 0-100 with no codes.
				leftNum = "0";
				rightNum = "100";
				result = "";
				list1.clear();
				list2.clear();
				list3.clear();
				list4.clear();
				list5.clear();
				list6.clear();
				list7.clear();
				list8.clear();
				seekbar2.setValue(0, 100);
				buxian.setText("不限");
				clickLists.clear();
				break;
			case R.id.jieguo:
				// Builds the label the same way tongji() does: the price range, then each list's
				// codes joined by "-", with "," after every field but the last. For example, 10-30
				// with list1 ["8","10"] and list2 ["1"] gives "10-30,8-10,1,,,,,,".
				result = leftNum + "-" + rightNum + ",";
				if (list1.size() > 0) {
					String ss = "";
					for (int i = 0; i < list1.size(); i++) {
						String str = list1.get(i) + "-";
						ss = ss + str;
					}
					// Drops the trailing "-" left by the loop. The list is non-empty here, so the
					// string holds at least one code and its dash.
					ss = ss.substring(0, ss.length() - 1);
					result = result + ss + ",";
				} else {
					result = result + ",";
				}
				if (list2.size() > 0) {
					String ss = "";
					for (int i = 0; i < list2.size(); i++) {
						String str = list2.get(i) + "-";
						ss = ss + str;
					}
					ss = ss.substring(0, ss.length() - 1);
					result = result + ss + ",";
				} else {
					result = result + ",";
				}
				if (list3.size() > 0) {
					String ss = "";
					for (int i = 0; i < list3.size(); i++) {
						String str = list3.get(i) + "-";
						ss = ss + str;
					}
					ss = ss.substring(0, ss.length() - 1);
					result = result + ss + ",";
				} else {
					result = result + ",";
				}
				if (list4.size() > 0) {
					String ss = "";
					for (int i = 0; i < list4.size(); i++) {
						String str = list4.get(i) + "-";
						ss = ss + str;
					}
					ss = ss.substring(0, ss.length() - 1);
					result = result + ss + ",";
				} else {
					result = result + ",";
				}
				if (list5.size() > 0) {
					String ss = "";
					for (int i = 0; i < list5.size(); i++) {
						String str = list5.get(i) + "-";
						ss = ss + str;
					}
					ss = ss.substring(0, ss.length() - 1);
					result = result + ss + ",";
				} else {
					result = result + ",";
				}
				if (list6.size() > 0) {
					String ss = "";
					for (int i = 0; i < list6.size(); i++) {
						String str = list6.get(i) + "-";
						ss = ss + str;
					}
					ss = ss.substring(0, ss.length() - 1);
					result = result + ss + ",";
				} else {
					result = result + ",";
				}
				if (list7.size() > 0) {
					String ss = "";
					for (int i = 0; i < list7.size(); i++) {
						String str = list7.get(i) + "-";
						ss = ss + str;
					}
					ss = ss.substring(0, ss.length() - 1);
					result = result + ss + ",";
				} else {
					result = result + ",";
				}
				if (list8.size() > 0) {
					String ss = "";
					for (int i = 0; i < list8.size(); i++) {
						String str = list8.get(i) + "-";
						ss = ss + str;
					}
					ss = ss.substring(0, ss.length() - 1);
					// The last field gets no trailing comma, and nothing is added when list8 is
					// empty, so the empty filter reads 0-100 followed by eight commas.
					result = result + ss;
				}
				L.e("==result==" + result);



				// When offline, no request is sent and only the error toast appears.
				if (MyApplication.isNetworkAvailable(ShaiXuanActivity.this)) {
					// Without a cached UserInfo, the token and user id are sent as empty strings.
					UserInfo userInfo = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
					String accToken = "";
					String userId = "";

					if (userInfo != null) {
						accToken = userInfo.getAccToken();
						userId = userInfo.getUserId();
					}
					// The filter travels as a nested "data" object, always asking for page "1",
					// next to the token, user id and platform.
					Map<String,Object> data=new HashMap<>();
					data.put("page","1");
					data.put("label",result);

					Map<String,Object> params=new HashMap<>();
					params.put("token",accToken);
					params.put("userid",userId);
					params.put("platform",Constant.platform);
					params.put("data",data);

					// This request goes to PostCarFilter for the car rows, while tongji() uses
					// PostCarFilter2 for the count.
					JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.PostCarFilter,new JSONObject(params), new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {

							Log.e("TAG",response.toString());

							// Set only after every row has been read, and the finally block uses
							// it to choose between opening the list and showing an error.
							boolean loaded = false;
							try {
								if (response != null) {
									// org.json's getJSONObject and getJSONArray throw when a key
									// is missing, so a malformed reply lands in the catch and ends
									// in the error toast.
									JSONObject jsonStatus = response.getJSONObject("status");
									if(jsonStatus != null){
										String code=jsonStatus.get("code").toString();
										String desc=jsonStatus.get("desc").toString();
										if(code.equals("0")){
											JSONObject jsonResult = response.getJSONObject("result");
											JSONArray jsonRows = jsonResult.getJSONArray("rows");
											if (jsonRows != null) {
												// The shared list is replaced only when the status
												// code is "0" and rows are present. Otherwise
												// PingPai2Activity is not opened.
												Constant.pingpaiLists2.clear();
												for (int i = 0; i < jsonRows.length(); i++) {
													JSONObject data = jsonRows.getJSONObject(i);
													String SeriesName = data.get("SeriesName").toString();
													String SeriesId = data.get("SeriesId").toString();
													String FullPath = data.get("FullPath_100x75").toString();
													String FullPath2 = data.get("FullPath_160x120").toString();
													String BrandName = data.get("BrandName").toString();
													String ImgCount = data.get("ImgCount").toString();
													String MainImg = data.get("MainImg").toString();
													String strDisplacement = data.get("strDisplacement").toString();
													String StrLevel = data.get("StrLevel").toString();
													String StrPrice = data.get("StrPrice").toString();
													PingPaiModelItem pingPaiModelItem = new PingPaiModelItem(SeriesName, FullPath, SeriesId, ImgCount, MainImg, strDisplacement, StrLevel, StrPrice, BrandName, FullPath2);
													Constant.pingpaiLists2.add(pingPaiModelItem);
												}
												loaded = true;
											}
										}
									}
								}
							} catch (Exception e) {
								L.e(e.getMessage());
							} finally {
								// Runs after the catch as well, so every reply either opens
								// PingPai2Activity or shows the error toast.
								if (loaded) {
									Intent intent = new Intent(ShaiXuanActivity.this, PingPai2Activity.class);
									// Reads the result field when the reply arrives. By then the
									// result() call after the switch has rebuilt it from the same
									// lists, unless the user changed the selection while the
									// request was pending.
									intent.putExtra("result", result);
									// Passes on jieguo's current text, which tongji() sets to the
									// count sentence once a count reply with code "0" has come
									// back.
									intent.putExtra("titleName", jieguo.getText().toString());
									startActivity(intent);
								} else {
									T.showShort(ShaiXuanActivity.this, R.string.generic_error);
								}
							}


						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							// A failed request only shows this toast, and the screen stays as it
							// is.
							T.showShort(ShaiXuanActivity.this, "网络不给力，请稍后重试！");

						}
					});
					// Both requests in this class carry the same tag in the shared Volley queue.
					jsonObjectRequest.setTag("getVideoList");
					VolleySingleton.getVolleySingleton(ShaiXuanActivity.this).addToRequestQueue(jsonObjectRequest);
				} else {
					T.showShort(ShaiXuanActivity.this, R.string.generic_error);
				}



				break;
			default:
				break;
		}


		// Joins the selected tags with a trailing comma for the log only, so "a2" then "b1" logs
		// "a2,b1,".
		String AA = "";

		if (clickLists.size() > 0) {
			for (int s = 0; s < clickLists.size(); s++) {
				AA = AA + clickLists.get(s) + ",";
			}
		}

		L.e("===" + AA);


		// Rebuilds the lists from clickLists and refreshes the count after every click.
		result();


	}

	/**
	 * Maps the tags in clickLists to server codes in list1..list8, keeping click order within each
	 * list, then calls tongji() to send the new label.
	 */
	public void result() {

		// Clearing first makes each pass depend on clickLists alone, so a deselected tag leaves no
		// code behind.
		result = "";
		list1.clear();
		list2.clear();
		list3.clear();
		list4.clear();
		list5.clear();
		list6.clear();
		list7.clear();
		list8.clear();

		for (int i = 0; i < clickLists.size(); i++) {
			// The tag's letter chooses the list and its digit chooses the code. A tag not listed
			// here matches no case and adds nothing, though it stays in clickLists.
			switch (clickLists.get(i)) {
				case "a1":
					list1.add("a");

					break;
				case "a2":
					list1.add("8");

					break;
				case "a3":
					list1.add("7");

					break;
				case "a4":
					list1.add("9");

					break;
				case "a5":
					list1.add("10");

					break;
				case "a6":
					list1.add("11");

					break;
				case "a7":
					list1.add("12");

					break;
				case "a8":
					list1.add("13");

					break;
				case "b1":
					list2.add("1");

					break;
				case "b2":
					list2.add("2");

					break;
				case "b3":
					list2.add("3");

					break;
				case "b4":
					list2.add("4");

					break;
				case "b5":
					list2.add("5");

					break;
				case "b6":
					list2.add("6");

					break;
				case "c1":
					list3.add("1");


					break;
				case "c2":
					list3.add("2");


					break;
				case "c3":
					list3.add("3");


					break;
				case "c4":
					list3.add("4");


					break;
				case "c5":
					list3.add("5");


					break;
				case "c6":
					list3.add("6");


					break;
				case "c7":
					list3.add("7");


					break;
				case "c8":
					list3.add("8");


					break;
				case "c9":
					list3.add("999");


					break;
				case "d1":
					list4.add("1");

					break;
				case "d2":
					list4.add("2");


					break;
				case "e1":
					list5.add("1");


					break;
				case "e2":
					list5.add("2");


					break;
				case "e3":
					list5.add("3");


					break;
				case "e4":
					list5.add("4");


					break;
				case "e5":
					list5.add("5");


					break;
				case "e6":
					list5.add("6");


					break;
				case "f1":
					list6.add("1");

					break;
				case "f2":
					list6.add("2");

					break;
				case "f3":
					list6.add("3");


					break;
				case "g1":
					list7.add("1");

					break;
				case "g2":
					list7.add("2");

					break;
				case "g3":
					list7.add("3");

					break;
				case "g4":
					list7.add("4");

					break;
				case "g5":
					list7.add("5");

					break;
				case "g6":
					list7.add("6");

					break;
				case "g7":
					list7.add("7");

					break;
				case "h1":
					list8.add("1");

					break;
				case "h2":
					list8.add("2");

					break;
				case "h3":
					list8.add("3");

					break;
				case "h4":
					list8.add("4");

					break;
				case "h5":
					list8.add("5");

					break;
				case "h6":
					list8.add("6");

					break;
			}
		}
		// The count request always follows the rebuild, so it sees the lists just built.
		tongji();


	}

	/**
	 * Builds the label from leftNum, rightNum and list1..list8 in the same format as the jieguo
	 * branch, stores it in result, and posts it to PostCarFilter2 to get the match count.
	 */
	public void tongji() {
		result = leftNum + "-" + rightNum + ",";
		if (list1.size() > 0) {
			String ss = "";
			for (int i = 0; i < list1.size(); i++) {
				String str = list1.get(i) + "-";
				ss = ss + str;
			}
			ss = ss.substring(0, ss.length() - 1);
			result = result + ss + ",";
		} else {
			result = result + ",";
		}
		if (list2.size() > 0) {
			String ss = "";
			for (int i = 0; i < list2.size(); i++) {
				String str = list2.get(i) + "-";
				ss = ss + str;
			}
			ss = ss.substring(0, ss.length() - 1);
			result = result + ss + ",";
		} else {
			result = result + ",";
		}
		if (list3.size() > 0) {
			String ss = "";
			for (int i = 0; i < list3.size(); i++) {
				String str = list3.get(i) + "-";
				ss = ss + str;
			}
			ss = ss.substring(0, ss.length() - 1);
			result = result + ss + ",";
		} else {
			result = result + ",";
		}
		if (list4.size() > 0) {
			String ss = "";
			for (int i = 0; i < list4.size(); i++) {
				String str = list4.get(i) + "-";
				ss = ss + str;
			}
			ss = ss.substring(0, ss.length() - 1);
			result = result + ss + ",";
		} else {
			result = result + ",";
		}
		if (list5.size() > 0) {
			String ss = "";
			for (int i = 0; i < list5.size(); i++) {
				String str = list5.get(i) + "-";
				ss = ss + str;
			}
			ss = ss.substring(0, ss.length() - 1);
			result = result + ss + ",";
		} else {
			result = result + ",";
		}
		if (list6.size() > 0) {
			String ss = "";
			for (int i = 0; i < list6.size(); i++) {
				String str = list6.get(i) + "-";
				ss = ss + str;
			}
			ss = ss.substring(0, ss.length() - 1);
			result = result + ss + ",";
		} else {
			result = result + ",";
		}
		if (list7.size() > 0) {
			String ss = "";
			for (int i = 0; i < list7.size(); i++) {
				String str = list7.get(i) + "-";
				ss = ss + str;
			}
			ss = ss.substring(0, ss.length() - 1);
			result = result + ss + ",";
		} else {
			result = result + ",";
		}
		if (list8.size() > 0) {
			String ss = "";
			for (int i = 0; i < list8.size(); i++) {
				String str = list8.get(i) + "-";
				ss = ss + str;
			}
			ss = ss.substring(0, ss.length() - 1);
			result = result + ss;
		}
		L.e("==result==" + result);

		// When offline, only the error toast appears, and jieguo keeps its previous text.
		if (MyApplication.isNetworkAvailable(ShaiXuanActivity.this)) {
			UserInfo userInfo = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
			String accToken = "";
			String userId = "";

			// Without a cached UserInfo, empty strings are sent as the token and user id.
			if (userInfo != null) {
				accToken = userInfo.getAccToken();
				userId = userInfo.getUserId();
			}
			Map<String,Object> data=new HashMap<>();
			data.put("page","1");
			data.put("label",result);

			Map<String,Object> params=new HashMap<>();
			params.put("token",accToken);
			params.put("userid",userId);
			params.put("platform",Constant.platform);
			params.put("data",data);

			// 只记录筛选数据，不记录token
			Log.e("TAG",new JSONObject(data).toString());

			// The reply's "result" is read as the count, so this endpoint is expected to return a
			// value and not rows.
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.PostCarFilter2,new JSONObject(params), new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {

					Log.e("TAG",response.toString());

					try {
						if (response != null) {
							JSONObject jsonStatus = response.getJSONObject("status");
							if (jsonStatus != null) {
								String code = jsonStatus.get("code").toString();
								String desc = jsonStatus.get("desc").toString();
								if (code.equals("0")) {
									// This local result shadows the field, so the count never
									// overwrites the label kept in the field.
									String result = response.get("result").toString();
									Log.e("@@result@@",result.toString());
									// Only a status code of "0" updates the text. Any other code,
									// or a missing key caught below, leaves the previous count
									// shown.
									jieguo.setText("有" + result + "款车符合要求");
								}
							}
						}
					} catch (Exception e) {
						L.e(e.getMessage());
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {

					T.showShort(ShaiXuanActivity.this, "网络不给力，请稍后重试！");

				}
			});
			jsonObjectRequest.setTag("getVideoList");
			VolleySingleton.getVolleySingleton(ShaiXuanActivity.this).addToRequestQueue(jsonObjectRequest);
		} else {
			T.showShort(ShaiXuanActivity.this, R.string.generic_error);
		}


	}

	/**
	 * Flips a button between selected and unselected by its tag. On select it adds the tag to the
	 * end of clickLists with the highlighted look, and on deselect it removes the tag with the
	 * grey look. i picks the drawable set: 1, 2, or any other value for the third set.
	 */
	public void toggleSelected(Button btn, int i) {
		String value = btn.getTag().toString();
		if (clickLists.size() > 0) {
			boolean isContaint = false;
			int containtNum = 0;
			// Scans the whole list and keeps the last matching index. Because a tag is never added
			// twice, that is its only position.
			for (int ss = 0; ss < clickLists.size(); ss++) {
				if (value.equals(clickLists.get(ss))) {
					containtNum = ss;
					isContaint = true;
				}
			}
			if (isContaint == true) {
				btn.setTextColor(getResources().getColor(R.color.colorHui));
				if (i == 1) {
					btn.setBackgroundResource(R.drawable.juxinga);
				} else if (i == 2) {
					btn.setBackgroundResource(R.drawable.juxingaa);
				} else {
					btn.setBackgroundResource(R.drawable.juxingaaa);
				}
				// containtNum is an int, so this calls List.remove(int) and deletes by position,
				// not by value.
				clickLists.remove(containtNum);
			} else {
				btn.setTextColor(getResources().getColor(R.color.color1));
				if (i == 1) {
					btn.setBackgroundResource(R.drawable.juxingl);
				} else if (i == 2) {
					btn.setBackgroundResource(R.drawable.juxingll);
				} else {
					btn.setBackgroundResource(R.drawable.juxinglll);
				}
				clickLists.add(value);
			}

		} else {
			// An empty list cannot hold the tag, so this branch does the same as the add branch
			// above.
			btn.setTextColor(getResources().getColor(R.color.color1));
			if (i == 1) {
				btn.setBackgroundResource(R.drawable.juxingl);
			} else if (i == 2) {
				btn.setBackgroundResource(R.drawable.juxingll);
			} else {
				btn.setBackgroundResource(R.drawable.juxinglll);
			}
			clickLists.add(value);
		}
	}

	// 恢复按钮的未选中样式
	public void showUnselected(Button btna, int ia) {
		// Changes only the look. clickLists is not touched, so the reset branch clears it
		// separately.
		btna.setTextColor(getResources().getColor(R.color.colorHui));
		if (ia == 1) {
			btna.setBackgroundResource(R.drawable.juxinga);
		} else if (ia == 2) {
			btna.setBackgroundResource(R.drawable.juxingaa);
		} else {
			btna.setBackgroundResource(R.drawable.juxingaaa);
		}
	}

	/**
	 * Closes the screen on the back key and returns false without calling super. Other keys go to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/* 如果按返回键 */
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		/* 按其他键则不会取消显示 */
		return super.onKeyDown(keyCode, event);
	}

}
