/*
 * Produces an ID photo from the chosen picture and saves it, on top of MakeActivity. getCard sends
 * curCard's size and curColorBg's color to PiCupClient on an IO thread. On the main thread it
 * stores the result in curIdPhotoResult and loads the photo with Glide into mainImage, curBitmap
 * and mCurOriginBitmap. If the request fails, it opens MyCherryActivity and closes this screen.
 * doSave, which works from the state getCard leaves, saves the image and hands curIdPhotoResult,
 * curCard and curColorBg to MyPrepareViewActivity.
 */
package com.dev.module_social_security_zz

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvirix.module_zjz.activity.CherryActivity
import com.alvirix.module_zjz.activity.MakeActivity
import com.alvirix.module_zjz.picup.IdPhotoParameter
import com.alvirix.module_zjz.picup.IdPhotoResult
import com.alvirix.module_zjz.picup.PiCupClient
import com.alvirix.module_zjz.utils.SaveLogUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class MyMakeActivity : MakeActivity() {
    @SuppressLint("CheckResult")
    override fun doSave() {
        // The saved result string re goes to the preview screen with the current photo state.
        // finish() then removes this screen from the back stack.
        saveImageUrlToGallery(this, object : OnListener {
            override fun onSuccess(re: String?) {
                PrepareViewActivity.show(
                    this@MyMakeActivity,
                    re,
                    curIdPhotoResult,
                    curCard,
                    curColorBg,
                    true,
                    yorn,
                    pos,
                    MyPrepareViewActivity::class.java
                )
                finish()
            }

            override fun onFail() {
                // The wait dialog is hidden before the toast, so the screen is usable again after
                // a failed save.
                hideWaitDialog()
                Toast.makeText(this@MyMakeActivity, "证件照保存失败", Toast.LENGTH_LONG).show()
            }
        })
    }

    override fun getCard(isHadMake: Boolean, type: String?, position: Int) {
        // The dialog is hidden by the Glide callbacks, onError or onComplete, not by this method.
        showWaitDialog()
        val dir: String = ZJZ_SAVE_DIR
        // An existing directory is left as it is, and createDir's flag is not checked.
        createDir(dir)
        // Request the ID photo from the server
        Observable.create<IdPhotoResult> { subscriber ->
            try {
                imgResult = null
                val parameter = IdPhotoParameter()
                // For example, a color of "#FFFFFF" is sent as "FFFFFF". The same value is used
                // for the print background.
                val bgColorHex: String = curColorBg.color.replace("#", "")
                parameter.bgColor = bgColorHex
                parameter.dpi = 300
                parameter.mmHeight = curCard.h
                parameter.mmWidth = curCard.w
                parameter.printMmHeight = 210
                parameter.printMmWidth = 150
                parameter.printBgColor = bgColorHex
                // dress is set only for a repeat make with a non-empty type. position is
                // zero-based, so type "a" at position 2 gives "a3".
                if (isHadMake && !TextUtils.isEmpty(type)) {
                    parameter.dress = type + (position + 1)
                }
                PiCupClient.getInstance()
                    .postIdPhoto(this@MyMakeActivity, path, parameter, object : PiCupClient.Callback{
                        override fun onResult(idPhotoResult: IdPhotoResult) {
                            println(idPhotoResult)
                            // A null code and any non-zero code both count as failure. The code
                            // and message are logged, and getErrMsg turns the code into the error
                            // text.
                            if (idPhotoResult.code == null || idPhotoResult.code != 0) {
                                SaveLogUtils.getLog(
                                    this@MyMakeActivity,
                                    "Code:" + idPhotoResult.code + "\tMsg:" + idPhotoResult.msg
                                )
                                subscriber.onError(
                                    Exception(
                                        PiCupClient.getInstance().getErrMsg(idPhotoResult.code)
                                    )
                                )
                            } else {
                                subscriber.onNext(idPhotoResult)
                            }
                        }

                        override fun onFail(msg: String) {
                            subscriber.onError(Exception(msg))
                        }
                    })
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                subscriber.onError(e)
            }
        }
            .subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
            .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
            .subscribe(object : Observer<IdPhotoResult> {
                override fun onSubscribe(d: Disposable) {
                    // do nothing
                }

                // This runs on the main thread because of observeOn, so views can be changed here.
                override fun onNext(idPhotoResult: IdPhotoResult) {
                    mPf.visibility = View.VISIBLE

                    reSelect.visibility = View.GONE
                    tvDesc.visibility = View.GONE
                    rePhoto.visibility = View.GONE
                    //显示图片和相应的信息状态等
                    curIdPhotoResult = idPhotoResult
                    // The views are switched before the image arrives. The wait dialog stays up
                    // until Glide delivers the bitmap or fails to load it.
                    val idPhotoImage = idPhotoResult.data.idPhotoImage
                    Glide.with(this@MyMakeActivity)
                        .asBitmap()
                        .load(idPhotoImage)
                        .into(object : SimpleTarget<Bitmap?>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                // The bitmap is shown with an identity Matrix. curBitmap and
                                // mCurOriginBitmap then both refer to this same bitmap.
                                mainImage.setImageBitmap(resource, Matrix(), 1f, 2f)
                                curBitmap = resource
                                mCurOriginBitmap = resource

                                bottomContainer.setProgress()
                                // The watermark is added only after the bitmap is stored and the
                                // progress is set.
                                addWaterMark()
                                hideWaitDialog()
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                hideWaitDialog()
                            }
                        })
                    // hadMake is only ever set to true here and is never cleared.
                    if (isHadMake) {
                        hadMake = true
                    }
                    // onLoading is cleared as soon as the server answers, while Glide may still be
                    // loading the image.
                    onLoading = false
                }

                // On failure the user is sent to MyCherryActivity with 0, curCard and path, and
                // this activity finishes.
                override fun onError(e: Throwable) {
                    hideWaitDialog()
                    onLoading = false
                    println(e.message)
                    CherryActivity.start(
                        this@MyMakeActivity,
                        0,
                        curCard,
                        path,
                        MyCherryActivity::class.java
                    )
                    finish()

                    mPf.visibility = View.GONE

                    tvDesc.visibility = View.VISIBLE
                    reSelect.visibility = View.VISIBLE
                    rePhoto.visibility = View.VISIBLE
                }

                override fun onComplete() {
                    hideWaitDialog()
                }
            })
    }

    /**
     * The existence check comes first, so an existing directory returns FLAG_EXISTS without
     * calling mkdirs. mkdirs also creates missing parent directories. The trailing separator is
     * added only to the logged text, so "/x/y" is logged as "/x/y/".
     */
    fun createDir(dirPath: String): Int {
        val dir = File(dirPath)
        if (dir.exists()) {
            Log.w("TAG", "The directory [ $dirPath ] has already exists")
            return FLAG_EXISTS
        }
        var dirPathVar = dirPath
        if (!dirPathVar.endsWith(File.separator)) {
            dirPathVar = dirPathVar + File.separator
        }

        if (dir.mkdirs()) {
            Log.d("TAG", "create directory [ $dirPathVar ] success")
            return FLAG_SUCCESS
        }

        Log.e("TAG", "create directory [ $dirPathVar ] failed")
        return FLAG_FAILED
    }

    /**
     * These flag values are per-instance properties, not constants, and are used only by
     * createDir.
     */
    val FLAG_SUCCESS = 1
    val FLAG_EXISTS = 2
    val FLAG_FAILED = 3


    /**
     * Reports MyMakeActivity as the make screen's class, in place of the base class.
     */
    override fun getMakeActivity(): Class<*> {
        return MyMakeActivity::class.java
    }
}
