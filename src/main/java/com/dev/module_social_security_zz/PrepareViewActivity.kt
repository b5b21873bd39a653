/*
 * Shows a finished ID photo and a print-layout sheet built from it, in tabs, before the user saves
 * or pays. A subclass is launched through one of the two show methods; getData reads the intent
 * extras, and an RxJava chain decodes the photo file and builds the sheet on an io thread, then
 * fills the previews on the main thread. A goods-list request runs at the same time, and its
 * result is posted to mHandler, which picks the VIP or non-VIP save panel. When hadMake is true,
 * watermark drawables are laid over the previews. The three click hooks are empty here and are
 * meant to be overridden.
 */
package com.dev.module_social_security_zz

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dev.module_social_security_zz.model.GoodList
import com.dev.module_social_security_zz.utils.TypeSettingLogic
import com.dev.module_social_security_zz.utils.UserHttpHelper
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.torvato.lib_base.user.UserInfoUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.alvirix.module_zjz.entity.Card
import com.alvirix.module_zjz.entity.ColorEntity
import com.alvirix.module_zjz.picup.IdPhotoResult
import com.alvirix.module_zjz.utils.ImageUtil
import com.alvirix.module_zjz.view.LoadingDialog
import com.alvirix.module_zjz.view.WaterMarkBg
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

/**
 * Declared open, and the show methods take the target class, so that subclasses supply the save
 * and purchase behaviour.
 */
open class PrepareViewActivity : BaseActivity() {

    private var ivClose: ImageView? = null
    var path: String? = null
    protected var card: Card? = null
    var curColor: ColorEntity? = null
    /**
     * Comes from the "hadMake" extra and defaults to true. When false, the sheet is the
     * server-made printLayoutImage from result and no watermark is added.
     */
    protected var hadMake: Boolean = false
    protected var result: IdPhotoResult? = null
    /**
     * Read only in the tab listener, where it picks the multi container over the simple one for
     * tab 0.
     */
    protected var saveAllBg: Boolean = false
    protected var hadSixBg: Boolean = false
    /**
     * Set to true once a sheet is shown in iv_paiban, and false when no locally built sheet
     * exists.
     */
    protected var hadPaiban: Boolean = false
    private var iv_main: ImageView? = null

    /**
     * Taken from the "pos" extra, and falls back to 0 when the first show overload was used.
     */
    private var pos = 0

    var container_simple: ViewGroup? = null
    var container_paiban: ViewGroup? = null
    var container_multi: ViewGroup? = null

    var tab: com.google.android.material.tabs.TabLayout? = null

    /**
     * The sheet built by makePaiban. It stays null when the card size is zero or the build throws.
     */
    var bmPaibai: Bitmap? = null

    var rv_all: RecyclerView? = null

    /**
     * Assigned only when the goods response has code 1, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var goodList: GoodList

    private var iv_paiban: ImageView? = null

    private var yorn: Boolean = false

    /**
     * 主体
     */
    protected var mainView: View? = null

    private var oneBitmap: Bitmap? = null

    private var paiBitmap: Bitmap? = null

