/*
 * Shows a paged guide of three images in a ViewPager that moves forward one page every four
 * seconds; the close button and a tap on the last image both end it. getLunboView inflates and
 * sizes the pager and then calls setData, which picks the image set by mode, attaches the adapter
 * and posts the first timer message. MyHandler advances the pager on each message and reposts
 * itself, but drops a tick while onTouch has set mIsTouching. Closing calls closeGuide on the
 * context, which must be a CameraActivity, and destory cancels pending ticks.
 */
package com.alvirix.module_zjz.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.activity.CameraActivity;
import com.alvirix.module_zjz.utils.DpPxUtils;

import java.lang.ref.WeakReference;

public class CameraGiudeView implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener {

    private Context mContext;
    private ViewPager vp;
    /**
     * Image set used when mode is 0; listXXZ is used for any other mode.
     */
    private int[] listZJZ = new int[]{
            R.mipmap.aa_caozuozhiann1,
            R.mipmap.aa_caozuozhiann2,
            R.mipmap.aa_caozuozhiann3,
    };

    private int[] listXXZ = new int[]{
            R.mipmap.aa_xingxiangcaozuozhiann1,
            R.mipmap.aa_xingxiangcaozuozhiann2,
            R.mipmap.aa_xingxiangcaozuozhiann3,
    };

    private GuideAdapter adpter;
    private Button close;
    private Handler handler;
    /**
     * Delay in milliseconds between automatic page changes.
     */
    private final int DURATION_TIME = 4000;
    private int mode;
    private boolean mIsTouching = false;

    public CameraGiudeView(Context context, int mode) {
        this.mContext = context;
        this.mode = mode;
        // A Handler built without a Looper binds to the calling thread's Looper, so the
        // constructor must run on a thread that has one, normally the main thread.
        handler = new MyHandler(this);
    }

    public View getLunboView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_camera_guide, null);
        vp = (ViewPager) view.findViewById(R.id.vp_guide);
        ViewGroup.LayoutParams params = vp.getLayoutParams();
        int screenWidth = DpPxUtils.getScreenWidth(mContext);
        // The pager is 40 dp narrower than the screen and keeps an 888:624 height-to-width ratio;
        // on a 1080 px screen where 40 dp is 120 px, the width is 960 and the height 960 * 888 /
        // 624 = 1366 after integer division.
        params.width = screenWidth - DpPxUtils.dp2px(mContext, 40);
        params.height = params.width * 888 / 624;
        vp.setLayoutParams(params);
        close = view.findViewById(R.id.cameraguide_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CameraActivity)mContext).closeGuide();
                destory();
            }
        });
        setData();
        return view;
    }

    public void setData() {
        if (mode == 0) {
            adpter = new GuideAdapter(mContext, listZJZ, this);
        } else {
            adpter = new GuideAdapter(mContext, listXXZ, this);
        }
        vp.setAdapter(adpter);
        vp.setOnPageChangeListener(this);
        vp.setCurrentItem(0);
        // Records position 0 in the pager's tag, which MyHandler reads on each tick.
        vp.setTag(R.id.viewpage_postion,0);
        handler.sendEmptyMessageDelayed(MyHandler.HANDLER_LOOP, DURATION_TIME);
    }

    @Override
    public void onClick(View view) {
        // The tag set in instantiateItem gives the tapped page index; only index 2, the last of
        // three, closes the guide, and it is checked against listZJZ's length in both modes.
        int currentIndex = (int) view.getTag(R.id.lunbo_postion);
        if (currentIndex == listZJZ.length - 1) {
            ((CameraActivity)mContext).closeGuide();
            destory();
        }
    }


    /**
     * Does nothing before getLunboView has built the pager; otherwise it drops queued ticks and
     * returns to the first page.
     */
    public void destory() {
        if (vp != null) {
            handler.removeMessages(MyHandler.HANDLER_LOOP);
            vp.setCurrentItem(0);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Down and move mark a touch in progress, up and cancel clear it; returning false leaves
        // the event for the pager to handle.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mIsTouching = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsTouching = false;
                break;
        }
        return false;
    }

    private class MyHandler extends Handler {
        WeakReference<CameraGiudeView> weakReference;

        public final static int HANDLER_LOOP = 1001;

        public MyHandler(CameraGiudeView reference) {
            weakReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CameraGiudeView liveBannerView = weakReference.get();
            // If the view is gone, the pager is not built yet, or a touch is in progress, the
            // message is dropped without reposting, so automatic paging stops there.
            if (liveBannerView != null && liveBannerView.vp != null && !liveBannerView.mIsTouching) {
                int length = liveBannerView.listZJZ.length;
                int position = (int) liveBannerView.vp.getTag(R.id.viewpage_postion);
                // With three images the check is position + 1 < 3; while it holds, the pager moves
                // one page past its current item and the next tick is queued four seconds later.
                if ((position + 1) < length) {
                    liveBannerView.vp.setCurrentItem(liveBannerView.vp.getCurrentItem() + 1);
                    sendEmptyMessageDelayed(HANDLER_LOOP, DURATION_TIME);
                } else {
                    liveBannerView.handler.removeMessages(HANDLER_LOOP);
                }
            }
        }
    }

    private class GuideAdapter extends PagerAdapter {
        private Context context;
        private int[] data;
        private View.OnClickListener mListener;

        public GuideAdapter(Context context, int[] data, View.OnClickListener mListener) {
            this.context = context;
            this.data = data;
            this.mListener = mListener;
        }

        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setTag(R.id.lunbo_postion, position);
            imageView.setImageResource(data[position]);
            if (null != mListener) {
                imageView.setOnClickListener(mListener);
            }
            container.addView(imageView);
            // Layout params are read only after addView, because the container supplies them when
            // the view is added; the image is then sized the same way as the pager.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            int screenWidth = DpPxUtils.getScreenWidth(context);
            params.width = screenWidth - DpPxUtils.dp2px(context, 40);
            params.height = params.width * 888 / 624;
            imageView.setLayoutParams(params);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the view itself as the page key, so identity comparison
            // matches each page to its view.
            return view == o;
        }
    }

}
