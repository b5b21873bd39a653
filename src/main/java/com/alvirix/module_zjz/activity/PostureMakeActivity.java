/*
 * Runs a portrait photo editor. onCreate reads the image path and an optional Card from the
 * intent. getImage then corrects EXIF rotation, compresses the file, passes it to FgktHelper.rtfg
 * and loads the returned imageURL with Glide into mCurOriginBitmap. Callbacks from
 * MakeBottomContainer rebuild curBitmap from that original drawn over the chosen background
 * colour, run smoothing/whitening or a colour filter on an io thread, and show the result in the
 * ImageViewTouch. Saving captures the view's drawing cache, draws the stickers onto a copy, writes
 * a JPEG under POSTURE_SAVE_DIR and asks the media scanner to index it.
 */
package com.alvirix.module_zjz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.callback.IBottomContainerEvent;
import com.alvirix.module_zjz.entity.Card;
import com.alvirix.module_zjz.entity.ColorEntity;
import com.alvirix.module_zjz.entity.MyFilter;
import com.alvirix.module_zjz.filter.ColorFilter;
import com.alvirix.module_zjz.utils.BitmapUtils;
import com.alvirix.module_zjz.utils.FileUtil;
import com.alvirix.module_zjz.utils.ImageUtil;
import com.alvirix.module_zjz.utils.Matrix3;
import com.alvirix.module_zjz.utils.YmEventHelper;
import com.alvirix.module_zjz.view.MakeBottomContainer;
import com.alvirix.module_zjz.view.MakingDialog;
import com.alvirix.module_zjz.view.PhotoFrame;
import com.alvirix.module_zjz.view.StickerItem;
import com.alvirix.module_zjz.view.StickerView;
import com.alvirix.module_zjz.view.WaterMarkBg;
import com.alvirix.module_zjz.view.imageviewtouch.ImageViewTouch;
import com.shangyi.alysjlib.AlysjCallback;
import com.shangyi.alysjlib.FgktHelper;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;
import com.zs.easy.imgcompress.EasyImgCompress;
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostureMakeActivity extends BaseActivity implements IBottomContainerEvent, View.OnClickListener {

    /**
     * Receives the editing controls; initView registers this activity as its event listener, which
     * is how the onSelect and onProgress callbacks below get called.
     */
    private MakeBottomContainer bottomContainer;
    /**
     * The image currently being edited or saved; onBgColorSelect, onProgressChange, onSelectFilter
     * and doSave all replace it, and onSave does nothing while it is still null.
     */
    protected Bitmap curBitmap;
    private ImageViewTouch mainImage;

    private MakingDialog lodingDialog;

    protected Card curCard;

    public final int DURATION = 1000;
    /**
     * Background colour drawn behind the cut-out image; it starts as white, so the first
     * onBgColorSelect call made from getImage composes over #ffffff.
     */
    private ColorEntity curColorBg = new ColorEntity("#ffffff");
    private String bg = "blue";
    /**
     * Resolved once when the class loads: a subfolder of the shared public Pictures directory,
     * where saveImageUrlToGallery writes each saved JPEG.
     */
    public static final String POSTURE_SAVE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "形象照";
    private PhotoFrame mPf;
    private ImageView eraser;
    private StickerView mStickerView;
    private String path;
    /**
     * Holds the imageURL parsed from the rtfg success result; it stays empty until that callback
     * runs.
     */
    private String url = "";


    /**
     * Starts this editor with both extras; getData reads them back under the same keys, card and
     * path.
     */
    public static void show(Context context, Card card, String path) {
        Intent intent = new Intent(context, PostureMakeActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    /**
     * Starts the editor without a card, so curCard stays null, and that null is passed on to
     * CherryActivity if processing fails.
     */
    public static void show(Context context, String path) {
        Intent intent = new Intent(context, PostureMakeActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    /**
     * Starts whichever activity class is passed in, with the path and the card.
     */
    public static void show(Context context, String path, Card card,Class tClass) {
        Intent intent = new Intent(context, tClass);
        intent.putExtra("card", card);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and out of the recent-apps thumbnail.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_posture_make);
        // initView must come before getImage, because it calls getData, which sets the path field
        // that getImage reads.
        initView();
        getImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getData() {
        // The card arrives as a Serializable extra; getSerializableExtra returns null when the
        // caller used the overload without a card.
        curCard = (Card) getIntent().getSerializableExtra("card");
        path = getIntent().getStringExtra("path");
    }

    protected void initView() {
        getData();
        mPf = findViewById(R.id.photo_frame);
        bottomContainer = findViewById(R.id.bottom_container);
        mainImage = findViewById(R.id.iv_main);
        mStickerView = findViewById(R.id.sticker_panel);
        TextView save = findViewById(R.id.next);
        eraser = findViewById(R.id.iv_xiangpi); //橡皮擦
        findViewById(R.id.camera_close).setOnClickListener(this);
        save.setOnClickListener(this);
        bottomContainer.setEvent(this);
        eraser.setOnClickListener(this);
        // Enables the drawing cache that doSave later reads through getDrawingCache to capture the
        // displayed image.
        mainImage.setDrawingCacheEnabled(true);
        mainImage.buildDrawingCache();

    }

    /**
     * The untouched image loaded from imageURL. Every edit rebuilds from this bitmap, so a new
     * edit does not stack on the result of an earlier one.
     */
    private Bitmap mCurOriginBitmap;

    @Override
    public void onSelectCloth(String clothPath, int position) {
    }

    @Override
    public void onProgressChange(int smoothProgress, int whiteProgress, int duibi) {
        // Runs on an io thread: it composes the original over curColorBg, then copies it as a
        // mutable ARGB_8888 bitmap for the in-place PhotoProcessing call.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            if (curColorBg != null) {
                Paint paint = new Paint();
                paint.setColor(Color.parseColor(curColorBg.getColor()));
                Bitmap tmp = Bitmap.createBitmap(mCurOriginBitmap.getWidth(), mCurOriginBitmap.getHeight(), mCurOriginBitmap.getConfig());
                Canvas canvas = new Canvas(tmp);
                canvas.drawRect(0, 0, mCurOriginBitmap.getScaledWidth(canvas), mCurOriginBitmap.getScaledHeight(canvas), paint);
                canvas.drawBitmap(mCurOriginBitmap, 0, 0, paint);
                curBitmap = tmp;
            }
            if (mCurOriginBitmap == null) {
                emitter.onError(new NullPointerException("图片为空"));
                return;
            }

            if (whiteProgress == 0 && smoothProgress == 0) {
                emitter.onNext(curBitmap);
            }
            Bitmap mChangedBitmap = Bitmap.createBitmap(curBitmap.copy(Bitmap.Config.ARGB_8888, true));
            // Whitening strength is at least 1. For example, whiteProgress 40 gives 40 / 20 = 2.0,
            // while any value from 0 to 20 uses 1f, so 20 and 21 map to 1.0 and 1.05.
            if (whiteProgress <= 20) {
                PhotoProcessing.handleSmoothAndWhiteSkin(mChangedBitmap, smoothProgress, 1f);
            } else {
                float fwhiteprogress = ((float) whiteProgress) / 20.0f;
                PhotoProcessing.handleSmoothAndWhiteSkin(mChangedBitmap, smoothProgress, fwhiteprogress);
            }
            emitter.onNext(mChangedBitmap);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // Runs on the main thread. It draws the processed bitmap through a colour
                        // matrix into a fresh ARGB_8888 bitmap; that bitmap becomes both the
                        // displayed image and curBitmap.
                        Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        int progress = duibi;
                        // Scales R, G and B equally and leaves alpha unchanged. For example, duibi
                        // 64 gives (64 + 64) / 128 = 1.0, which leaves the image as it is; 0 gives
                        // 0.5, which halves each channel; 192 gives 2.0.
                        float num = (float) ((progress + 64) / 128.00);
                        float[] array = {num, 0, 0, 0, 0, 0, num, 0, 0, 0, 0, 0, num, 0, 0, 0, 0, 0, 1, 0};
                        ColorMatrix colorMatrix = new ColorMatrix();
                        colorMatrix.set(array);

                        Paint paint = new Paint();
                        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                        Canvas canvas = new Canvas(bitmap2);
                        canvas.drawBitmap(bitmap, 0, 0, paint);

                        mainImage.setImageBitmap(bitmap2, new Matrix(), 1.0f, 2.0f);
                        curBitmap = bitmap2;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean onBgColorSelect(ColorEntity color, int position) {
        showWaitDialog();
        if (mCurOriginBitmap == null) {
            return false;
        }
        Paint paint = new Paint();
        paint.setColor(Color.parseColor(color.getColor()));
        Bitmap tmp = Bitmap.createBitmap(mCurOriginBitmap.getWidth(), mCurOriginBitmap.getHeight(), mCurOriginBitmap.getConfig());
        Canvas canvas = new Canvas(tmp);
        canvas.drawRect(0, 0, mCurOriginBitmap.getWidth(), mCurOriginBitmap.getHeight(), paint);
        canvas.drawBitmap(mCurOriginBitmap, 0, 0, paint);
        curBitmap = tmp;
        mainImage.setBackgroundColor(Color.parseColor(color.getColor()));
        curColorBg = color;
        mainImage.setImageBitmap(mCurOriginBitmap, new Matrix(), 1.0f, 2.0f);
        mainImage.postDelayed(this::hideWaitDialog, 1000);
        return true;
    }

    /**
     * Needs both bitmaps to exist. It rebuilds the composite from the original, so earlier
     * smoothing or contrast edits are not carried into the filtered result.
     */
    @Override
    public void onSelectFilter(MyFilter filter) {
        if (curBitmap == null) {
            return;
        }

        if (mCurOriginBitmap == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            if (curColorBg != null) {
                Paint paint = new Paint();
                paint.setColor(Color.parseColor(curColorBg.getColor()));
                Bitmap tmp = Bitmap.createBitmap(mCurOriginBitmap.getWidth(), mCurOriginBitmap.getHeight(), mCurOriginBitmap.getConfig());
                Canvas canvas = new Canvas(tmp);
                canvas.drawRect(0, 0, mCurOriginBitmap.getScaledWidth(canvas), mCurOriginBitmap.getScaledHeight(canvas), paint);
                canvas.drawBitmap(mCurOriginBitmap, 0, 0, paint);
                curBitmap = tmp;
            }
            // ColorFilter.bitmapColorFilter gets a mutable ARGB_8888 copy; the filtered bitmap
            // replaces curBitmap and is emitted to the main thread for display.
            curBitmap = ColorFilter.bitmapColorFilter(curBitmap.copy(Bitmap.Config.ARGB_8888, true), filter.filter);
            emitter.onNext(curBitmap);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        mainImage.setImageBitmap(bitmap, new Matrix(), 1.0f, 2.0f);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.next) {
            save();

        } else if (i == R.id.camera_close) {
            onBackPressed();
        } else if (i == R.id.iv_xiangpi) {
            startActivity(new Intent(this, XXZGuideActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private Bitmap getOriginBitmap() {
        return mCurOriginBitmap;
    }

    /**
     * Creates the dialog lazily on first use and reuses it afterwards; the isShowing check keeps
     * repeated calls from showing it twice.
     */
    private void showWaitDialog() {
        if (null == lodingDialog) {
            lodingDialog = new MakingDialog(this);
            lodingDialog.setTipText("形象照加急制作中...");
        }
        if (!lodingDialog.isShowing()) {
            lodingDialog.show();
        }
    }

    /**
     * Safe to call before any dialog has been created or after it has been dismissed, because it
     * checks both the null case and isShowing.
     */
    private void hideWaitDialog() {
        if (null != lodingDialog && lodingDialog.isShowing()) {
            lodingDialog.dismiss();
        }
    }


    protected void onSave() {
        if (curBitmap == null) {
            return;
        }
        doSave();
    }

    protected void doSave() {
        // The image matrix is read before the cache is captured; its inverse is applied to the
        // sticker matrices below.
        Matrix mImageMatrix = mainImage.getImageViewMatrix();
        // Removes the watermark foreground set by addWaterMark before the drawing cache is read.
        mainImage.setForeground(null);
        curBitmap = mainImage.getDrawingCache();
        // Copies the cache bitmap as a mutable ARGB_8888 bitmap so the stickers can be drawn onto
        // it with a Canvas.
        Bitmap bitmap = Bitmap.createBitmap(curBitmap).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        float[] values = new float[9];
        mImageMatrix.getValues(values);
        // Matrix3 inverts the nine values of the image matrix, and the result is loaded back into
        // an android Matrix.
        float[] reverseMatrix = new Matrix3(values).inverseMatrix().getValues();
        Matrix reverse = new Matrix();
        reverse.setValues(reverseMatrix);
        LinkedHashMap<Integer, StickerItem> addItems = mStickerView.getBank();
        for (Integer id : addItems.keySet()) {
            StickerItem item = addItems.get(id);
            // postConcat changes the sticker's own matrix in place, so the StickerView bank keeps
            // the changed matrix after saving.
            item.matrix.postConcat(reverse);
            canvas.drawBitmap(item.bitmap, item.matrix, null);
        }
        curBitmap = bitmap;
        // On success it shows a toast and closes the editor; on failure it only shows a toast, so
        // the user stays here and can retry.
        saveImageUrlToGallery(this, new OnListener() {
            @Override
            public void onSuccess(String picUrl) {
                ymStatic();
                Toast.makeText(PostureMakeActivity.this, "您的证件照已保存到系统相册", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onFail() {
                Toast.makeText(PostureMakeActivity.this, "保存失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    protected void saveImageUrlToGallery(final Context context, OnListener listener) {
        // Writes on a plain background thread and reports on the UI thread. If POSTURE_SAVE_DIR
        // neither exists nor can be created, neither listener method is called.
        new Thread(() -> {
            // A millisecond timestamp in the name gives each save its own file inside the shared
            // folder.
            String fileName = "JPEG_down" + System.currentTimeMillis() + ".jpg";
            File appDir = new File(POSTURE_SAVE_DIR);
            if (appDir.exists() || appDir.mkdirs()) {
                File file = new File(appDir, fileName);
                File file1 = ImageUtil.saveBitmapFile(curBitmap, file);
                runOnUiThread(() -> {
                    // ImageUtil.saveBitmapFile returning null is treated as failure; otherwise the
                    // file is sent to the media scanner and success is reported without a URL.
                    if (file1 != null) {
                        saveImageToGallery(context, file1.getAbsolutePath());
                        listener.onSuccess(null);
                    } else {
                        listener.onFail();
                    }
                });
            }
        }).start();
    }

    public interface OnListener {
        void onSuccess(String picUrl);

        void onFail();
    }

    /**
     * Asks MediaScannerConnection to index the file. After the scan completes, it also broadcasts
     * ACTION_MEDIA_SCANNER_SCAN_FILE with the returned content uri so gallery apps pick it up.
     */
    private static void saveImageToGallery(Context context, String imagePath) {
        String mFilePath = new File(imagePath).getAbsolutePath();
        String[] mPaths = new String[]{
                mFilePath,
        };
        MediaScannerConnection.scanFile(context, mPaths, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        context.sendBroadcast(mediaScanIntent);
                    }
                });
    }

    protected void save() {
        onSave();
    }

    /**
     * The Observable body runs on an io thread and onNext runs on the main thread. The rtfg
     * callbacks then drive the wait dialog, the Glide load and the fallback to CherryActivity.
     */
    private void getImage() {
        YmEventHelper.aliCount(this);
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Bitmap bitmap = null;
            String imagePath = path;
            int degree = BitmapUtils.readPictureDegree(imagePath);
            // Only rotated photos are rewritten: the image is decoded, rotated by the EXIF degree,
            // saved as a timestamped JPEG in cacheDir/CompressCache, and that path replaces
            // imagePath.
            if (degree != 0) {
                try {
                    Bitmap btp = BitmapFactory.decodeFile(imagePath);
                    bitmap = BitmapUtils.rotaingImageView(degree, btp);
                    File cacheFileParent = new File(this.getCacheDir().getPath() + File.separator + "CompressCache");
                    if (!cacheFileParent.exists()) {
                        cacheFileParent.mkdir();
                    }
                    File file = new File(cacheFileParent.getAbsolutePath(), File.separator + System.currentTimeMillis() + ".jpg");
                    String path1 = file.getAbsolutePath();
                    imagePath = path1;
                    FileUtil.saveBitmapToFile(bitmap, path1);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Compression is capped at 1800 px. The compressed file's path is the value emitted,
            // and a compression error reaches onError as an IllegalArgumentException.
            EasyImgCompress.withSinglePic(this, imagePath).maxPx(1800).enablePxCompress(true).setOnCompressSinglePicListener(new OnCompressSinglePicListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    emitter.onNext(file.getPath());
                }

                @Override
                public void onError(String s) {
                    emitter.onError(new IllegalArgumentException(s));
                }
            }).start();
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String p) {
                        // Passes the compressed file to FgktHelper.rtfg; the wait dialog opens
                        // when the callback reports onStart.
                        FgktHelper.rtfg(new File(p), new AlysjCallback() {
                            @Override
                            public void onStart() {
                                showWaitDialog();
                            }

                            @Override
                            public void onSucceed(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // Expects a JSON object whose data object holds imageURL; a
                                    // missing key throws JSONException, which hides the dialog and
                                    // leaves the image unset.
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    url = data.getString("imageURL");
                                    Glide.with(PostureMakeActivity.this)
                                            .asBitmap()
                                            .load(url)
                                            .into(new CustomTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    // The loaded bitmap becomes both the original and
                                                    // the current image. onBgColorSelect then applies
                                                    // the current background colour, and the watermark
                                                    // is added after that.
                                                    mCurOriginBitmap = resource;
                                                    curBitmap = resource;
                                                    onBgColorSelect(curColorBg, 0);
                                                    addWaterMark();
                                                    hideWaitDialog();

                                                }

                                                @Override
                                                public void onLoadCleared(Drawable placeholder) {

                                                }

                                                @Override
                                                public void onLoadFailed(Drawable errorDrawable) {
                                                    hideWaitDialog();
                                                }
                                            });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    hideWaitDialog();
                                }
                            }

                            @Override
                            public void onFailed(String result) {
                                hideWaitDialog();
                                // When rtfg fails, the same path and card are handed to
                                // CherryActivity with mode 1 and this editor closes.
                                CherryActivity.start(PostureMakeActivity.this, 1, curCard, path, CherryActivity.class);
                                finish();
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sets a WaterMarkBg drawable with one line of text as the image view's foreground; doSave
     * clears it before capturing the drawing cache.
     */
    private void addWaterMark() {
        List<String> mContentList = new ArrayList<>();
        mContentList.add("支付后不显示此文字3");
        WaterMarkBg waterMarkBg = new WaterMarkBg(this, mContentList, 0, 13);
        mainImage.setForeground(waterMarkBg);
    }

    private void ymStatic() {

    }
}
