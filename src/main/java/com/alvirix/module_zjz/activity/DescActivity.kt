/*
 * Shows the specification screen for one card: its name, size in millimetres and pixels, a looping
 * banner of guide images, and buttons to shoot or pick a photo. Intent extras are read in initData
 * before initView builds the UI from them. A camera tap asks for permissions and then opens the
 * camera screen. A picked image goes straight to the make screen when type is "ZhengJianZhao";
 * otherwise it goes through a UCrop crop locked to the card's w:h ratio, and onActivityResult
 * sends the cropped file to PostureMakeActivity. Each path that hands off an image finishes this
 * activity.
 */
package com.alvirix.module_zjz.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zaltabex.lib_pictureselect_my.PhotoSelectorBuilder
import com.zaltabex.lib_pictureselect_my.config.PhotoConfig
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase
import com.alvirix.module_zjz.R
import com.alvirix.module_zjz.adapter.HomeImageAdapter
import com.alvirix.module_zjz.databinding.ActivityDescBinding
import com.alvirix.module_zjz.entity.Card
import com.alvirix.module_zjz.utils.FileUtil
import com.alvirix.module_zjz.utils.ImagePicker
import com.alvirix.module_zjz.utils.PermissionUtil
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import java.io.File
import java.io.IOException

/**
 * Open so that subclasses can override the three get...Activity hooks and reuse this flow with
 * other target screens.
 */
open class DescActivity : BaseActivity() {
    private lateinit var binding: ActivityDescBinding

    /**
     * Both are filled by initData during onCreate, so reading them earlier throws because they are
     * lateinit.
     */
    lateinit var type: String
    lateinit var card: Card

