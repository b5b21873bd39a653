/*
 * Produces an ID photo from a chosen or captured image. The card size and image path arrive in the
 * launching Intent. The image is posted to PiCupClient with the selected background colour and an
 * optional outfit, and the returned image URL is loaded with Glide into the zoomable main view
 * under a watermark overlay. Background and outfit callbacks from the bottom panel rerun that
 * request through getCard, while the beauty sliders re-render the stored origin bitmap locally;
 * the state they share is curBitmap, mCurOriginBitmap, curIdPhotoResult, the outfit fields and
 * onLoading. Background work runs on RxJava's io scheduler and results come back on the main
 * thread, and the next button gates save behind a reward ad.
 */
package com.alvirix.module_zjz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torvato.lib_ad.AdUtils;
import com.torvato.lib_ad.inface.TargetActivityListener;
import com.torvato.lib_base.BaseApplication;
import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.callback.IBottomContainerEvent;
import com.alvirix.module_zjz.data.DataProvider;
import com.alvirix.module_zjz.data.MyDaoUtils;
import com.alvirix.module_zjz.entity.Card;
import com.alvirix.module_zjz.entity.CgEntity;
import com.alvirix.module_zjz.entity.ColorEntity;
import com.alvirix.module_zjz.entity.MyFilter;
import com.alvirix.module_zjz.picup.IdPhotoParameter;
import com.alvirix.module_zjz.picup.IdPhotoResult;
import com.alvirix.module_zjz.picup.PiCupClient;
import com.alvirix.module_zjz.utils.FileUtil;
import com.alvirix.module_zjz.utils.ImagePicker;
import com.alvirix.module_zjz.utils.ImageUtil;
import com.alvirix.module_zjz.utils.SaveLogUtils;
import com.alvirix.module_zjz.view.MakeBottomContainer;
import com.alvirix.module_zjz.view.MakingDialog;
import com.alvirix.module_zjz.view.PhotoFrame;
import com.alvirix.module_zjz.view.StickerView;
import com.alvirix.module_zjz.view.WaterMarkBg;
import com.alvirix.module_zjz.view.imageviewtouch.ImageViewTouch;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

/**
 * Subclasses can change the flow through the overridable hooks getCameraActivity, getMakeActivity,
 * canMake and doSave, and the show overloads that take a class let such a subclass be launched
 * with the same extras.
 */
public class MakeActivity extends BaseActivity implements IBottomContainerEvent, View.OnClickListener {


