// Stand-in for the maker's ad SDK wrapper: no ad SDK is behind it. A reward ad shows the app's own
// MyOverlayActivity with an ad id and, when that overlay closes, calls the listener; banner and
// information-flow ads show nothing.
package com.torvato.lib_ad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.torvato.lib_ad.activity.MyOverlayActivity;
import com.torvato.lib_ad.inface.TargetActivityListener;

/**
 * Entry point for every ad the app shows.
 */
public class AdUtils {
    /** The ad id that the reward overlay shows. */
    public static final String REWARD_VIDEO_AD_ID = "reward_video_pop_001";

    private static final AdUtils instance = new AdUtils();

    public static AdUtils getInstance() {
        return instance;
    }

    /**
     * Shows the reward overlay over the activity; once it closes, listener.TargetFun() runs on the
     * main thread. The listener is called once per request.
     */
    public void loadRewardVideoAdPop(Activity activity, TargetActivityListener listener) {
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new OverlayClosedCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // A destroy for a configuration change is followed by a new instance: the ad is still open.
                if (!(destroyed instanceof MyOverlayActivity) || destroyed.isChangingConfigurations()) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                // Posted, so the action runs after the overlay has finished closing.
                new Handler(Looper.getMainLooper()).post(listener::TargetFun);
            }
        });
        activity.startActivity(new Intent(activity, MyOverlayActivity.class).putExtra("adId", REWARD_VIDEO_AD_ID));
    }

    /**
     * Information-flow (feed) ad in the container: shows nothing.
     */
    public void loadInformationFlowAd(Activity activity, ViewGroup container) {
    }

    public void destroyInformationFlowAd() {
    }

    public void destroyBannerAd() {
    }

    /**
     * Lifecycle callbacks that only watch for destroyed activities.
     */
    private abstract static class OverlayClosedCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
