/*
 * Screen for the publish tab, where two image buttons both open PhotoCameraActivity. The ps button
 * passes "name" as "1" and the select button passes "2", but only for a logged-in user; anyone
 * else gets a toast asking them to log in. onResume records this tab in MainActivity's static
 * currFragTag.
 */
package com.selrevan.carsj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.PhotoCameraActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.ui.ProgressHUD;
import com.selrevan.carsj.util.T;

/*
* 发布
* */
public class PhotographFragment extends BaseFragment {
    private static final String TAG = "PhotographFragment";
    public ProgressHUD mProgressHUD; // 加载图标
    private MainActivity mMainActivity;
    public ImageView ps;
    public ImageView select;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.photograph_layout, container, false);
        Log.d(TAG, "onCreateView---->");
        mMainActivity = (MainActivity) getActivity();
        mFragmentManager = getActivity().getSupportFragmentManager(); // 获取FragmentManager
        ps = v.findViewById(R.id.ps);
        ps.setOnClickListener(listener);
        select = v.findViewById(R.id.select);
        select.setOnClickListener(listener);
        return v;
    }


    /**
     * Sets MainActivity.currFragTag on every resume, not only when the view is first created.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onresume---->");
        //设置当前tag
        MainActivity.currFragTag = "发布";

    }

    /**
     * Shared by both buttons; the login check runs on every tap, before the view id picks the
     * extra.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean b = MyApplication.checkUser();
            if (b) {
                // Ids other than ps and select fall through with no action.
                switch (v.getId()) {
                    case R.id.ps:
                        Intent intent = new Intent(getContext(), PhotoCameraActivity.class);
                        intent.putExtra("name", "1");
                        startActivity(intent);
                        break;
                    case R.id.select:
                        Intent temp = new Intent(getContext(), PhotoCameraActivity.class);
                        temp.putExtra("name", "2");
                        startActivity(temp);
                        break;
                }
            } else {
                T.showShort(mMainActivity,"请登录！");
            }
        }
    };

}