    companion object {
        @JvmStatic
        fun start(context: Context, type: String, card: Card) {
            // No "types" extra is added here, so initData reads the default 0 and the album button
            // is shown.
            val intent = Intent(context, DescActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("card", card)
            context.startActivity(intent)
        }

        @JvmStatic
        fun starts(context: Context, type: String, card: Card, types: Int) {
            val intent = Intent(context, DescActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("card", card)
            intent.putExtra("types", types)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, type: String, card: Card, clazz: Class<*>) {
            // Launches the given class instead of DescActivity, with the same "type" and "card"
            // extras.
            val intent = Intent(context, clazz)
            intent.putExtra("type", type)
            intent.putExtra("card", card)
            context.startActivity(intent)
        }


    }

    /**
     * Output file for the current crop, made again under cacheDir on every non-"ZhengJianZhao"
     * pick.
     */
    var targetSizeFile: File? = null

    /**
     * 0 shows the album button and the button row, 1 hides only the album button, and any other
     * value hides the whole row.
     */
    private var types = 0

    private val REQUEST_PERMISSION_CODE = 14
    /**
     * Evaluates to 15. It is handed to showExsit, and every activity result is later passed on to
     * PermissionUtil.onActivityResult.
     */
    private val SET_PERMISSION_CODE = REQUEST_PERMISSION_CODE + 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDescBinding.inflate(layoutInflater)
        setContentView(binding.root)



        // Must come before initView, which reads card and type for the labels and the banner.
        initData()
        initView(binding)
    }

    override fun onDestroy() {
        super.onDestroy()
        PermissionUtil.release()
    }

    private fun initData() {
        // Both !! throw if the launcher left out an extra, and card must have been put in as a
        // Serializable Card.
        type = intent.getStringExtra("type")!!
        card = intent.getSerializableExtra("card")!! as Card
        types = intent.getIntExtra("types", 0)
    }

    private fun initView(binding: ActivityDescBinding) {

        binding.descHeader.setTitle("规格说明")
        binding.descHeader.btnBack.setOnClickListener { onBackPressed() }

        initBanner()

        binding.descTypeName.text = card.name
        // A card with w=35 and h=45 shows "35*45mm". Pixels come from the card's getters, while
        // dpi and format are fixed text.
        binding.descTvChongyin.text = "${card.w}*${card.h}mm"
        binding.descTvXiangsu.text = "${card.getwPx()}*${card.gethPx()}px"
        binding.descTvDayin.text = "300dpi"
        binding.descTvGeshi.text = "jpg"

        if (types == 0) {
            binding.descBtnAlbum.visibility = View.VISIBLE
            binding.linear.visibility = View.VISIBLE
        } else if (types == 1) {
            binding.descBtnAlbum.visibility =View.GONE
            binding.linear.visibility = View.VISIBLE
        } else {
            binding.linear.visibility =View.GONE
        }


        binding.descIvXiaojiqiao.setOnClickListener {
            startActivity(Intent(this@DescActivity, getShootGuideActivity()))
        }
        binding.descBtnCamera.setOnClickListener {

            // Camera plus external storage read and write are requested together under code 14.
            PermissionUtil.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                REQUEST_PERMISSION_CODE,
                object : PermissionUtil.OnPermissionListener {
                    override fun onPermissionGranted() {
                        // Camera mode is 0 for "ZhengJianZhao" and 1 for any other type. Finishing
                        // keeps Back from returning here.
                        CameraActivity.show(this@DescActivity,card,if (type == "ZhengJianZhao") 0 else 1,getCameraActivity())
                        finish()
                    }

                    override fun onPermissionDenied() {
                        PermissionUtil.showExsit(
                            this@DescActivity,
                            getString(R.string.need_permission_camera), object :
                                PermissionUtil.OnSetListener {
                                // Reached after the user is sent to settings, and does the same as
                                // a normal grant.
                                override fun onSueccess() {
                                    CameraActivity.show(this@DescActivity,card,if (type == "ZhengJianZhao") 0 else 1,getCameraActivity())
                                    finish()
                                }

                                override fun onFailed() {

                                }
                            }, SET_PERMISSION_CODE
                        )
                    }
                }
            )

        }

        binding.descBtnAlbum.setOnClickListener {

            // The picker below opens only inside this callback, after gallery access is allowed.
            AllowPermissionUseCase.useGalleryImages(
                this,
                "相册",
                "请开启权限"
            ) {

                // Exactly one photo, copied into private storage before the listener receives it.
                PhotoSelectorBuilder
                    .builder(this)
                    .mode(PhotoConfig.Mode.PHOTO)
                    .maxCount(1)
                    .minCount(1)
                    .isCopyToPrivate(true)
                    .listener {

                        if (it.isNotEmpty()) {
                            // A pick is used only when it has a path and a positive size; anything
                            // else does nothing.
                            if (it[0].path != null && it[0].size > 0) {
                                if (!TextUtils.isEmpty(it[0].path!!)) {// 照片路径
                                    if (TextUtils.isEmpty(it[0].path)) {
                                          return@listener
                                    }
                                    // This type skips cropping and sends the raw path to the make
                                    // screen.
                                    if (type == "ZhengJianZhao") {
                                        MakeActivity.show(
                                            this@DescActivity,
                                            card,
                                            it[0].path!!,
                                            getMakeActivity()
                                        )
                                        finish()
                                    } else {

                                        val file = File(FileUtil.SDCARD_PATH)
                                        if (!file.exists()) file.mkdirs()

                                        // The name is the current time in milliseconds plus
                                        // ".jpg", so repeated picks do not reuse a file. An
                                        // IOException from createNewFile is only printed, and the
                                        // crop still starts.
                                        targetSizeFile =
                                            File(cacheDir, "${System.currentTimeMillis()}${".jpg"}")
                                        try {
                                            targetSizeFile!!.createNewFile()
                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                        }

                                        // For a 35x45 card the crop box is fixed at 35:45. UCrop
                                        // reports back through onActivityResult with
                                        // UCrop.REQUEST_CROP.
                                        UCrop.of(
                                            Uri.fromFile(
                                                File(it[0].path!!)
                                            ), Uri.fromFile(targetSizeFile)
                                        )
                                            .withAspectRatio(
                                                card.w.toFloat(),
                                                card.h.toFloat()
                                            )
                                            .start(this@DescActivity)

                                    }
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Declared nullable so that an override may return null.
     */
    open fun getCameraActivity():Class<*>?{
        return CameraActivity::class.java
    }

    open fun getMakeActivity():Class<*>?{
        return MakeActivity::class.java
    }

    open fun getShootGuideActivity():Class<*>?{
        return SkillActivity::class.java
    }

    /**
     * Each type gets four images, looping every 5000 ms. addBannerLifecycleObserver ties the
     * banner to this activity's lifecycle.
     */
    private fun initBanner() {
        val urls: MutableList<Int> = ArrayList<Int>()
        if (type == "ZhengJianZhao") {
            urls.add(R.mipmap.aa_banner_guifanshuoming_xingxiangzhinan1)
            urls.add(R.mipmap.aa_banner_guifanshuoming_zhinan2)
            urls.add(R.mipmap.aa_banner_guifanshuoming_zhinan3)
            urls.add(R.mipmap.aa_banner_guifanshuoming_zhinan3)
        } else {
            urls.add(R.mipmap.aa_banner_guifanshuoming_xingxiangzhinan1)
            urls.add(R.mipmap.aa_banner_guifanshuoming_xingxiangzhinan2)
            urls.add(R.mipmap.aa_banner_guifanshuoming_xingxiangzhinan3)
            urls.add(R.mipmap.aa_banner_guifanshuoming_xingxiangzhinan4)
        }
        val adapter = HomeImageAdapter(urls)

        binding.descBanner.setAdapter(adapter)
            .addBannerLifecycleObserver(this)
            .isAutoLoop(true)
            .setLoopTime(5000)
    }

    /**
     * Handles three results: the permission settings return, a Matisse pick and a UCrop result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on first, along with this activity, whatever its request code.
        PermissionUtil.onActivityResult(requestCode, this)
        // Matisse 选图返回
        if (requestCode == ImagePicker.REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // Same routing as the album listener: "ZhengJianZhao" goes to the make screen, and any
            // other type is cropped first.
            val paths = Matisse.obtainPathResult(data)
            if (paths != null && paths.size > 0 && !TextUtils.isEmpty(paths[0])) {
                if (TextUtils.isEmpty(paths[0])) {
                     return
                 }
                if (type == "ZhengJianZhao") {
                    MakeActivity.show(this, card, paths[0], getMakeActivity())
                    finish()
                } else {

                    val file = File(FileUtil.SDCARD_PATH)
                    if (!file.exists()) file.mkdirs()

                    targetSizeFile = File(cacheDir, "${System.currentTimeMillis()}${".jpg"}")
                    try {
                        targetSizeFile!!.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    UCrop.of(Uri.fromFile(File(paths[0])), Uri.fromFile(targetSizeFile))
                        .withAspectRatio(card.w.toFloat(), card.h.toFloat()).start(this)
                }
            }
        }

        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // data!! throws if a successful crop returns no intent. filePath is null when UCrop
            // gives no output URI.
            val resultUri = UCrop.getOutput(data!!)
            val filePath = resultUri?.path

            PostureMakeActivity.show(this,card,filePath)

            // Closed so that Back from PostureMakeActivity does not land on this screen.
            finish()

        }
    }
}