    /**
     * Puts the "card" and "path" extras that getIntentData reads back; with no "yorn" or "pos"
     * extra those fields default to false and 0.
     */
    public static void show(Context context, Card card, String path) {
        Intent intent = new Intent(context, MakeActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    /**
     * Same extras as the two-argument form but starts the given class; onActivityResult uses it
     * with getMakeActivity to reopen the same screen on a newly picked image.
     */
    public static void show(Context context, Card card, String path, Class className) {
        Intent intent = new Intent(context, className);
        intent.putExtra("card", card);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    /**
     * When the "yorn" extra is true, saveImageUrlToGallerys treats pos as an index into all stored
     * CgEntity rows and overwrites that row instead of inserting a new one.
     */
    public static void show(Context context, Card card, String path, boolean yoran, int pos, Class className) {
        Intent intent = new Intent(context, className);
        intent.putExtra("card", card);
        intent.putExtra("path", path);
        intent.putExtra("yorn", yoran);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }


    //证照照本地保存目录
    public static final String ZJZ_SAVE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "证件照";


    public static final String ZJZ_SAVE_DIRS = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + "证件照";

    //下载照片放到缓存文件夹里面
    public static final String ZJZ_GC = BaseApplication.getApplication().getCacheDir().getPath() + File.separator + "ImageCache";


    /**
     * Shows the pixel and millimetre labels around the photo; it is made visible on a successful
     * result and hidden when a request fails.
     */
    protected PhotoFrame mPf;

    protected MakeBottomContainer bottomContainer;

    protected Button back, front, reSelect, rePhoto;

    private ConstraintLayout clsEraser;

    private SeekBar sbEraser;


    public final int DURATION = 1000;

    /**
     * The first colour from DataProvider is the default background; its colour string, with any
     * '#' removed, is sent as both the photo and print background.
     */
    protected ColorEntity curColorBg = DataProvider.getColorData().get(0);

    protected ImageViewTouch mainImage;

    protected StickerView mStickerView;

    protected Card curCard;

    protected String path;

    protected TextView tvDesc;

    /**
     * curBitmap is what is displayed and written by the save helpers. mCurOriginBitmap is the base
     * the sliders re-render from, so slider changes never stack on each other. Both start as the
     * bundled img_head resource until a server result or a cropped image replaces them.
     */
    protected Bitmap curBitmap, mCurOriginBitmap;

    /**
     * Set on each successful request; onSave refuses to continue while it is null, and
     * downloadPaibanZhao reads the print-layout URL from it.
     */
    protected IdPhotoResult curIdPhotoResult;

    protected String imgResult = null;

    /**
     * Passed to getCard as def: true after an outfit is chosen and false after the no-clothes
     * button, and only when true is a dress added to the request.
     */
    protected boolean hadMake = false;

    protected boolean yorn = false;

    protected int pos = 0;

    /**
     * Index of the last chosen outfit, kept so getZhengjian can resend the same outfit when only
     * the background changes.
     */
    protected int posit = 0;


    /**
     * Stops getZhengjian from starting a second request while one is running; it is cleared in
     * both onNext and onError of getCard. Outfit clicks call getCard directly and do not check it.
     */
    protected boolean onLoading;


    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Must run before curCard is read further down, because the size labels and title all come
        // from it.
        getIntentData();

        mPf = findViewById(R.id.photo_frame);
        bottomContainer = findViewById(R.id.bottom_container);

        mainImage = findViewById(R.id.iv_main);
        mStickerView = findViewById(R.id.sticker_panel);
        eraser = findViewById(R.id.iv_xiangpi);
        clsEraser = findViewById(R.id.csl_xiangpi);
        back = findViewById(R.id.btn_eraser_back);
        front = findViewById(R.id.btn_eraser_front);

        reSelect = findViewById(R.id.make_btn_reselect);
        rePhoto = findViewById(R.id.make_btn_rephoto);


        tvDesc = findViewById(R.id.make_tv1);

        findViewById(R.id.camera_close).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        eraser.setOnClickListener(this);
        back.setOnClickListener(this);
        reSelect.setOnClickListener(this);
        rePhoto.setOnClickListener(this);

        // The no-clothes button clears the outfit state, reruns the request without a dress,
        // clears the outfit selection with -1 and shows its own highlight.
        findViewById(R.id.iv_noclothe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hadMake = false;
                getCard(hadMake, "", 0);
                bottomContainer.setFZCurrent(-1);
                findViewById(R.id.iv_noclothe_bg).setVisibility(View.VISIBLE);
            }
        });


        if (curCard == null) {
            finish();
        }
        // Each dimension shows the millimetre size, or repeats the pixel size when the millimetre
        // value is 0. Example: wPx 295 with W 25 gives "295px" and "25mm"; with W 0 it gives
        // "295px" twice.
        mPf.setText(curCard.getwPx() + "px", curCard.getW() == 0 ? curCard.getwPx() + "px" : curCard.getW() + "mm",
                curCard.gethPx() + "px", curCard.getH() == 0 ? curCard.gethPx() + "px" : curCard.getH() + "mm");
        bottomContainer.setEvent(this);


        // Placeholder origin so the sliders have a bitmap to process before the first server image
        // arrives.
        mCurOriginBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_head);


