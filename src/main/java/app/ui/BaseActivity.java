/*
 * Base activity that logs each lifecycle callback, sets up the status bar during creation and
 * keeps a static registry of live instances. onCreate adds a weak reference to itself to the
 * shared activities list, and onDestroy removes that same reference, so an instance is listed only
 * between those two calls. Subclasses can override isStatusBarAdjustable, applyStatusBarMode and
 * onStopHook to change what happens at creation and at stop.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.velvania.app.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarHelper;

public class BaseActivity extends AppCompatActivity {

    public static final String TAG = "BaseActivity";

    /**
     * Shared by every instance. The weak references let a finished activity be garbage-collected
     * even while its entry remains, so get() on an entry may return null.
     */
    public static List<WeakReference<BaseActivity>> activities;

    static {
        activities = new ArrayList<>();
    }

    /**
     * Kept so onDestroy can remove exactly the entry this instance added. WeakReference does not
     * override equals, so a newly built reference to the same activity would not match.
     */
    public WeakReference<BaseActivity> selfRef;
    /**
     * Cleared in onCreate and set in onDestroy; isActivityDestroyed reads it.
     */
    public boolean destroyed = false;

    /**
     * Empty by default. onStop calls it after super.onStop, so subclasses can add work at stop
     * time.
     */
    public void onStopHook() {
    }

    public boolean isActivityDestroyed() {
        return destroyed;
    }

    /**
     * An override that returns false makes initStatusBar skip both the colour change and the mode
     * change.
     */
    public boolean isStatusBarAdjustable() {
        return true;
    }

    public void handleBack() {
        FragmentManager fmgr = getSupportFragmentManager();
        // With more than one back-stack entry this pops the back stack. Otherwise the activity
        // finishes, so the last entry is never handled here.
        if (fmgr.getBackStackEntryCount() > 1)
            fmgr.popBackStack();
        else
            finish();
    }

    public void applyStatusBarMode(Activity activity) {
        StatusBarHelper.setStatusBarMode(activity, true);
    }

    public void initStatusBar(Activity activity) {
        if (isStatusBarAdjustable()) {
            // Below Android 6.0 a translucent dark colour is used; from 6.0 up the bar is fully
            // transparent.
            int statusBarColor = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? 0x66000000 : Color.TRANSPARENT;
            StatusBarHelper.setStatusBarColor(activity, statusBarColor);
            // The mode is applied after the colour, through the overridable applyStatusBarMode.
            applyStatusBarMode(activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug("onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.info(TAG, this + " onCreate");

        destroyed = false;
        // Runs after super.onCreate, and registration follows it.
        initStatusBar(this);
        selfRef = new WeakReference<>(this);
        activities.add(selfRef);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.info(TAG, this + " onDestroy");
        destroyed = true;
        // Removal matches selfRef by identity; without this step the list would keep an entry for
        // every activity ever created.
        activities.remove(selfRef);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debugWithTag(TAG, this + " onNewIntent, intent: " + intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info(TAG, this + " onPause");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogUtil.info(TAG, this + " onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.info(TAG, this + " onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.info(TAG, this + " onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.debugWithTag(TAG, "onStop");
        onStopHook();
    }
}
