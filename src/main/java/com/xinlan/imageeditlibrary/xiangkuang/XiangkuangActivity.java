/*
 * Lets the user put one of eight frame drawables around a photo whose file path arrives in the
 * launching intent, then save the result. loadPicture decodes and rotates the photo on an IO
 * thread, shows it on the main thread and only then creates mImageFrame, so frame taps before that
 * are ignored. Each tap in the horizontal list composes the chosen frame through PhotoFrame into
 * mRetBmp and shows it. savePic then writes mRetBmp as a JPEG on a worker thread, tells the media
 * scanner about the file, reports through handler and closes the activity.
 */
package com.xinlan.imageeditlibrary.xiangkuang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xinlan.imageeditlibrary.BaseActivity;
import com.xinlan.imageeditlibrary.R;
import com.alvirix.module_zjz.utils.BitmapUtils;
import com.xinlan.imageeditlibrary.editimage.utils.FileUtil;
import com.xinlan.imageeditlibrary.photoframe.PhotoFrame;
import com.xinlan.imageeditlibrary.util.SizeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class XiangkuangActivity extends BaseActivity {
    public static final String PIC_PATH = "pic_path";
    public static final String OUT_PATH = "out_path";

    /**
     * Puts only the picture path in the intent, so when launched this way the out path read in
     * onCreate comes back null.
     */
    public static void start(Context context, String picPath) {
        Intent intent = new Intent(context, XiangkuangActivity.class);
        intent.putExtra(PIC_PATH, picPath);
        context.startActivity(intent);
    }

    private PhotoFrame mImageFrame;

    private ImageView mIvImage;

    private RecyclerView rv;
    private XiangkuangAdapter adapter;

    private String mPicPath;
    private String mOutPath;

    /**
     * Last composed photo-plus-frame bitmap; it stays null until the first frame is picked, and
     * savePic refuses to save while it is null.
     */
    private Bitmap mRetBmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiang_kuang);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePic();
            }
        });

        mIvImage = findViewById(R.id.iv_image);
        rv = findViewById(R.id.rv);//相框列表
        adapter = new XiangkuangAdapter(this, new XiangkuangAdapter.Callback() {
            @Override
            public void onSelect(int position, Integer ref) {//根据点击选中的位置，来给框架赋值
                // Frame type 1 must be set before the frame resource so that combineFrameRes()
                // builds the chosen frame; mImageFrame is null until loadPicture() delivers a
                // bitmap, so a tap on a frame before then is ignored.
                if (mImageFrame == null) {
                    return;
                }
                mImageFrame.setFrameType(1);
                mImageFrame.setFrameResources(ref);
                mRetBmp = mImageFrame.combineFrameRes();
                mIvImage.setImageBitmap(mRetBmp);
            }
        });
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The first item gets dp20 on both sides and every other item only on its right, so three
        // items get left offsets 20, 0, 0 and right offsets 20, 20, 20: a 20dp gap before the
        // list, between items and after the last.
        int dp20 = SizeUtil.dp2pxEx(this, 20);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int l = parent.getChildAdapterPosition(view) == 0 ? dp20 : 0;
                outRect.set(l, 0, dp20, 0);
            }
        });

        List<Integer> reList = new ArrayList<>();
        reList.add(R.drawable.xiangkuang1);
        reList.add(R.drawable.xiangkuang2);
        reList.add(R.drawable.xiangkuang3);
        reList.add(R.drawable.xiangkuang4);
        reList.add(R.drawable.xiangkuang5);
        reList.add(R.drawable.xiangkuang6);
        reList.add(R.drawable.xiangkuang7);
        reList.add(R.drawable.xiangkuang8);
        adapter.setData(reList, -1);//把集合里面的数据设置进去

        // These literal keys match PIC_PATH and OUT_PATH.
        mPicPath = getIntent().getStringExtra("pic_path");
        mOutPath = getIntent().getStringExtra("out_path");
        loadPicture();
    }

    private void loadPicture() {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {//把数据放进去，操作
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bmp = BitmapFactory.decodeFile(mPicPath);//获取图片
                // A nonzero degree from BitmapUtils means the bitmap is rotated by that amount
                // before it is shown or framed.
                int degree = BitmapUtils.readPictureDegree(mPicPath);
                if (degree != 0) {
                    bmp = BitmapUtils.rotaingImageView(degree, bmp);
                }
                // Emits a single bitmap and never completes, so onComplete is not reached.
                emitter.onNext(bmp);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {//操作结果
                        mIvImage.setImageBitmap(bitmap);//设置图片
                        // Built from the same bitmap that is displayed, so frames are composed
                        // onto the rotated image.
                        mImageFrame = new PhotoFrame(XiangkuangActivity.this, bitmap);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Set on the UI thread before the worker starts, so a second tap on save while a save is
     * running returns early instead of writing a second file.
     */
    private boolean isSaving = false;

    protected void savePic() {//保存图片
        if (mRetBmp == null) {
            Toast.makeText(this,"请添加相框",Toast.LENGTH_SHORT).show();
            return;
        }
        if (isSaving) {
            return;
        }
        isSaving = true;
        // Compression and file writing run off the UI thread, so toasts are posted through handler
        // rather than shown from here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                isSaving = true;
                File file = FileUtil.genEditFile();//生成输出目录文件
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(file);
                    // JPEG at quality 90 into the file returned by FileUtil.genEditFile.
                    mRetBmp.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);//将相框添加保存
                    handler.sendEmptyMessage(999);
                    // The scan broadcast lets gallery apps index the new file.
                    Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                    sendBroadcast(localIntent);
                    // Only a successful write closes the activity; on an exception it stays open
                    // after the failure toast.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(899);
                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                            outputStream = null;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Cleared in finally, so the user can retry after a failure.
                    isSaving = false;
                }
            }
        }).start();
    }

    /**
     * Created on the main thread during construction, so messages from the save thread are handled
     * there; 999 shows the saved toast, 899 the failure toast, and any other code is ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==999){
                Toast.makeText(XiangkuangActivity.this,"已保存",Toast.LENGTH_SHORT).show();
            }else if (msg.what==899){
                Toast.makeText(XiangkuangActivity.this,"失败",Toast.LENGTH_SHORT).show();
            }
        }
    };
}