        TextView textView = findViewById(R.id.tv_make_type);
        textView.setText(curCard.getName());

    }

    /**
     * Reads the extras written by the show overloads; missing "yorn" and "pos" fall back to false
     * and 0.
     */
    private void getIntentData() {
        curCard = (Card) getIntent().getSerializableExtra("card");
        path = getIntent().getStringExtra("path");
        yorn = getIntent().getBooleanExtra("yorn", false);
        pos = getIntent().getIntExtra("pos", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_make);
        initView();

        // Hook that lets a subclass refuse the chosen image; finishing and returning here skips
        // the first request.
        if (!canMake()) {
            finish();
            return;
        }


        // First request, made with hadMake false and an empty outfit type, so no dress is sent.
        getZhengjian(0);
    }

    /**
     * Blocks on Glide's submit().get(), so it must run off the main thread; getCard calls it on
     * the io thread. The remote image is written under the public Pictures folder with a
     * timestamped name, and path then points at that local file, so the next postIdPhoto sends the
     * file rather than the short name. On an ExecutionException or InterruptedException, path is
     * left as it was.
     */
    private void downloadImage(String path) {
        try {
            Bitmap inputBitmap = Glide.with(this)
                    .asBitmap()
                    .load(path)
                    .submit()
                    .get();

            String fileName = "JPEG_down" + System.currentTimeMillis() + ".jpg";

            File outFile = new File(ZJZ_SAVE_DIR);
            // The folder is used if it already exists or mkdirs creates it; otherwise nothing is
            // written and path stays unchanged.
            if (outFile.exists() || outFile.mkdirs()) {
                File file = new File(outFile, fileName);
                file = ImageUtil.saveBitmapFile(inputBitmap, file);
                if (file.exists()) {
                    long size = file.length();
                }
                this.path = file.getAbsolutePath();
            }

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBgColorSelect(ColorEntity color, int pos) {
        this.curColorBg = color;
        getZhengjian(pos);
        return true;
    }


    //美颜、白皮、对比度调节
    @Override
    public void onProgressChange(int beauty, int whiteSkin, int contrast) {
        // Processing runs on the io thread against the origin bitmap, not against curBitmap, so
        // each slider change starts from the unedited server image.
        Observable<Bitmap> observable = Observable.create(emitter -> {
            Bitmap bitmap = null;

            bitmap = getOriginBitmap();
            if (bitmap == null) {
                emitter.onError(new NullPointerException("图片为空"));
                return;
            }
            if ((bitmap != null) && (whiteSkin == 0) && (beauty == 0)) {
                emitter.onNext(bitmap);
            }
            // Works on a mutable ARGB_8888 copy, because PhotoProcessing edits the bitmap in place
            // and mCurOriginBitmap must stay unchanged.
            bitmap = Bitmap.createBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));

            // The whitening factor is 1 for whiteSkin values up to 20 and whiteSkin/20 above that;
            // for example, 60 gives 3.0.
            if (whiteSkin <= 20) {
                PhotoProcessing.handleSmoothAndWhiteSkin(bitmap, beauty, 1f);
            } else {
                PhotoProcessing.handleSmoothAndWhiteSkin(bitmap, beauty, whiteSkin / 20f);
            }
            emitter.onNext(bitmap);
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        Bitmap srcOutBitmap = null;
                        // The contrast pass draws the processed bitmap through a colour filter
                        // into a new blank bitmap of the same size.
                        srcOutBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        // The contrast value maps to a channel scale: 64 gives 1.0 (no change), 0
                        // gives 0.5 and 128 gives 1.5. The division by 128.0 keeps the result
                        // fractional.
                        float colorNumber = (float) ((contrast + 64) / 128.0);
                        // Scales R, G and B by the same factor with no offset and leaves alpha at
                        // 1.
                        ColorMatrix cm = new ColorMatrix(new float[]{colorNumber, 0f, 0f, 0f, 0f, 0f,
                                colorNumber, 0f, 0f, 0f, 0f, 0f, colorNumber, 0f, 0f, 0f, 0f,
                                0f, 1f, 0f});
                        // 再设置该mColorFilter
                        Paint paint = new Paint();
                        paint.setColorFilter(new ColorMatrixColorFilter(cm));

                        // 以imageBitmap为底图，创建该底图的画布canvas
                        Canvas canvas = new Canvas(srcOutBitmap);
                        // 会画底图
                        canvas.drawBitmap(bitmap, 0, 0, paint);
                        // Shown with a fresh Matrix, so any zoom or pan the user applied to the
                        // previous image is reset.
                        mainImage.setImageBitmap(srcOutBitmap, new Matrix(), 1f, 2f);
                        // Only curBitmap takes the result; mCurOriginBitmap keeps the server image
                        // so later slider moves do not compound.
                        curBitmap = srcOutBitmap;

                    }

                    // Errors here, such as a null origin bitmap, are dropped, and the displayed
                    // image stays as it was.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onSelectFilter(MyFilter filter) {

    }

    //所选衣服的类型
    private String types = "";

    /**
     * Stores the outfit key and index for later background changes, marks an outfit as chosen and
     * reruns the request right away, then hides the no-clothes highlight.
     */
    @Override
    public void onSelectCloth(String c, int pos) {
        types = c;

        hadMake = true;

        posit = pos;

        getCard(hadMake, c, pos);
        findViewById(R.id.iv_noclothe_bg).setVisibility(View.GONE);
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.next) {
            // save runs only when AdUtils invokes TargetFun on the listener, so the save step
            // depends on the ad flow reaching that callback.
            AdUtils.getInstance().loadRewardVideoAdPop(this, new TargetActivityListener() {
                @Override
                public void TargetFun() {
                    save();
                }
            });
        } else if (id == R.id.camera_close) {
            finish();
        } else if (id == R.id.iv_xiangpi) {
            startActivity(new Intent(this, ZJZGuideActivity.class));
        } else if (id == R.id.make_btn_reselect) {
            // The picked path comes back in onActivityResult under
            // ImagePicker.REQUEST_CODE_CHOOSE; the count of 1 is why only the first result is used
            // there.
            ImagePicker.getImagesPath(this, 1, false);
        } else if (id == R.id.make_btn_rephoto) {
            // Opens the camera screen chosen by getCameraActivity with the same card and closes
            // this screen, so the new photo starts a fresh make flow.
            CameraActivity.show(this, curCard, 0, getCameraActivity());
            finish();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 拍照界面，副业务可重写方法
     */
    protected Class<?> getCameraActivity() {
        return CameraActivity.class;
    }


    /**
     * 制作页面，副业务可重写方法
     */
    protected Class<?> getMakeActivity() {
        return MakeActivity.class;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private Bitmap getOriginBitmap() {
        return mCurOriginBitmap;
    }

    /**
     * 修改业务选照片后是否可继续
     *
     * @return 是否可继续
     */
    protected boolean canMake() {
        return true;
    }

    /**
     * Created on first use and reused for every later request.
     */
    private MakingDialog lodingDialog;

    /**
     * The isShowing check keeps repeated getCard calls from showing the dialog a second time.
     */
    protected void showWaitDialog() {
        if (lodingDialog == null) {
            lodingDialog = new MakingDialog(this);
        }
        if (!lodingDialog.isShowing())
            lodingDialog.show();
    }

    /**
     * Does nothing if no dialog has been created yet or it is already dismissed, so both success
     * and error paths can call it freely.
     */
    public void hideWaitDialog() {
        if (lodingDialog != null && lodingDialog.isShowing()) {
            lodingDialog.dismiss();
        }
    }

    protected void getZhengjian(int pos) {
        // Drops the call while a request is in flight; the observer in getCard clears the flag.
        if (onLoading) {
            return;
        }
        onLoading = true;
        // Sends the saved outfit state rather than the pos argument, so the request reflects the
        // last outfit choice.
        getCard(hadMake, types, posit);
    }

    /**
     * def decides whether an outfit is sent, cloth is the outfit key and pos is its zero-based
     * index. The request runs inside an Observable on the io thread, and PiCupClient's callback is
     * turned into onNext or onError.
     */
    protected void getCard(boolean def, String cloth, int pos) {
        // Shown before the work is subscribed, and hidden on error, on image load success or
        // failure, or on completion.
        showWaitDialog();
        Observable<IdPhotoResult> observable = Observable.create(subscriber -> {
            try {
                // Paths shorter than 30 characters are treated as a remote file name; downloadImage
                // blocks on Glide's get(), so it runs here on the io thread before the request.
                if (path.length() < 30) {
                    // 短路径视为远端文件名，先下载到本地
                    downloadImage("https://ss.bscstorage.com/ijj-static/an-static/ocr-file/" + path);
                }
                imgResult = null;
                IdPhotoParameter parameter = new IdPhotoParameter();

                // The colour string is sent without its '#'; for example, "#438EDB" becomes
                // "438EDB".
                String bgcolor = curColorBg.getColor().replace("#", "");
                parameter.setBgColor(bgcolor);
                parameter.setDpi(300);//设置高像素/打印需要
                // Millimetre size comes straight from the card; cards that have only pixel sizes
                // send 0 here.
                parameter.setMmHeight(curCard.getH());
                parameter.setMmWidth(curCard.getW());
                //以下为打印尺寸
                parameter.setPrintMmHeight(210);
                parameter.setPrintMmWidth(150);
                parameter.setPrintBgColor(bgcolor);

                if (def) {
                    if (!TextUtils.isEmpty(cloth)) {
                        // The dress name is the key plus a one-based index; for example, cloth
                        // "man" with pos 0 becomes "man1".
                        parameter.setDress(cloth + (pos + 1));
                    }
                }


                // A code of 0 emits the result. Any other code is logged with its message through
                // SaveLogUtils and turned into an error whose text PiCupClient maps from the code.
                PiCupClient.getInstance().postIdPhoto(MakeActivity.this, path, parameter, new PiCupClient.Callback() {
                    @Override
                    public void onResult(IdPhotoResult idPhotoResult) {
                        System.out.println(idPhotoResult);

                        if (idPhotoResult.getCode() == 0) {
                            subscriber.onNext(idPhotoResult);
                        } else {
                            SaveLogUtils.INSTANCE.getLog(MakeActivity.this, "Code:" + idPhotoResult.getCode() + "\t" + "Msg:" + idPhotoResult.getMsg());

                            subscriber.onError(new Exception(PiCupClient.getInstance().getErrMsg(idPhotoResult.getCode())));
                        }
                    }

                    @Override
                    public void onFail(String fail) {
                        subscriber.onError(new Exception(fail));

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }

        });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IdPhotoResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IdPhotoResult idPhotoResult) {
                        // On success the frame is shown and the reselect, rephoto and hint views
                        // are hidden.
                        mPf.setVisibility(View.VISIBLE);
                        reSelect.setVisibility(View.GONE);
                        tvDesc.setVisibility(View.GONE);
                        rePhoto.setVisibility(View.GONE);

                        curIdPhotoResult = idPhotoResult;
                        // The photo is fetched asynchronously, so onLoading is cleared below
                        // before the image is shown, and the wait dialog stays up until the bitmap
                        // is ready or its load fails.
                        String url = curIdPhotoResult.getData().getIdPhotoImage();
                        // onResourceReady sets both curBitmap and mCurOriginBitmap, so the sliders
                        // now work from the server image, and then adds the watermark overlay.
                        Glide.with(MakeActivity.this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mainImage.setImageBitmap(resource, new Matrix(), 1f, 2f);
                                curBitmap = resource;
                                mCurOriginBitmap = resource;
                                bottomContainer.setProgress();
                                addWaterMark();
                                hideWaitDialog();
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                hideWaitDialog();
                            }
                        });
                        if (def) {
                            hadMake = true;
                        }
                        onLoading = false;
                    }

                    // Any non-null error opens CherryActivity with the current card and path and
                    // finishes this screen. The view changes after that still run on the finishing
                    // activity.
                    @Override
                    public void onError(Throwable e) {
                        hideWaitDialog();
                        onLoading = false;

                        if (e != null) {
                            System.out.println(e.getMessage());
                            CherryActivity.start(MakeActivity.this, 0, curCard, path, CherryActivity.class);
                            finish();
                        }
                        mPf.setVisibility(View.GONE);
                        tvDesc.setVisibility(View.VISIBLE);

                        reSelect.setVisibility(View.VISIBLE);
                        rePhoto.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                        hideWaitDialog();
                    }
                });
    }

    /**
     * Needs both a server result and a displayed bitmap; otherwise it returns quietly, so pressing
     * next before the first successful load does nothing.
     */
    private void onSave() {
        if (curIdPhotoResult == null) {
            return;
        }

        if (curBitmap == null) {
            return;
        }
        doSave();

    }

    /**
     * 保存成片大图
     */
    protected void doSave() {

    }

    /**
     * 下载相纸排版
     */
    private void downloadPaibanZhao() {
        // Blocks on Glide's get(), so it must be called off the main thread, as the save helpers
        // do inside map. The print-layout image goes into the app cache folder with a "JPEG_pai"
        // prefix. Its path is not returned, and any exception is only printed, so the main photo
        // save carries on.
        try {
            String url = curIdPhotoResult.getData().getPrintLayoutImage();
            if (url == null) {
                return;
            }
            Bitmap inputBitmap = Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();

            String fileName = "JPEG_pai" + System.currentTimeMillis() + ".jpg";

            File outFile = new File(ZJZ_GC);
            if (outFile.exists() || outFile.mkdirs()) {
                File file = new File(outFile, fileName);
                file = ImageUtil.saveBitmapFile(inputBitmap, file);
                if (file.exists()) {
                    long size = file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the subscription of the latest save helper so onDestroy can dispose it and stop its
     * callback from reaching a finished activity.
     */
    private Disposable saveDisposable;


    /**
     * onSuccess receives the absolute path of the written cache file; onFail is called when the
     * cache folder could not be created.
     */
    public interface OnListener {
        void onSuccess(String path);

        void onFail();
    }


    /**
     * Observable.just("") only drives one map call on the io thread; its string is ignored. The
     * map makes sure the cache folder exists, downloads the print layout, and writes curBitmap
     * into the app cache folder rather than the gallery. The listener is then called on the main
     * thread.
     */
    protected void saveImageUrlToGallery(Context context, OnListener listener) {
        saveDisposable = Observable.just("")
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String url) throws Exception {
                        String fileName = "JPEG_down" + System.currentTimeMillis() + ".jpg";
                        boolean saveSuccess = true;

                        File outFile = new File(ZJZ_GC);
                        if (!outFile.exists()) {
                            saveSuccess = outFile.mkdirs();
                        }
                        // Runs whatever the result of mkdirs, since downloadPaibanZhao checks the
                        // folder itself.
                        downloadPaibanZhao();
                        if (saveSuccess) {
                            File file = new File(outFile, fileName);
                            file = ImageUtil.saveBitmapFile(curBitmap, file);

                            return file;
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {

                        if (file != null) {
                            listener.onSuccess(file.getAbsolutePath());
                        } else {
                            listener.onFail();
                        }
                    }
                });
    }


    /**
     * Does the same cache write as saveImageUrlToGallery, then records the file as a draft in the
     * CgEntity table and closes the screen.
     */
    protected void saveImageUrlToGallerys(Context context) {
        saveDisposable = Observable.just("")
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String url) throws Exception {
                        String fileName = "JPEG_down" + System.currentTimeMillis() + ".jpg";
                        boolean saveSuccess = true;

                        File outFile = new File(ZJZ_GC);
                        if (!outFile.exists()) {
                            saveSuccess = outFile.mkdirs();
                        }
                        downloadPaibanZhao();
                        if (saveSuccess) {
                            File file = new File(outFile, fileName);
                            file = ImageUtil.saveBitmapFile(curBitmap, file);

                            return file;
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // A null file, meaning the cache folder could not be created, leaves the
                        // screen open with no message.
                        if (file != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                            // The draft time is always formatted in GMT+08 with minute precision,
                            // whatever the device's time zone.
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                            String dateString = sdf.format(new Date(System.currentTimeMillis()));
                            // When yorn is true, the row at index pos of all stored drafts is
                            // replaced by an entity with the same id and the new path, card name
                            // and time; otherwise a new draft row is inserted.
                            if (yorn) {
                                List<CgEntity> list = MyDaoUtils.getCgManager().queryAll(CgEntity.class);
                                CgEntity cg = new CgEntity(list.get(pos).getId(), file.getAbsolutePath(), curCard.getName(), dateString);
                                MyDaoUtils.getCgManager().updateData(cg);
                            } else {
                                CgEntity cg = new CgEntity();
                                cg.setPath(file.getAbsolutePath());
                                cg.setSize(curCard.getName());
                                cg.setTime(dateString);
                                MyDaoUtils.getCgManager().insertData(cg);
                            }
                            ToastUtils.showShort("图片已保存至草稿箱");
                            finish();
                        }
                    }
                });
    }

    /**
     * 保存图片到相册
     */
    private static void saveImageToGallery(final Context context, String imagePath) {

        //把文件插入到系统图库
        MediaScannerConnection.scanFile(context, new String[]{new File(imagePath)
                .getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String str, Uri uri) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                intent.setData(uri);

                context.sendBroadcast(intent);
            }
        });
    }


    /**
     * Bound to the iv_xiangpi view; its click opens ZJZGuideActivity.
     */
    private ImageView eraser;
    private ImageView mIvNext;


    /**
     * 本地裁剪
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Request code 1 returns a content Uri in "BitUri". The bitmap loaded from it
                // becomes both the displayed and the origin image, and the file behind the Uri is
                // deleted once it is in memory.
                Uri ImgUri = data.getParcelableExtra("BitUri");
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), ImgUri);
                    curBitmap = bitmap;
                    mCurOriginBitmap = bitmap;
                    mainImage.setImageBitmap(bitmap, new Matrix(), 1f, 2f);

                    FileUtil.deleteFileFromUri(this, ImgUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            // 相册选图返回
            if (requestCode == ImagePicker.REQUEST_CODE_CHOOSE) {
                // Only the first picked path is used, and the make screen from getMakeActivity is
                // reopened on it so the new image gets its own request from the start.
                List<String> list = Matisse.obtainPathResult(data);
                show(this, curCard, list.get(0), getMakeActivity());
                finish();
            }
        }
    }


    protected void save() {
        // Goes through onSave so its null checks apply before the overridable doSave.
        onSave();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any unfinished save so its main-thread callback cannot run after the activity
        // is gone.
        if (saveDisposable != null) {
            if (!saveDisposable.isDisposed()) {
                saveDisposable.dispose();
            }
        }
        // Releases the PiCupClient singleton along with this screen, so the next make screen gets
        // a new instance.
        PiCupClient.releaseInstance();
    }


    //添加水印
    public void addWaterMark() {
        // The watermark is set as the view's foreground, so it overlays the display while
        // curBitmap itself stays unmarked.
        List<String> waterList = new ArrayList<>();
        waterList.add(" ");
        mainImage.setForeground(new WaterMarkBg(this, waterList, 0, 13));
    }
}
