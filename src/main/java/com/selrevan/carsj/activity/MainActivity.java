/*
 * Runs the app's main screen. onCreate registers a local broadcast receiver, starts the
 * ShareInstall SDK and inflates the layout. It then wires the bottom panel, shows the "视频" tab,
 * and offers a download link when Constant.VersionCode is newer than the installed version name. A
 * tab click is mapped from a bit in its type value to a tag; setTabSelection opens a transaction
 * that switchFragment fills by detaching the current fragment and attaching or adding the target,
 * then commits once and records currFragTag. Static fields fragmentManager, currFragTag and
 * mainActivity expose this state, GSYVideoManager playback follows the lifecycle, and the back key
 * exits only on a second press within three seconds.
 */
package com.selrevan.carsj.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.fragment.BaseFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.selrevan.carsj.jpush.MyReceiver;
import com.selrevan.carsj.ui.BottomControlPanel;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.sh.sdk.shareinstall.ShareInstall;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Hosts the bottom-tab fragments and swaps them by tag, using one pending transaction at a time.
 * mainActivity points at the latest instance that was not launched with the brought-to-front flag.
 */
public class MainActivity extends FragmentActivity implements
        BottomControlPanel.BottomPanelCallback {
    public BottomControlPanel bottomPanel = null;
    /**
     * Static and public; it is assigned in onCreate just before the first setTabSelection call,
     * which reads it through the class name, so tab selection cannot run earlier.
     */
    public static FragmentManager fragmentManager;
    /**
     * The single open transaction: ensureTransaction reuses it, and commitTransactions commits it
     * and sets it to null, but only when it holds operations.
     */
    private FragmentTransaction fragmentTransaction = null;
    private ImageView homeIvBg;

    /**
     * Tag of the last committed tab; switchFragment compares against it to ignore reselects, and
     * onStop resets it to the empty string.
     */
    public static String currFragTag = "";
    /**
     * This field and fragmentMgr cache the reflective lookups of
     * invokeFragmentManagerNoteStateNotSaved, so later calls invoke directly without searching
     * again.
     */
    private Method noteStateNotSavedMethod;
    private Object fragmentMgr;
    private String[] activityClassName = { "MainActivity" };
    public static MainActivity mainActivity;

    /**
     * Fragment from the most recent getFragment call; onActivityResult forwards unhandled request
     * codes to it.
     */
    Fragment currentFragment;
    private AlertView mAlertViewExt;

    /**
     * 注册极光推送 start
     */
    public static boolean isForeground; // 极光推送
    private MyReceiver mMessageReceiver;
    /**
     * Set by the first back press and cleared by mHandler three seconds later; a second press
     * while it is true ends the process.
     */
    private static boolean isExit; // 退出程序标识
    /**
     * Every message it handles just clears isExit; onBackKeyDown posts one delayed by 3000 ms.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            isExit = false;
        }
    };



    /**
     * Only broadcasts with this action reach the receiver registered in registerMessageReceiver.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.selrevan.carsj.MESSAGE_RECEIVED_ACTION";
    /**
     * The receiver is registered with LocalBroadcastManager, so only broadcasts sent through that
     * manager in this app's process can reach it; onDestroy unregisters the same instance.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,filter);
    }
    /**
     * 注册极光推送 end
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        MyApplication.log("MainActivity", "OnCreate:", "设备号:" + AppUtils.getUniquePsuedoID());

        // Runs before the try block, so mMessageReceiver is set even when onCreate returns early,
        // and the unregister in onDestroy has a receiver to remove.
        registerMessageReceiver(); // 注册极光推送

        // 仅在主进程中初始化
        boolean mainProcess = isMainProcess();
        // Only the SDK initialisation is limited to the main process; reportRegister below runs in
        // every process that creates this activity.
        if (mainProcess)
        {
            ShareInstall.getInstance().init(getApplicationContext());
        }
        ShareInstall.getInstance().reportRegister();

        try {
            // Any exception from here through the first tab selection is logged and ends onCreate
            // early, which also skips the version check.
            setContentView(R.layout.activity_main);
            // 被带到前台的实例直接结束
            if (!((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
                mainActivity = this;
            } else {
                // Returning straight after finish() skips UI setup, tab selection and the version
                // check for this instance, and leaves mainActivity pointing at the earlier one.
                finish();
                return;
            }
            initUI();
            // Must come before setDefaultFirstFragment, because setTabSelection begins its
            // transaction on this static manager.
            fragmentManager = getSupportFragmentManager();
            setDefaultFirstFragment("视频");
        } catch (Exception e) {
            Log.e("onCreate:","出了问题");
            return;
        }

        /**
         * 版本更新
         */

        try {
            // A negative result means the installed version is lower. For example, "1.2" against
            // "1.10" compares 2 with 10 as numbers and returns -1, so the dialog appears. A part
            // that is not a number throws NumberFormatException; the surrounding catch swallows
            // it, and no dialog is shown.
            if (compareVersion(AppUtils.getVersionName(this),Constant.VersionCode)  < 0) {  //true 为有更新

                mAlertViewExt = new AlertView("提示", "有新版本是否前往升级？", "取消",
                        null, new String[] { "前往" }, this, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {

                                // Position 0 is the "前往" button, the only entry in the others
                                // array.
                                if (position == 0) {

                                    final Intent intent;
                                    try {

                                        // Opens Constant.DownLoad with ACTION_VIEW, so whichever
                                        // app handles that URI shows the download.
                                        Uri data = Uri.parse(Constant.DownLoad);
                                        intent = new Intent("android.intent.action.VIEW",
                                                data);
                                        startActivity(intent);
                                    } catch (SecurityException e) {
                                    }
                                }
                            }
                        });
                mAlertViewExt.show();
            }
        }catch (Exception e ){

        }

    }




    /**
     * Finds this process's pid among the running processes and compares that process's name with
     * the package name, which is the main process's default name; if the pid is not listed, it
     * returns false.
     */
    public boolean isMainProcess()
    {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return getApplicationInfo().packageName.equals(processInfo.processName);
            }
        }
        return false;
    }
    /**
     * Registers this activity as the panel's callback, so tab clicks arrive in onBottomPanelClick.
     */
    private void initUI() {

        bottomPanel = findViewById(R.id.bottom_layout);
        if (bottomPanel != null) {
            bottomPanel.initBottomPanel();
            bottomPanel.setBottomCallback(this);
        }
    }

    /**
     * 底部菜单回调
     *
     * @param type
     */
    @Override
    public void onBottomPanelClick(int type) {
        String tabSelection = "";

        // Bits are tested in the order 1, 8, 2, 4, 0x10, and the first match wins. For example,
        // type 0x0A (8|2) selects "任务". With no matching bit, the tag stays empty.
        if ((type & 1) != 0) // 视频
            tabSelection = "视频";
        else if ((type & 8) != 0) // 任务
            tabSelection = "任务";
        else if ((type & 2) != 0) // 车友圈
            tabSelection = "车友圈";
        else if ((type & 4) != 0) // 发布
            tabSelection = "发布";
        else if ((type & 0x10) != 0) // 我的
            tabSelection = "我的";


        // Releases every GSY player after the switch, so playback started in the tab just left
        // stops.
        setTabSelection(tabSelection);
        // 停止所有gsyplay
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Selects the tab, then marks the panel's default button as checked; called at start-up and
     * for request code 888.
     */
    public void setDefaultFirstFragment(String defaultTag) {
        setTabSelection(defaultTag);

        bottomPanel.defaultBtnChecked();
    }

    /**
     * Same as setDefaultFirstFragment but checks the news button; onActivityResult uses it with
     * "任务" for codes 999 and 555.
     */
    public void setNewsFragment(String defaultTag) {

        setTabSelection(defaultTag);

        bottomPanel.NewsBtnChecked();
    }

    /**
     * Commits and records the tag only when operations were queued. If switchFragment queued
     * nothing, currFragTag and the pending transaction both stay as they were.
     */
    private void commitTransactions(String tag) {
        if (fragmentTransaction != null && !fragmentTransaction.isEmpty()) {
            fragmentTransaction.commit();
            currFragTag = tag;
            fragmentTransaction = null;
        }
    }

    /**
     * Opens a transaction with a fade transition only when none is pending. During a tab switch,
     * setTabSelection has already assigned one without that transition, so this returns it
     * unchanged.
     */
    private FragmentTransaction ensureTransaction() {
        if (fragmentTransaction == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }

        return fragmentTransaction;
    }

    /**
     * A detached fragment is reattached, and one that was never added is added to the container
     * under the tag; a fragment that is already attached queues nothing.
     */
    private void attachFragment(int layout, Fragment f, String tag) {
        if (f != null) {
            if (f.isDetached()) {
                ensureTransaction();
                fragmentTransaction.attach(f);
            } else if (!f.isAdded()) {
                ensureTransaction();
                fragmentTransaction.add(layout, f, tag);
            }
        }
    }

    /**
     * Returns the fragment already registered under the tag, or builds one through
     * BaseFragment.newInstance. The result is also stored in currentFragment, so after a switch it
     * holds the target tab's fragment.
     */
    public Fragment getFragment(String tag) {
        currentFragment = fragmentManager.findFragmentByTag(tag);

        if (currentFragment == null) {
            currentFragment = BaseFragment.newInstance(this.getApplicationContext(), tag);
        }

        return currentFragment;
    }

    /**
     * Skips null and already detached fragments, so no duplicate detach is queued.
     */
    private void detachFragment(Fragment f) {
        if (f != null && !f.isDetached()) {
            ensureTransaction();
            fragmentTransaction.detach(f);
        }
    }

    /**
     * Reselecting the current tag does nothing. With an empty currFragTag (first launch or after
     * onStop) the fragment shown in the container is detached instead, unless it is the target.
     */
    public void switchFragment(String tag) {
        if (TextUtils.equals(tag, currFragTag)) {
            if (tag.equals("视频"))
            {

            } else if (tag.equals("车型库")) {

            }

            return;
        }

        // 隐藏原选项卡
        if (currFragTag != null && !currFragTag.equals(""))
            detachFragment(getFragment(currFragTag));
        else {
            Fragment shown = fragmentManager.findFragmentById(R.id.fragment_content);
            if (shown != null && !tag.equals(shown.getTag()))
                detachFragment(shown);
        }

        // 显示切换至选项卡
        attachFragment(R.id.fragment_content, getFragment(tag), tag);

        // For example, switching from "视频" to "任务" queues a detach of the "视频" fragment and an add
        // or attach of "任务" in one transaction, and this single commit applies both and records
        // "任务".
        commitTransactions(tag);
    }

    public void setTabSelection(String tab) {
        // Starts a fresh transaction on every call, replacing any uncommitted one left by a switch
        // that queued nothing.
        fragmentTransaction = MainActivity.fragmentManager.beginTransaction();

        // 为父容器赋Frament
        switchFragment(tab);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops all video players whenever the activity leaves the screen.
        GSYVideoManager.releaseAllVideos();
        // Clearing the tag keeps the next selection from being treated as a reselect; that
        // selection then detaches whatever the container shows.
        currFragTag = "";

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When a video is in full-screen window mode, back only leaves that mode.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Uses reflection to call noteStateNotSaved on the object held in the superclass field
     * mFragments, caching both after the first successful lookup; every exception is swallowed.
     */
    private void invokeFragmentManagerNoteStateNotSaved() {
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        try {
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                noteStateNotSavedMethod.invoke(fragmentMgr);
                return;
            }
            Class<?> cls = getClass();
            do {
                cls = cls.getSuperclass();
            } while (!(activityClassName[0].equals(cls.getSimpleName())
                    || activityClassName[1].equals(cls.getSimpleName())));

            Field fragmentMgrField = prepareField(cls, "mFragments");
            if (fragmentMgrField != null) {
                fragmentMgr = fragmentMgrField.get(this);
                noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved");
                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod.invoke(fragmentMgr);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Searches only the given class, not its superclasses, for the declared field and makes it
     * accessible; a null class is reported as NoSuchFieldException.
     */
    private Field prepareField(Class<?> topClass, String currentClassName) throws NoSuchFieldException {
        if (topClass == null) {
            throw new NoSuchFieldException();
        }
        try {
            Field searchField = topClass.getDeclaredField(currentClassName);
            searchField.setAccessible(true);
            return searchField;
        } finally {
            topClass = topClass.getSuperclass();
        }
    }

    /**
     * Walks from the object's class up to, but not including, Object and returns the first
     * declared method with that name and parameter types, private ones included; returns null if
     * none matches.
     */
    private Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                break;
            } catch (Exception e) {
            }
        }
        return method;
    }


    /**
     * The first press shows a toast and schedules mHandler to clear isExit after 3000 ms. A second
     * press inside that window finishes the activity and ends the process with System.exit(0).
     */
    protected void onBackKeyDown() {
        if (!isExit) {
            isExit = true;
            T.showShort(getApplicationContext(), "再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Unless it leaves full screen, the back key goes to the double-press exit and is not
            // passed to super.
            case KeyEvent.KEYCODE_BACK:
                if (GSYVideoManager.backFromWindowFull(this)) {
                    return true;
                }
                onBackKeyDown();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        L.e("main接受到的值:","-:"+requestCode);

        // Codes 999 and 555 switch to "任务" with the news button checked, and 888 returns to "视频";
        // each acts only when result data came back. Any other code is passed to currentFragment.
        if (requestCode == 999) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                bundle.getString("result");
                setNewsFragment("任务");
            }
        }
        else if ( requestCode == 888 ) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                bundle.getString("result");
                setDefaultFirstFragment("视频");
            }
        }
        else if ( requestCode == 555 ){

            if (data != null) {
                 setNewsFragment("任务");
            }

        }
        else {
                currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Compares dot-separated numeric versions part by part and returns -1, 0 or 1. Extra trailing
     * parts count only when one is above zero, so "1.0.0" equals "1.0" and "1.0.1" is greater.
     */
    public static int compareVersion(String version, String otherVersion) {
        if (version.equals(otherVersion))
            return 0;

        String[] versionArr = version.split("\\.");

        String[] otherVersionArr = otherVersion.split("\\.");

        int idx = 0;

        int minLength = Math.min(versionArr.length, otherVersionArr.length);// 取最小长度值

        int diff = 0;

        // Stops at the first part that differs, leaving that difference in diff. For example,
        // "2.3.1" against "2.4" stops at index 1 with diff -1.
        while (idx < minLength

                && (diff = Integer.parseInt(versionArr[idx])- Integer.parseInt(otherVersionArr[idx])) == 0

        ) {

            idx++;

        }

        // 如果已经分出大小，则直接返回
        if (diff != 0) {
            return diff > 0 ? 1 : -1;
        }

        // 未分出大小，则剩余子版本中有大于 0 的一方为大
        for (int i = idx; i < versionArr.length; i++) {
            if (Integer.parseInt(versionArr[i]) > 0) {
                return 1;
            }
        }
        for (int i = idx; i < otherVersionArr.length; i++) {
            if (Integer.parseInt(otherVersionArr[i]) > 0) {
                return -1;
            }
        }

        return 0;
    }
    Dialog mLoginDialog;
    /**
     * Builds the dialog only on the first call, then shows the same instance every time.
     */
    private void showDialog( String message ) {

        if (mLoginDialog == null) {
            initLoginDialog(message);
        }
        mLoginDialog.show();

    }

    private void initLoginDialog( String message ) {

        // Uses the static mainActivity rather than this as its context, so the dialog belongs to
        // whichever instance that field references.
        mLoginDialog = new Dialog(MainActivity.mainActivity, R.style.dialog_bottom_full);
        mLoginDialog.setCanceledOnTouchOutside(false);
        mLoginDialog.setCancelable(true);
        Window window = mLoginDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View view = View.inflate(MainActivity.mainActivity, R.layout.renwu_shouye_layout, null);

        // The close control only dismisses the dialog, and only while it is showing.
        view.findViewById(R.id.closeLin).setOnClickListener(v -> {
            if (mLoginDialog != null && mLoginDialog.isShowing()) {
                mLoginDialog.dismiss();
            }
        });


        // Opens LoginActivity and then dismisses the dialog.
        view.findViewById(R.id.shangcheng).setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));

            if (mLoginDialog != null && mLoginDialog.isShowing()) {
                mLoginDialog.dismiss();
            }
        });


        window.setContentView(view);
        // Sets the size after the content view, so the dialog wraps the inflated layout in both
        // directions.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
