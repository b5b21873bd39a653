/*
 * Shows a guide screen for one card: the image named by the "path" extra is drawn with rounded
 * corners above a banner of four guide pictures chosen by mode, with camera and album buttons that
 * first ask for permission. A picked image, whether from the photo selector's listener or from a
 * Matisse result in onActivityResult, takes one branch: mode 0 calls makes(), any other mode crops
 * the file with UCrop to the card's width-to-height ratio. A successful crop hands its output path
 * and the card to PostureMakeActivity and closes this screen. The class is open, and subclasses
 * fill in camrera() and makes().
 */
package com.alvirix.module_zjz.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zaltabex.lib_pictureselect_my.PhotoSelectorBuilder
import com.zaltabex.lib_pictureselect_my.config.PhotoConfig
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase
import com.alvirix.module_zjz.R
import com.alvirix.module_zjz.databinding.ActivityCherryBinding
import com.alvirix.module_zjz.entity.Card
import com.alvirix.module_zjz.ext.loadMipmapPicture
import com.alvirix.module_zjz.utils.FileUtil
import com.alvirix.module_zjz.utils.HiDisplayUtil
import com.alvirix.module_zjz.utils.ImagePicker
import com.alvirix.module_zjz.utils.PermissionUtil
import com.alvirix.module_zjz.view.banner.core.HiBannerMo
import com.gyf.immersionbar.ImmersionBar
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import java.io.File
import java.io.IOException

/**
 * 樱桃
 */

open class CherryActivity : AppCompatActivity() {
    /**
     * Inflated in onCreate before setContentView; every view below is reached through it.
     */
    private lateinit var binding: ActivityCherryBinding

    //样式基本dao
    protected lateinit var card: Card

    //样式模式 0图生 1形象
    protected var mode: Int = 0

    //图片地址
    private lateinit var path: String
    /**
     * Distinct request codes: this one is 14, so the next is 14 + 1 = 15.
     */
    private val REQUEST_PERMISSION_CODE = 14
    private val SET_PERMISSION_CODE = REQUEST_PERMISSION_CODE + 1

    //本地选择的图片
    protected lateinit var selectMediaEntity: String

    /**
     * Crop destination. It stays null until the first non-mode-0 pick, and each such pick replaces
     * it with a new file.
     */
    var targetSizeFile: File? = null

    /**
     * Pairs with the PermissionUtil.onActivityResult call made for every result below.
     */
    override fun onDestroy() {
        super.onDestroy()
        PermissionUtil.release()
    }

    /**
     * Reads the extras written by the mode/card/path start() overload. A missing path or card
     * extra throws here, while a missing mode falls back to 0.
     */
    private fun initData() {
        path = intent?.getStringExtra("path")!!
        card = intent?.getSerializableExtra("card") as Card
        mode = intent?.getIntExtra("mode", 0)!!
    }

    /**
     * Order matters: initData must run before the Glide load, which needs path, and before
     * initBanner, which needs mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCherryBinding.inflate(layoutInflater)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
        setContentView(binding.root)
        initData()
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // This radius is given to Glide's RoundedCorners as raw pixels, unlike the banner items,
        // which convert 10dp first.
        Glide.with(this).load(path)
            .transform(RoundedCorners(10))
            .into(binding.imgPic)
        initBanner()

        binding.descBtnCamera.setOnClickListener {
            // The grant callback calls camrera(), which is empty here, so a subclass must supply
            // the capture step.
            AllowPermissionUseCase.useCamera(this,"相机","请开启权限"){
                camrera()
            }
        }

        binding.descBtnAlbum.setOnClickListener {
            AllowPermissionUseCase.useGalleryImages(this, "相册", "funcName") {
                toAlbum()
            }
        }



    }

    /**
     * Hook for the camera button. The base class does nothing.
     */
    open fun camrera() {}

    /**
     * Default target screens that subclasses may override to route elsewhere.
     */
    open fun getCameraActivity(): Class<*> {
        return CameraActivity::class.java
    }

    open fun getMakeActivity(): Class<*> {
        return MakeActivity::class.java
    }

    /**
     * Hook run after a mode-0 pick, when selectMediaEntity already holds the chosen path. It is
     * empty in the base class.
     */
    open fun makes() {}