    protected var makePaiban: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?)
    {
            super.onCreate(savedInstanceState)
            ImmersionBar.with(this).statusBarDarkFont(true)
                .statusBarColor(com.xinlan.imageeditlibrary.R.color.white).init()
            // 禁止截屏
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            // The API base gets "v1_test/" in debug builds and "v1/" otherwise. It must be set
            // before getTimesGood sends its request.
            UserHttpHelper.init(this, UserHttpHelper.serverUrl +
                if (AppConfigInfo.APP_DEBUG) "v1_test/" else "v1/")

            // Must run first, because the decode below reads path, and makePaiban reads card.
            getData()

            getTimesGood()

            findViewById<View>(R.id.buy_vip_container)!!.setOnClickListener { v -> onBuyVipClick() }
            findViewById<View>(R.id.save_container)!!.setOnClickListener { v -> onSaveContainerClick() }
            findViewById<View>(R.id.vip_save_container)!!.setOnClickListener { v -> onSaveContainerClicks() }

            mainView = findViewById(R.id.main)

            tv_no_paiban = findViewById(R.id.tv_no_paiban)


            // Decoding and layout work run on Schedulers.io(), and onNext runs on the main thread.
            // If decodeFile returns null, the !! throws inside create and goes to the empty
            // onError, so both previews stay blank.
            Observable.create(ObservableOnSubscribe<Bitmap> { emitter ->

                val bm = BitmapFactory.decodeFile(path)!!
                // need = false only fills bmPaibai and writes nothing to the gallery.
                makePaiban(bitmap = bm, need = false)
                emitter.onNext(bm)

            })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Bitmap>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // Relies on initView having already set iv_main and iv_paiban.
                    override fun onNext(t: Bitmap) {
                        oneBitmap = t
                        iv_main!!.setImageBitmap(t)
                        // Without a local make, the server's layout image is loaded with Glide, so
                        // result must be non-null on this path.
                        if(hadMake == false){
                            Glide.with(this@PrepareViewActivity).load(result!!.data.printLayoutImage).into(iv_paiban!!)
                            hadPaiban = true
                        }else{
                            if (bmPaibai != null) {
                                iv_paiban!!.setImageBitmap(bmPaibai)
                                hadPaiban = true
                                tv_no_paiban!!.visibility = View.GONE
                            } else {
                                hadPaiban = false
                                tv_no_paiban!!.visibility = View.VISIBLE
                            }
                            // Only locally made photos get the main-image watermark.
                            addWaterMark()
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        }

    override fun getLayout(): Int
    {
            return R.layout.id_activity_preapre
        }

    override fun initView()
    {
            ivClose = findViewById(R.id.iv_close)
            ivClose!!.setOnClickListener { v -> finish() }

            iv_main = findViewById(R.id.iv_main)
            iv_paiban = findViewById(R.id.iv_paiban)

            container_simple = findViewById(R.id.container_simple)
            container_paiban = findViewById(R.id.container_paiban)
            container_multi = findViewById(R.id.container_multi)

            rv_all = findViewById(R.id.rv_all)

            tab = findViewById(R.id.tab)

            // Tab 0 shows the single photo (simple or multi container), and any other tab shows
            // the layout sheet.
            tab!!.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab)
                {
                    if (tab.position == 0)
                    {
                        container_paiban!!.visibility = View.GONE

                        if (saveAllBg)
                        {
                            container_multi!!.visibility = View.VISIBLE
                            container_simple!!.visibility = View.GONE
                        }
                        else
                        {
                            container_multi!!.visibility = View.GONE
                            container_simple!!.visibility = View.VISIBLE
                        }
                    }
                    else
                    {
                        container_multi!!.visibility = View.GONE
                        container_simple!!.visibility = View.GONE
                        container_paiban!!.visibility = View.VISIBLE
                    }
                }

                override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab)
                {
                }

                override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab)
                {
                }
            })
        }

    /**
     * Shows the wait dialog and requests the goods list. On a transport failure it only hides the
     * dialog. On code 1 it posts message 2 if the list has items and message 1 if it is empty. Any
     * other code shows the server's msg as a toast.
     */
    private fun getTimesGood(){
        showWaitDialog()
        UserHttpHelper.getGoodsListTimes("", 1
        ){
            isSuccess, result ->
            if (!isSuccess) {
                hideWaitDialog()
                return@getGoodsListTimes
            }
            var isError = true
            val serverResult = result.serverResult
            if (serverResult.code == 1) {
                val gson = Gson()
                // Re-serializes serverResult.data to JSON and parses that into GoodList, which
                // turns whatever object the client produced into the typed model.
                goodList = gson.fromJson(gson.toJson(serverResult.data), GoodList::class.java)
                if(goodList.list.size > 0){
                    // The UI change goes through mHandler, so it runs on the looper of the thread
                    // that created the Handler, not the thread the callback runs on.
                    val message = mHandler.obtainMessage(2)
                    mHandler.sendMessage(message)
                }else{
                    val message = mHandler.obtainMessage(1)
                    mHandler.sendMessage(message)
                }
                // isError stays true only when the server code is not 1.
                isError = false
            }
            hideWaitDialog()
            if (isError) ToastUtils.showShort(serverResult.msg)
        }
    }

    private fun getData()
    {
            // These keys must match the ones written in show.
            path = intent.getStringExtra("makedFilePath")
            card = intent.getSerializableExtra("card") as Card?
            curColor = intent.getSerializableExtra("curColor") as ColorEntity?
            hadMake = intent.getBooleanExtra("hadMake", true)
            result = intent.getSerializableExtra("result") as IdPhotoResult?
            yorn = getIntent().getBooleanExtra("yorn", false)
            pos = getIntent().getIntExtra("pos", 0)
            // hadSixBg is the inverse of hadMake, so with the default hadMake of true it is false.
            hadSixBg = !hadMake
        }

    private var tv_no_paiban: TextView? = null

    private fun addWaterMark()
    {
            var waterMarks = ArrayList<String>()
            waterMarks.add("支付后不显示此文字")

            // The arguments 0 and 13 are passed to WaterMarkBg as they stand. The single caption
            // text is the only watermark string.
            val waterMarkBg = WaterMarkBg(this, waterMarks, 0, 13)
            // Set as the foreground drawable, so it draws over the bitmap and replaces any earlier
            // foreground.
            iv_main!!.foreground = waterMarkBg
        }

    private fun addWaterMarkPaiban() {
        var waterMarks = ArrayList<String>()
        waterMarks.add("支付后不显示此文字")

        val waterMarkBg = WaterMarkBg(this, waterMarks, 0, 13)
        iv_paiban!!.foreground = waterMarkBg
    }

    /**
     * 生成排版图，need 为 true 时同时保存到相册
     */
    private fun makePaiban(bitmap: Bitmap, need: Boolean)
    {
        try
        {
            // A zero height would make the divisor below 0 and the ratio infinite, so zero sizes
            // skip the sheet and leave bmPaibai unchanged.
            if (card!!.h == 0 || card!!.w == 0)
            {
                return
            }

            val logic = TypeSettingLogic()
            logic.cardBitmap = bitmap
            // Pixels per card unit, where a unit is a tenth of card.h. For example, a
            // 413-pixel-high bitmap with card.h = 350 gives 413 / 35 = 11.8.
            logic.radio = bitmap.height.toFloat() / (card!!.h / 10f)
            logic.widthCard = (card!!.w / 10f)
            logic.heightCard = card!!.h / 10f

            // Passes 2 and 4 to TypeSettingLogic.get, with the card image and size set above.
            bmPaibai = logic.get(2, 4)
            if (bmPaibai == null)
            {
                hadPaiban = true
                return
            }
            addWaterMarkPaiban()

            // When need is true, the sheet is saved as a timestamp-named JPEG in the public
            // Pictures directory and then handed to the media scanner.
            if (need)
            {
                val targetFile = "JPEG_down" + System.currentTimeMillis() + ".jpg"
                val sdcardPublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val file = File(sdcardPublicDirectory, targetFile)
                // A null return makes the !! throw, and the catch below swallows it.
                val bmPath = ImageUtil.saveBitmapFile(bmPaibai!!, file)
                saveImageToGallery(this, bmPath!!.absolutePath)
            }
        }
        catch (e: Exception)
        {
            // Any failure is only printed, so callers cannot tell a failed build from a successful
            // one except by checking bmPaibai.
            e.printStackTrace()
        }

    }

    override fun onBackPressed()
    {
            super.onBackPressed()
            finish()
        }

    /**
     * Created lazily by showWaitDialog and reused after that.
     */
    private var lodingDialog: LoadingDialog? = null

    /**
     * Empty hooks, bound in onCreate to the buy, save and VIP-save containers.
     */
    protected open fun onBuyVipClick()
    {
        }

    protected open fun onSaveContainerClick()
    {
        }

    protected open fun onSaveContainerClicks()
    {
    }

    /**
     * Message 1 (empty goods list) always shows the VIP panel. Message 2 shows it only when
     * UserInfoUtils reports the user as VIP, and otherwise shows the non-VIP panel.
     */
    private var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                findViewById<View>(R.id.rela_novip)!!.visibility = View.GONE
                findViewById<View>(R.id.rela_vip)!!.visibility = View.VISIBLE
            } else if (msg.what == 2) {
                if (UserInfoUtils.getInstance().isVip) {
                    findViewById<View>(R.id.rela_novip)!!.visibility = View.GONE
                    findViewById<View>(R.id.rela_vip)!!.visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.rela_novip)!!.visibility = View.VISIBLE
                    findViewById<View>(R.id.rela_vip)!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Creates the dialog on first use and does not call show again while it is already showing.
     */
    protected fun showWaitDialog()
    {
            if (lodingDialog == null)
            {
                lodingDialog = LoadingDialog(this)
            }
            if (!lodingDialog!!.isShowing)
            {
                lodingDialog!!.show()
            }
        }

    /**
     * Does nothing if the dialog was never created or is already dismissed.
     */
    protected fun hideWaitDialog()
    {
            if (lodingDialog != null)
            {
                if (lodingDialog!!.isShowing)
                {
                    lodingDialog!!.dismiss()
                }
            }
        }

    public companion object
    {
        // Leaves out yorn and pos, so getData falls back to false and 0 for them.
        public fun show(context: Context, makedFilePath: String?, result: IdPhotoResult?, card: Card?, curColor: ColorEntity?, hadMake: Boolean, activity: Class<*>?)
        {
            val intent = Intent(context, activity)
            intent.putExtra("makedFilePath", makedFilePath)
            // Extras are sent as Serializable and cast back in getData. The classes must implement
            // Serializable.
            intent.putExtra("card", card)
            intent.putExtra("hadMake", hadMake)
            intent.putExtra("curColor", curColor)
            intent.putExtra("result", result)
            context.startActivity(intent)
        }

        // Same as the overload above, plus the yorn and pos extras.
        public fun show(context: Context, makedFilePath: String?, result: IdPhotoResult?, card: Card?, curColor: ColorEntity?, hadMake: Boolean, yorn: Boolean, pos: Int, activity: Class<*>?)
        {
            val intent = Intent(context, activity)
            intent.putExtra("makedFilePath", makedFilePath)
            intent.putExtra("card", card)
            intent.putExtra("hadMake", hadMake)
            intent.putExtra("curColor", curColor)
            intent.putExtra("result", result)
            intent.putExtra("yorn", yorn)
            intent.putExtra("pos", pos)
            context.startActivity(intent)
        }

        // Asks MediaScannerConnection to index the file. When the scan completes, it also
        // broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the resulting uri so that gallery apps
        // pick the image up.
        private fun saveImageToGallery(context: Context, imgPath: String)
        {
            MediaScannerConnection.scanFile(context,
                arrayOf(File(imgPath).getAbsolutePath()),
                null
            ) { s, uri ->
                val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                scanIntent.data = uri
                context.sendBroadcast(scanIntent)
            }
        }
    }
}
