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

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Entry point for every ad the app shows.
 */
public class AdUtils {
    /** The ad id that the reward overlay shows. */
    public static final String REWARD_VIDEO_AD_ID = "reward_video_pop_001";

    /** Extra read by MyOverlayActivity: the ad id it shows. */
    private static final String EXTRA_AD_ID = "adId";
    /** Extra that tells the overlays of two reward requests apart. */
    private static final String EXTRA_REQUEST = "adRequest";

    private static volatile AdUtils instance;

    private final AtomicInteger requestCount = new AtomicInteger();

    private AdUtils() {
    }

    public static AdUtils getInstance() {
        if (instance == null) {
            synchronized (AdUtils.class) {
                if (instance == null) {
                    instance = new AdUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the reward overlay over the activity; once it closes, listener.TargetFun() runs on the
     * main thread. The listener is called once per request.
     */
    public void loadRewardVideoAdPop(Activity activity, TargetActivityListener listener) {
        if (activity == null) {
            return;
        }
        final Application application = activity.getApplication();
        final int request = requestCount.incrementAndGet();
        final Application.ActivityLifecycleCallbacks callbacks = new OverlayClosedCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // Only this request's overlay counts, and a destroy for a configuration change is
                // followed by a new instance, so it does not close the ad.
                if (!(destroyed instanceof MyOverlayActivity)
                        || destroyed.getIntent().getIntExtra(EXTRA_REQUEST, 0) != request
                        || destroyed.isChangingConfigurations()) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                if (listener != null) {
                    // Posted, so the action runs after the overlay has finished closing.
                    new Handler(Looper.getMainLooper()).post(listener::TargetFun);
                }
            }
        };
        application.registerActivityLifecycleCallbacks(callbacks);

        Intent intent = new Intent(activity, MyOverlayActivity.class);
        intent.putExtra(EXTRA_AD_ID, REWARD_VIDEO_AD_ID);
        intent.putExtra(EXTRA_REQUEST, request);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // No overlay will close, so the callbacks would never be removed.
            application.unregisterActivityLifecycleCallbacks(callbacks);
            throw e;
        }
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