    /**
     * The extra keys here must match the ones initData reads.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, mode: Int, card: Card, path: String, clazz: Class<*>) {
            // Launches clazz rather than this class, so a subclass can be started with the same
            // extras.
            val intent = Intent(context, clazz)
            intent.putExtra("mode", mode)
            intent.putExtra("card", card)
            intent.putExtra("path", path)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, type: String, card: Card, clazz: Class<*>) {
            val intent = Intent(context, clazz)
            intent.putExtra("type", type)
            intent.putExtra("card", card)
            context.startActivity(intent)
        }
    }


    /**
     * Opens the selector for exactly one photo, copied to private storage. The listener acts only
     * if the result is non-empty, the first path is non-empty and its size is above zero.
     */
    fun toAlbum() {
        PhotoSelectorBuilder.builder(this)
            //显示照片(默认)PhotoConfig.Mode.PHOTO
            .mode(PhotoConfig.Mode.PHOTO)
            .maxCount(1)//最大
            .minCount(1)//最小
            .isCopyToPrivate(true)//是否拷贝到私有目录
            .listener { images ->
                if (images.isNotEmpty()) {
                    // Assigned before the size check, so a zero-size pick still overwrites the
                    // previous path without going further.
                    selectMediaEntity = images[0].path
                    if (selectMediaEntity != null && images[0].size > 0L && !TextUtils.isEmpty(
                            selectMediaEntity
                        )
                    ) {
                        if (!TextUtils.isEmpty(selectMediaEntity)) {
                            //判断是否成功才进行下一步操作
                            if (mode == 0) {
                                makes()
                            } else {
                                // Makes sure FileUtil.SDCARD_PATH exists, although the crop output
                                // itself is written to cacheDir.
                                val systemVideoCavanPath: String = FileUtil.SDCARD_PATH
                                val systemVideoCavansDir = File(systemVideoCavanPath)
                                // 目录不存在则创建目录
                                if (!systemVideoCavansDir.exists()) {
                                    systemVideoCavansDir.mkdirs()
                                }
                                // 具体一个图片文件
                                targetSizeFile = File(cacheDir, "${System.currentTimeMillis()}.jpg")
                                try {
                                    // A failure here is only printed, and the crop still starts
                                    // with this destination Uri.
                                    targetSizeFile!!.createNewFile()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                                // 设置裁剪图片的来源和裁剪后的图片存放的位置
                                UCrop.of(Uri.fromFile(File(selectMediaEntity)), Uri.fromFile(targetSizeFile))
                                    .withAspectRatio(card.w.toFloat(), card.h.toFloat())
                                    .start(this@CherryActivity)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Mode 0 shows the zhinan guide set. Any other mode shows the xingxiangzhinan set of four.
     */
    private fun initBanner() {
        if (mode == 0) {
            // Each anonymous item sets its path to a mipmap resource id in its init block.
            binding.descBanner.setBannerData(R.layout.layout_profile_banner_item, mutableListOf(object : HiBannerMo() {
                init {
                    path = R.mipmap.aa_banner_guifanshuoming_zhinan1
                }
            }, object : HiBannerMo() {
                init {
                    path = R.mipmap.aa_banner_guifanshuoming_zhinan2
                }
            }, object : HiBannerMo() {
                init {
                    path = R.mipmap.aa_banner_guifanshuoming_zhinan3
                }
            }, object : HiBannerMo() {
                init {
                    path = R.mipmap.aa_banner_guifanshuoming_zhinan3
                }
            }))
        } else {
            binding.descBanner.setBannerData(R.layout.layout_profile_banner_item, mutableListOf(object : HiBannerMo() {
                init {
                    path = R.mipmap.aa_banner_guifanshuoming_xingxiangzhinan1
                }
            }, object : HiBannerMo() {
                init {
                    path = R.mipmap.aa_banner_guifanshuoming_xingxiangzhinan2
                }
            }, object : HiBannerMo() {
                init {
                    path = R.mipmap.aa_banner_guifanshuoming_xingxiangzhinan3
                }
            }, object : HiBannerMo() {
                init {
                    path = R.mipmap.aa_banner_guifanshuoming_xingxiangzhinan4
                }
            }))
        }
        // Draws each item's mipmap into banner_item_imageview with a 10dp corner converted to
        // pixels. A null holder or null item is skipped.
        binding.descBanner.setBindAdapter { holder, mo, pos ->
            if (holder != null && mo != null) {
                val image = holder.findViewById<ImageView>(R.id.banner_item_imageview)
                image.loadMipmapPicture(mo.path, HiDisplayUtil.dp2px(10F, resources))
            }
        }
    }

    /**
     * PermissionUtil sees every result first, whatever the request code is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PermissionUtil.onActivityResult(requestCode, this)
        // Results with the ImagePicker request code are read as a Matisse pick. Only the first
        // returned path is used, and it goes through the same branch as the album listener.
        if (requestCode == ImagePicker.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Null data or an empty list skips the block.
            val result = Matisse.obtainPathResult(data)
            if (result != null && result.size > 0 && !TextUtils.isEmpty(result[0])) {
                if (!TextUtils.isEmpty(result[0])) {
                    //判断是否成功才进行下一步操作
                    if (mode == 0) {
                        makes()
                    } else {
                        // Same steps as the album listener, but the source file comes from the
                        // Matisse result.
                        val systemVideoCavanPath: String = FileUtil.SDCARD_PATH
                        val systemVideoCavansDir = File(systemVideoCavanPath)
                        // 目录不存在则创建目录
                        if (!systemVideoCavansDir.exists()) {
                            systemVideoCavansDir.mkdirs()
                        }
                        // 具体一个图片文件
                        targetSizeFile = File(cacheDir, "${System.currentTimeMillis()}.jpg")
                        try {
                            targetSizeFile!!.createNewFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // 设置裁剪图片的来源和裁剪后的图片存放的位置
                        UCrop.of(Uri.fromFile(File(result[0])), Uri.fromFile(targetSizeFile))
                            .withAspectRatio(card.w.toFloat(), card.h.toFloat())
                            .start(this)
                    }
                }
            }
        }

        // Handles the crop result. data is required on success. A null output Uri passes a null
        // path to PostureMakeActivity.
        if (resultCode == RESULT_OK &&  requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data!!)
            PostureMakeActivity.show(this, card, resultUri?.path)
            // Finishing here means Back from the next screen does not return to this guide.
            finish()
        }
    }
}
