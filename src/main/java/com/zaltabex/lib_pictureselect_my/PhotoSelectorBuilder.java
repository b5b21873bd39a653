/*
 * Starts a fluent setup for the picture selector. builder(activity) wraps the host, and mode()
 * passes this builder to a PhotoSelectMode for further configuration. The host is held through
 * weak references, so the builder does not keep it alive. destroy clears the shared PhotoConfig
 * result listener and both references.
 */
package com.zaltabex.lib_pictureselect_my;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zaltabex.lib_pictureselect_my.config.PhotoConfig;
import com.zaltabex.lib_pictureselect_my.config.PhotoSelectMode;

import java.lang.ref.WeakReference;

public class PhotoSelectorBuilder {

    /*弱引用*/
    private WeakReference<Activity> mActivity;
    /**
     * On the Activity-only path this wraps null.
     */
    private WeakReference<Fragment> mFragment;

    /**
     * 私有构造函数
     */
    private PhotoSelectorBuilder() {
    }

    private PhotoSelectorBuilder(Activity activity) {
        this(activity, null);
    }

    private PhotoSelectorBuilder(Fragment fragment) {
        // fragment.getActivity() is null when the fragment is not attached.
        this(fragment.getActivity(), fragment);
    }

    private PhotoSelectorBuilder(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    /**
     * @param activity 上下文
     */
    public static PhotoSelectorBuilder builder(Activity activity) {
        return new PhotoSelectorBuilder(activity);
    }

    /**
     * 选择器模式选择
     *
     * @param mode 选择模式
     */
    public PhotoSelectMode mode(PhotoConfig.Mode mode) {
        return new PhotoSelectMode(mode, this);
    }


    public Activity getActivity() {
        // Returns null once the activity has been collected or after destroy.
        return mActivity.get();
    }

    public void destroy() {
        PhotoConfig.getInstance().setOnSelectResultListener(null);
        mActivity.clear();
        mFragment.clear();
    }

}
