/*
 * Lets the user turn one decoded ID photo into a print sheet, optionally request the same photo on
 * a set of background colours, then save and upload the results. onCreate reads a file path and a
 * Card from the intent and decodes the photo on an IO thread. makePaiban lays the photo out into
 * bmPaibai, and both are shown once decoding ends. Selecting the multi-background option sends one
 * PiCupClient request per colour; each result fills mAll and, through downloadPaibanZhao and
 * makePaibans, mAlls, which feed two horizontal lists. On send, single mode saves and uploads the
 * photo and sheet, while multi mode also writes every sheet and colour photo, zips them and
 * uploads the archive before moving to MakeSuccessActivity.
 */
package com.dev.module_social_security_zz

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.bumptech.glide.Glide
import com.dev.module_social_security_zz.adapter.IdBgAdapter
import com.dev.module_social_security_zz.adapter.IdBgAdapters
import com.dev.module_social_security_zz.databinding.ActivityVipPayBinding
import com.dev.module_social_security_zz.utils.TypeSettingLogic
import com.alvirix.module_zjz.activity.MakeActivity
import com.alvirix.module_zjz.data.PiCutDataProvider
import com.alvirix.module_zjz.entity.Card
import com.alvirix.module_zjz.entity.VipEntity
import com.alvirix.module_zjz.picup.IdPhotoParameter
import com.alvirix.module_zjz.picup.IdPhotoResult
import com.alvirix.module_zjz.picup.PiCupClient
import com.alvirix.module_zjz.utils.ImageUtil
import com.alvirix.module_zjz.view.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.leo618.zip.IZipCallback
import com.leo618.zip.ZipManager
import com.ll.module_baishanyun_ll.listener.UploadListener
import com.ll.module_baishanyun_ll.upload.BSUpload
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.ExecutionException

