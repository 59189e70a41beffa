/*
 * Generic host activity that shows one fragment chosen by class name. start() stores the
 * fragment's class name under "to" along with any extras. onCreate creates the fragment by
 * reflection, gives it the intent extras plus a "from" entry as its arguments, and adds it under
 * the tag "one". The fragment class needs a public no-argument constructor; any failure is printed
 * and leaves the container empty. Pressing back removes the tagged fragment and finishes the
 * activity.
 */
package jo.android.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvenor.jo_library.R;

/**
 * default implement fragment activity.
 */
public class JoFragmentActivity extends BaseActivity {
    private String fragmentTag = "one";
    private FrameLayout mContainer;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity, true);
        // On recreation the fragment manager restores the fragment itself, so adding another would
        // duplicate it.
        if (savedInstanceState != null) {
            return;
        }
        String to = getIntent().getStringExtra("to");
        try {
            Fragment fragment = (Fragment) Class.forName(to).newInstance();
            // Put into the intent before getExtras, so the fragment's arguments include it.
            getIntent().putExtra("from", JoFragmentActivity.class.getSimpleName());
            fragment.setArguments(getIntent().getExtras());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment, fragmentTag);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(fragmentTag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentByTag != null) {
            transaction.remove(fragmentByTag);
        }
        transaction.commit();
        finish();
    }
    
    /**
     * start FragmentActivity
     *
     * @param context  已知context非空
     * @param fragment 要显示的fragment类
     */
    public static void start(Context context, Class<? extends BaseFragment> fragment, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(context, JoFragmentActivity.class);
        intent.putExtra("to", fragment.getName());
        // If an instance is already in the task, CLEAR_TOP clears the activities above it instead
        // of stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