class VipPayActivity : AppCompatActivity() {
    /**
     * Decoded original photo, assigned on the main thread when onCreate's background decode emits;
     * both send paths dereference it with !!, so it must be set before the send button does
     * anything.
     */
    var onebitmap: Bitmap? = null
    /**
     * Print sheet built from the original photo by makePaiban through TypeSettingLogic.get(2, 4);
     * it is shown in ivPai and saved by downloadImagepai.
     */
    var bmPaibai: Bitmap? = null
    /**
     * Most recent sheet built by makePaibans; each non-null one is also appended to mAlls, so this
     * field only holds the latest.
     */
    var bmPaibais: Bitmap? = null
    var curCard: Card? = null
    /**
     * Raised by failed or throwing colour requests and by exceptions in the send pipelines;
     * showAllBg resets it to 0 before a new batch.
     */
    var hadError = 0
    var nums = 0
    /**
     * Toggled by the relaSix row; on send it picks downloadAllColor when true and
     * downloadSimpleColor when false.
     */
    var isSixBgChose = false
    /**
     * Remote addresses built from each saved file's generated name as soon as the upload starts,
     * not from the upload result, and copied into VipEntity.
     */
    var picurl = ""
    var paiurl = ""
    var multicolor_zip_url = ""
    /**
     * Files gathered for the multi-colour archive; downloadImagesix and downloadImages append to
     * it and downloadAllColor zips whatever it holds.
     */
    var paths: MutableList<File> = ArrayList()
    /**
     * Bound to the main looper so message 1 can swap linearDz for linearSix from showAllBg's
     * result; other message codes are ignored.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage( msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                binding.linearDz.visibility = View.GONE
                binding.linearSix.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Created lazily by showWaitDialog and reused afterwards, so show and hide calls act on one
     * dialog.
     */
    private var lodingDialog: LoadingDialog? = null
    protected var hadPaiban :Boolean = false
    private var path : String?=null
    /**
     * count_index_request counts PiCupClient callbacks of the current batch and count is the
     * number expected; showAllBg sets them to 0 and 6, and showAlls emits when they match.
     */
    var count_index_request = 0
    var count = 1
    /**
     * Colour results whose idPhotoImage is non-null; it backs idBgAdapter and, once filled, lets
     * relaSix switch panels without new requests.
     */
    private val mAll  : MutableList<IdPhotoResult> = java.util.ArrayList()
    var idBgAdapter: IdBgAdapter? = null
    var idBgAdapters: IdBgAdapters? = null
    /**
     * Sheets laid out from each downloaded colour photo; backs idBgAdapters and is written to disk
     * one by one in downloadAllColor.
     */
    private val mAlls : MutableList<Bitmap>        = java.util.ArrayList()
    private lateinit var binding: ActivityVipPayBinding
    /**
     * FLAG_SECURE marks the window as secure, so the system blocks screenshots of it and showing
     * it on non-secure displays.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        binding= ActivityVipPayBinding.inflate(layoutInflater)

        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setContentView(binding.root)
        path = intent.getStringExtra("path")
        // curCard is dereferenced with !! below and in every layout and upload step, so a missing
        // "card" extra throws here at setup.
        curCard = intent.getSerializableExtra("card") as Card?
        initAllBgRv()
        // Decoding and layout run on the IO thread; makePaiban finishes before onNext, so bmPaibai
        // is already set when the main thread shows it. An unreadable path makes decodeFile return
        // null, the !! throws, and the empty onError leaves both views blank.
        Observable.create(ObservableOnSubscribe<Bitmap> { subscriber ->
            val bitmap= BitmapFactory.decodeFile(path)
            makePaiban(bitmap!!, false)
            subscriber.onNext(bitmap)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :Observer<Bitmap> {
                override fun onSubscribe(d: Disposable) {
                }
                override fun onNext(t: Bitmap) {
                    binding.ivOne.setImageBitmap(t)
                    onebitmap = t
                    binding.ivPai.setImageBitmap(bmPaibai)
                }
                override fun onError(e: Throwable) {
                }
                override fun onComplete() {
                }
            })
        binding.title.setText(curCard!!.name)
        // Shows the pixel size, e.g. wPx 295 and hPx 413 give "295x413px".
        binding.guige.setText("${curCard!!.wPx}x${curCard!!.hPx}px")
        binding.ivBack.setOnClickListener { finish() }
        // Both download methods move file and network work to an IO thread themselves and only
        // show the dialog on the calling thread.
        binding.btnSend.setOnClickListener {

            runOnUiThread(Runnable {
                if (isSixBgChose) {
                    downloadAllColor()
                } else {
                    downloadSimpleColor()
                }
            })
        }
        // Toggles multi-background mode; the first selection with an empty mAll starts the network
        // batch, later ones only swap the linearDz and linearSix panels.
        binding.relaSix.setOnClickListener {

            if (isSixBgChose) {
                isSixBgChose = false
                binding.imgSix.setImageResource(com.alvirix.module_zjz.R.mipmap.xz_nor)
                binding.linearDz.visibility = View.VISIBLE
                binding.linearSix.visibility = View.GONE
            } else {
                isSixBgChose = true
                binding.imgSix.setImageResource(com.alvirix.module_zjz.R.mipmap.xz_sel)
                if (mAll.isEmpty()) {
                    showAllBg()
                } else {
                    binding.linearDz.visibility = View.GONE
                    binding.linearSix.visibility = View.VISIBLE
                }
            }
        }
        // Tab for the single colour photos: highlights its label and shows recycDz; linear2 below
        // does the mirror for the sheet list recycPb.
        binding.linear1.setOnClickListener {
            binding.dianzi.setTextColor(Color.parseColor("#212121"))
            binding.paiban.setTextColor(Color.parseColor("#909398"))
            binding.view1.setVisibility(View.VISIBLE)
            binding.view2.setVisibility(View.GONE)
            binding.recycPb.setVisibility(View.GONE)
            binding.recycDz.setVisibility(View.VISIBLE)
        }
        binding.linear2.setOnClickListener {
            binding.paiban.setTextColor(Color.parseColor("#212121"))
            binding.dianzi.setTextColor(Color.parseColor("#909398"))
            binding.view2.setVisibility(View.VISIBLE)
            binding.view1.setVisibility(View.GONE)
            binding.recycDz.setVisibility(View.GONE)
            binding.recycPb.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 生成1张版机图片图片
     */
    private fun makePaiban(bitmap: Bitmap, save : Boolean) {

        try {
            // Layout needs both card dimensions; with w or h at 0 the method returns without
            // touching bmPaibai.
            if (this.curCard!!.h != 0 && this.curCard!!.w != 0) {

                val tsl = TypeSettingLogic()
                tsl.cardBitmap = bitmap   // 加载原尺寸图去排版
                // Pixels per h/10 unit of the card: a 413 px tall bitmap with h 35 gives 413 / 3.5
                // = 118.0.
                tsl.radio = bitmap.height.toFloat() /(this.curCard!!.h/10f)
                // Card size is passed in the same h/10 and w/10 units as radio, e.g. w 25 becomes
                // 2.5.
                tsl.widthCard = this.curCard!!.w/10f
                tsl.heightCard = this.curCard!!.h/10f
                bmPaibai = tsl.get(2, 4)
                if (null != bmPaibai) return
                hadPaiban = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 生成6张版机图片图片
     */
    private fun makePaibans(bitmap: Bitmap, save : Boolean) {
        try {
            // Same sizing as makePaiban, but the sheet is collected into mAlls instead of
            // replacing the shown one; a null sheet is skipped.
            if (this.curCard!!.h != 0 && this.curCard!!.w != 0) {
                val tsl = TypeSettingLogic()
                tsl.cardBitmap = bitmap   // 加载原尺寸图去排版
                tsl.radio = bitmap.height.toFloat() / (this.curCard!!.h/10f)
                tsl.widthCard = this.curCard!!.w/10f
                tsl.heightCard = this.curCard!!.h/10f
                bmPaibais = tsl.get(2, 4)
                if (bmPaibais == null) return
                mAlls.add(bmPaibais!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Fetches a colour photo by URL with a blocking Glide get, writes it to ZJZ_GC as "JPEG_pai"
     * plus milliseconds, decodes the file back and lays it out through makePaibans. If the folder
     * can't be created it returns silently, and any exception is only printed, so that colour gets
     * no sheet.
     */
    private fun downloadPaibanZhao(paiBanurl: String) {
        try {
            val bm: Bitmap = Glide.with(this).asBitmap().load(paiBanurl).submit().get()
            val dataString = "JPEG_pai" + System.currentTimeMillis() + ".png"
            val ff = File(MakeActivity.ZJZ_GC)

            if (!(ff.exists() || ff.mkdirs())) {
                return
            } else {
                val f = File(ff, dataString)
                val f2 = ImageUtil.saveBitmapFile(bm, f)
                var l: Long = 0
                if (f2.exists()) {
                    l = f2.length()
                }
                val bitmap2 = BitmapFactory.decodeFile(f2.absolutePath)
                makePaibans(bitmap2!!, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * show all bg
     */
    protected fun showAllBg() {
        // Resets the batch counters so showAlls can tell when this batch's callbacks are all in.
        count = 6
        hadError = 0
        count_index_request = 0
        showWaitDialog()
        // Each colour from PiCutDataProvider becomes one request; the emitter is handed to
        // showAlls, so emission happens from its callbacks, not from this loop.
        Observable.create(ObservableOnSubscribe<Boolean> { subscriber ->
            val dataList = PiCutDataProvider.getColorData()
            val size = dataList.size
            for (i in 0 until size) {
                val parameter = IdPhotoParameter()
                var color = dataList[i].color
                // The request takes the colour without its leading hash, e.g. "#FF0000" becomes
                // "FF0000".
                color = color.replace("#", "")
                parameter.dpi = 300
                parameter.mmHeight = curCard!!.h
                parameter.mmWidth = curCard!!.w
                parameter.bgColor = color
                parameter.printBgColor = color
                // Print sheet size sent with every request: 92 by 130 alongside 300 dpi.
                parameter.printMmHeight = 130
                parameter.printMmWidth = 92
                showAlls(parameter, subscriber)
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<Boolean>{
                override fun onSubscribe(d: Disposable) {
                }

                // Runs once per batch when all callbacks are counted: hides the dialog, posts
                // message 1 to swap panels, and refreshes both lists from mAll and mAlls.
                override fun onNext(t: Boolean) {
                    hideWaitDialog()
                    val message = mHandler.obtainMessage(1)
                    mHandler.sendMessage(message)
                    if (t) {
                        this@VipPayActivity.showAllBgView()
                    }
                }

                override fun onError(e: Throwable) {
                    hideWaitDialog()
                }

                override fun onComplete() {
                    hideWaitDialog()
                }

            })
    }


    /**
     * show alls
     *
     * @param parameter parameter
     */
    private fun showAlls(parameter: IdPhotoParameter, subscriber: ObservableEmitter<Boolean>) {
        // Sends one colour request for the photo at path; result and failure both advance
        // count_index_request, so one missing callback keeps the batch from emitting.
        PiCupClient.getInstance().postIdPhoto(this, path, parameter
            , object : PiCupClient.Callback {
                override fun onResult(data: IdPhotoResult) {
                    count_index_request++
                    try {
                        // Only results carrying an image enter mAll; the download below still
                        // runs, and any exception it throws counts as an error without stopping
                        // the count.
                        if (null != data.data.idPhotoImage) {
                            mAll.add(data)
                        }
                        var url = data.data.idPhotoImage
                        downloadPaibanZhao(url)
                    } catch (e : java.lang.Exception) {
                        e.printStackTrace()
                        hadError++
                    }
                    // onNext is emitted once all count callbacks have arrived, whenever they come.
                    if (count == count_index_request) {
                        subscriber.onNext(true)
                    }
                }

                override fun onFail( msg: String) {
                    // A failure counts toward count as an error, so the loop still completes.
                    count_index_request++
                    hadError++
                    if (count == count_index_request) {
                        subscriber.onNext(true)
                    }
                }
            })
    }

    /**
     * show all bg view
     */
    private fun showAllBgView() {
        // Replaces both lists' data with the current results; the adapters exist because
        // initAllBgRv runs in onCreate before any batch.
        idBgAdapter!!.data.clear()
        idBgAdapter!!.addData(mAll)
        idBgAdapters!!.data.clear()
        idBgAdapters!!.addData(mAlls)
    }

    /**
     * init all bg rv
     */
    private fun initAllBgRv() {
        // Each RecyclerView needs its own LayoutManager, since one can be attached to only one
        // RecyclerView at a time.
        val linearLayoutManager = LinearLayoutManager(this)
        val linearLayoutManagers = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        linearLayoutManagers.orientation = LinearLayoutManager.HORIZONTAL
        binding.recycDz.layoutManager = linearLayoutManager
        binding.recycPb.layoutManager = linearLayoutManagers
        idBgAdapter = IdBgAdapter(R.layout.item_bg_id)
        idBgAdapters = IdBgAdapters(R.layout.item_bg_ids)
        binding.recycDz.adapter = idBgAdapter
        binding.recycPb.adapter = idBgAdapters
    }

    /**
     * 隐藏loading框
     */
    protected fun hideWaitDialog() {
        // Does nothing if the dialog was never created or is already hidden, so every completion
        // path can call it.
        if (lodingDialog != null && lodingDialog!!.isShowing) {
            lodingDialog!!.dismiss()
        }
    }

    /**
     * 显示loading框
     */
    protected fun showWaitDialog() {
        // Keeps the first dialog and shows it only if hidden, so overlapping tasks don't stack
        // dialogs.
        lodingDialog = if (lodingDialog == null) LoadingDialog(this) else lodingDialog
        if (!lodingDialog!!.isShowing) {
            lodingDialog!!.show()
        }
    }
    /**
     * 下载多底各种版机图片
      */
    protected fun downloadAllColor() {
        showWaitDialog()
        // Order on the IO thread: original and sheet with flag 1 (not added to the gallery), then
        // every sheet in mAlls, then every colour photo re-downloaded by URL; the last two add
        // their files to paths.
        Observable.create(ObservableOnSubscribe<Boolean> { subscriber ->
            try {
                downloadImage(onebitmap!!, 1)

                downloadImagepai(bmPaibai!!, 1)

                var i = 0
                val size = mAlls.size
                while (i < size) {
                    downloadImagesix(mAlls[i])
                    ++i
                }
                i = 0
                val size2 = mAll.size
                while (i < size2) {
                    val url = mAll[i].data.idPhotoImage
                    downloadImages(url)
                    ++i
                }
            } catch (e: Exception) {
                e.printStackTrace()
                hadError++
                subscriber.onError(e)
            }
            // Emits after the loop, including after an exception, and onNext then archives
            // whatever reached paths.
            subscriber.onNext(true)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Boolean) {
                    // The same millisecond value names the zip file and is passed as its base
                    // name, so zip can build multicolor_zip_url from that name.
                    var fileName = System.currentTimeMillis()
                    if (!paths.isEmpty()) {
                        // paths was created as an ArrayList, which is why this cast succeeds.
                        zip(paths as java.util.ArrayList<File>,
                            MakeActivity.ZJZ_SAVE_DIRS + "/com.syzw.zjz_" + fileName + ".zip",
                            "com.syzw.zjz_" + fileName
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    hideWaitDialog()
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 下载单底各种版机图片
     */
    protected fun  downloadSimpleColor () {
        showWaitDialog()
        // Single-colour send: saves and uploads only the original and the sheet, with flag 0 so
        // both are also added to the gallery.
        Observable.create(ObservableOnSubscribe<Boolean> { subscriber ->
            try {
                downloadImage(onebitmap!!, 0)
                downloadImagepai(bmPaibai!!, 0)

            } catch (e: Exception) {
                e.printStackTrace()
                hadError++
                subscriber.onError(e)
            }
            subscriber.onNext(true)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Boolean) {
                    val date = System.currentTimeMillis()
                    // Formats the current time as "yyyy.MM.dd HH:mm" in GMT+08, independent of the
                    // device's time zone.
                    val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm")
                    sdf.timeZone = TimeZone.getTimeZone("GMT+08")
                    val time = sdf.format(Date(date))
                    val vipEntity = VipEntity()
                    vipEntity.goods_name = curCard!!.name
                    vipEntity.specifications = "${curCard!!.wPx}x${curCard!!.hPx}px"
                    vipEntity.pai_url = paiurl
                    vipEntity.photo_url = picurl
                    vipEntity.multicolor_zip_url = multicolor_zip_url
                    vipEntity.time = time

                    // Ends the flow: hides the dialog, opens MakeSuccessActivity and closes this
                    // screen.
                    loadjson()

                }

                override fun onError(e: Throwable) {
                    hideWaitDialog()
                }

                override fun onComplete() {
                }
            })
    }
    /**
     * Packs photoPath into destinationFilePath; on success the archive is uploaded, and name, the
     * zip's base name, is used to build its remote address.
     */
    private fun zip(photoPath : java.util.ArrayList<File>, destinationFilePath : String, name: String) {
        ZipManager.zip(photoPath, destinationFilePath,
            object : IZipCallback {
                override fun onStart() {
                    showWaitDialog()
                }
                override fun onFinish( success: Boolean) {
                    // An unsuccessful zip has no branch here, so only upload failure or completion
                    // hides the dialog afterwards.
                    if (success) {
//把zip包上传
                        BSUpload.upload(
                            File(destinationFilePath),
                            object : UploadListener {
                                // Upload failure is logged and the dialog hidden; the user stays
                                // on this screen.
                                override fun fail(msg: String) {
                                    Log.e("TAG", "失败$msg")
                                    hideWaitDialog()

                                }
                                override fun load(process: Float) {
                                }

                                // BSUpload forwards only COMPLETED, so the entity is built and
                                // loadjson is called once the zip has been uploaded.
                                override fun state(state: TransferState) {
                                    multicolor_zip_url = "https://storage.example/app-" +
                                            "static/an-static/ocr-file/" + name + ".zip"
                                    val date = System.currentTimeMillis()
                                    val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm")
                                    sdf.timeZone = TimeZone.getTimeZone("GMT+08")
                                    val time = sdf.format(Date(date))
                                    val vipEntity = VipEntity()
                                    vipEntity.goods_name = curCard!!.name
                                    vipEntity.specifications =
                                        "${curCard!!.wPx}x${curCard!!.hPx}px"
                                    vipEntity.pai_url = paiurl
                                    vipEntity.photo_url = picurl
                                    vipEntity.multicolor_zip_url = multicolor_zip_url
                                    vipEntity.time = time

                                    loadjson()
                                }
                                override fun url(url: String, key: String) {
                                }
                            })
                    }
                }
                override fun onProgress( percentDone: Int) {
                }
            })
    }
    /**
     * 照片保存并上传
     */

    private fun downloadImage(bm: Bitmap, or: Int) {
        // Saves the bitmap to ZJZ_SAVE_DIR as the fixed prefix plus milliseconds, adds it to the
        // gallery when or is 0, sets picurl, then uploads without waiting. Only ExecutionException
        // and InterruptedException are caught here; others reach the caller's catch in the
        // Observable.
        try {
            val dataString = "com.syzw.zjz_" + System.currentTimeMillis() + ".png"
            val ff = File(MakeActivity.ZJZ_SAVE_DIR)
            if (ff.exists() || ff.mkdirs()) {
                val f = File(ff, dataString)
                val f2 = ImageUtil.saveBitmapFile(bm, f)
                var l :Long= 0
                if (f2.exists()) {
                    l = f2.length()
                }
                if (or == 0) {
                    saveImageToGallery(this, f2.absolutePath)
                }
                // picurl ends with the same generated file name as the local copy, so it is set
                // before the upload finishes or fails.
                picurl =
                    "https://storage.example/app-static/an-static/ocr-file/" + dataString
                BSUpload.upload(
                    File(f2.absolutePath),
                    object : UploadListener {
                        override fun load(process: Float) {
                        }

                        override fun fail( msg: String) {
                            // Upload failure only shows a toast; picurl keeps the address already
                            // built.
                            Toaster.show("失败")
                        }

                        override fun url(url: String, key: String) {

                        }

                        override fun state(state: TransferState) {

                        }
                    })

                }
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }


    private fun downloadImagesix(bm: Bitmap) {
        // Saves one sheet from mAlls, adds it to the gallery and to paths for the archive; unlike
        // downloadImage it doesn't upload on its own.
        try {
            val dataString = "com.syzw.zjz_" + System.currentTimeMillis() + ".png"
            val ff = File(MakeActivity.ZJZ_SAVE_DIR)
            if (ff.exists() || ff.mkdirs()) {
                val f = File(ff, dataString)
                val f2 = ImageUtil.saveBitmapFile(bm, f)
                var l : Long= 0
                if (f2.exists()) {
                    l = f2.length()
                }
                saveImageToGallery(this, f2.absolutePath)
                paths.add(File(f2.absolutePath))

            }
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }
    /**
     * 排班照片下载
     */
    private fun downloadImagepai(bm: Bitmap, or: Int) {
        // Same steps as downloadImage for the print sheet, with the address stored in paiurl
        // instead.
        try {
            val dataString = "com.syzw.zjz_" + System.currentTimeMillis() + ".png"
            val ff = File(MakeActivity.ZJZ_SAVE_DIR)
            if (ff.exists() || ff.mkdirs()) {
                val f = File(ff, dataString)
                val f2 = ImageUtil.saveBitmapFile(bm, f)
                var l :Long= 0
                if (f2.exists()) {
                    l = f2.length()
                }
                if (or == 0) {
                    saveImageToGallery(this, f2.absolutePath)
                }
                paiurl =
                    "https://storage.example/app-static/an-static/ocr-file/" + dataString
                BSUpload.upload(
                    File(f2.absolutePath),
                    object : UploadListener {
                        override fun load(process: Float) {
                        }

                        override fun fail(msg: String) {
                            Toaster.show("失败")
                        }

                        override fun url(url: String, key: String) {

                        }

                        override fun state(state: TransferState) {

                        }
                    })

            }
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * 下载分享照片
     */
    private fun downloadImages(url: String) {
        try {
            // Glide's submit().get() blocks and must not run on the main thread; here it runs
            // inside downloadAllColor's IO work.
            val bm: Bitmap = Glide.with(this).asBitmap().load(url).submit().get()
            // The name repeats the milliseconds twice, e.g. prefix + "1700_1700.png" style, and
            // the file goes into paths for the archive.
            val dataString = "com.syzw.zjz_" + System.currentTimeMillis() + "_" + System.currentTimeMillis() + ".png"
            val ff = File(MakeActivity.ZJZ_SAVE_DIR)
            if (ff.exists() || ff.mkdirs()) {
                val f = File(ff, dataString)
                val f2 = ImageUtil.saveBitmapFile(bm, f)
                var l = 0L
                if (f2.exists()) {
                    l = f2.length()
                }
                saveImageToGallery(this, f2.absolutePath)
                paths.add(File(f2.absolutePath))


            }
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }
    /**
     * Asks the media scanner to index the saved file, then broadcasts
     * ACTION_MEDIA_SCANNER_SCAN_FILE with the returned uri so gallery apps pick it up.
     */
    private fun saveImageToGallery(context: Context, imgPath: String) {
        // 把文件插入到系统图库
        MediaScannerConnection.scanFile(context, arrayOf(File(imgPath).absolutePath), null) {
                path, uri ->
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = uri
            context.sendBroadcast(intent)
        }
    }
    /**
     * Closes the flow: hides the dialog, starts MakeSuccessActivity, finishes the screen held in
     * MyPrepareViewActivity.aActivity (throws if it is null) and then this one.
     */
    internal fun loadjson() {
        hideWaitDialog()
        startActivity(Intent(this@VipPayActivity, MakeSuccessActivity::class.java))
        MyPrepareViewActivity.aActivity!!.finish()
        finish()
    }
}
