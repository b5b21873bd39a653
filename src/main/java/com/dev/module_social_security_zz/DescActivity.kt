/*
 * Shows the spec page for one Card. The page has a looping banner, the card's name, its size in mm
 * and px, and camera and album buttons whose visibility follows the "types" extra. onCreate reads
 * the intent extras before building the view, because initView and initBanner depend on them. A
 * camera shot goes through MyCameraActivity. A picked photo goes straight to the make screen when
 * type is "ZhengJianZhao"; otherwise it first goes through a UCrop crop locked to the card's
 * aspect ratio. The crop result is passed to MyPostureMakeActivity, and this screen then finishes.
 */
package com.dev.module_social_security_zz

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
import com.alvirix.module_zjz.activity.BaseActivity
import com.alvirix.module_zjz.activity.MakeActivity
import com.alvirix.module_zjz.activity.SkillActivity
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
import java.util.ArrayList

/**
 * Open so that subclasses can override getMakeActivity, getCameraActivity and
 * getShootGuideActivity to change which screens are launched.
 */
open class DescActivity : BaseActivity() {
    /**
     * Selects between two flows: "ZhengJianZhao" skips cropping and uses the first banner set,
     * while any other value crops the photo first.
     */
    lateinit var type: String
    lateinit var card: Card
    private lateinit var binding: ActivityDescBinding
    /**
     * Destination of the current crop; replaced by a new timestamped file in cacheDir each time a
     * crop starts.
     */
    var targetSizeFile: File? = null
    private val REQUEST_PERMISSION_CODE = 14
    private val SET_PERMISSION_CODE = REQUEST_PERMISSION_CODE + 1
    /**
     * Controls the buttons: 0 shows camera and album, 1 shows the camera only, and any other value
     * hides the whole button row. It is 0 when the extra is absent, as with the two-argument
     * start.
     */
    var types = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDescBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData must run first, because initView reads type, card and types.
        initData()
        initView(binding)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what PermissionUtil holds once this screen is destroyed.
        com.alvirix.module_zjz.utils.PermissionUtil.release()
    }

    private fun initData() {
        // The !! throws if the "type" extra is missing, so every launcher must put it; all three
        // companion launchers do.
        type = intent?.getStringExtra("type")!!
        // The cast throws if "card" is absent or is not a Card.
        card = intent?.getSerializableExtra("card") as Card
        types = intent?.getIntExtra("types", 0)!!
    }

    private fun initView(binding: ActivityDescBinding) {
        binding.descHeader.setTitle("规格说明")
        binding.descHeader.btnBack.setOnClickListener {
            onBackPressed()
        }

        initBanner()

        binding.descTypeName.text = card.name
        // Example: a card with w 25 and h 35 shows "25*35mm".
        binding.descTvChongyin.text = "${card.w}*${card.h}mm"
        binding.descTvXiangsu.text = "${card.getwPx()}*${card.gethPx()}px"
        // Resolution and format labels are fixed and do not depend on the card.
        binding.descTvDayin.text = "300dpi"
        binding.descTvGeshi.text = "jpg"



        if (types == 0) {
            //可以拍摄和相册
            binding.descBtnAlbum.visibility = View.VISIBLE
            binding.linear.visibility = View.VISIBLE
        } else if (types == 1) {
            //只能拍摄
            binding.descBtnAlbum.visibility = View.GONE
            binding.linear.visibility = View.VISIBLE
        } else {
            //都不显示
            binding.linear.visibility = View.GONE
        }


        binding.descIvXiaojiqiao.setOnClickListener {
            // The target comes from getShootGuideActivity, so a subclass can open a different tips
            // screen.
            startActivity(Intent(this@DescActivity, getShootGuideActivity()))
        }
        binding.descBtnCamera.setOnClickListener {
            // The lambda is handed to AllowPermissionUseCase.useCamera, which decides when to run
            // it; the camera screen is opened only from there.
            AllowPermissionUseCase.useCamera(this,"相机"
                ,"funcName"){
                // The mode argument is 0 for "ZhengJianZhao" and 1 for anything else. The last
                // argument, passed on as "types", is 1 when this screen also allows the album and
                // 0 otherwise. Example: type "ZhengJianZhao" with types 0 gives mode 0 and types
                // 1.
                if (types == 0) {
                    MyCameraActivity.show(
                        this,
                        card,if (type != "ZhengJianZhao") 1 else 0,
                        1
                    )
                } else {
                    MyCameraActivity.show(
                        this,
                        card,if (type != "ZhengJianZhao") 1 else 0,
                        0
                    )
                }
            }
        }
        binding.descBtnAlbum.setOnClickListener {
            // The album opens only through this lambda, which useGalleryImages decides when to
            // run.
            AllowPermissionUseCase.useGalleryImages(this,"相册","请开启权限"){
                toAlbum()
            }
        }
    }

    /**
     * Opens a photo selector limited to exactly one photo. Its listener routes the pick the same
     * way the Matisse branch of onActivityResult does.
     */
    fun toAlbum() {
        PhotoSelectorBuilder.builder(this)
            .mode(PhotoConfig.Mode.PHOTO).maxCount(1).minCount(1).listener { list ->
                if (list.isNotEmpty()) {
                    // Acts only on a first entry with a non-empty path and a positive size; an
                    // empty list or a zero-size file does nothing.
                    if (list[0].path != null && list[0].size>0
                        && !TextUtils.isEmpty(list.get(0).path)) {
                        val path = list[0].path
                        if (TextUtils.isEmpty(path)) {
                            return@listener
                        }

                        // "ZhengJianZhao" photos go uncropped to the screen given by
                        // getMakeActivity, and this screen closes.
                        if(type == "ZhengJianZhao"){
                            MakeActivity.show(this@DescActivity, card, path, getMakeActivity())
                            finish()
                        }else{
                            // 到裁剪界面
                            val fileDirs = File(
                                FileUtil.SDCARD_PATH
                            )
                            if (!fileDirs.exists()) {
                                fileDirs.mkdirs()
                            }
                            // The timestamp name gives each crop its own output file in the app
                            // cache.
                            targetSizeFile = File(this.cacheDir ,"${System.currentTimeMillis()}.jpg")
                            try {
                                // A failed create is only logged, and the crop still starts with
                                // this destination.
                                targetSizeFile!!.createNewFile()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            val _source = File(path)
                            val sourceUri = Uri.fromFile(_source)
                            val destUri = Uri.fromFile(targetSizeFile)

                            // The aspect ratio comes from the card's w and h, so 25 by 35 crops at
                            // 25:35. The crop's result returns to onActivityResult with
                            // UCrop.REQUEST_CROP.
                            UCrop.of(sourceUri, destUri)
                                .withAspectRatio(card.w.toFloat(), card.h.toFloat())
                                .start(this)
                        }


                    }
                }
            }
    }


    /**
     * Builds a banner of four mipmap images chosen by type. It loops every 5000 ms and follows
     * this activity's lifecycle through the observer.
     */
    private fun initBanner() {
        val list = ArrayList<Int>()
        if (type == "ZhengJianZhao") {
            list.add(R.mipmap.aa_banner_guifanshuoming_xingxiangzhinan1)
            list.add(R.mipmap.aa_banner_guifanshuoming_zhinan2)
            list.add(R.mipmap.aa_banner_guifanshuoming_zhinan3)
            list.add(R.mipmap.aa_banner_guifanshuoming_zhinan3)
        } else {
            list.add(R.mipmap.aa_banner_guifanshuoming_xingxiangzhinan1)
            list.add(R.mipmap.aa_banner_guifanshuoming_xingxiangzhinan2)
            list.add(R.mipmap.aa_banner_guifanshuoming_xingxiangzhinan3)
            list.add(R.mipmap.aa_banner_guifanshuoming_xingxiangzhinan4)
        }
        binding.descBanner.setAdapter(HomeImageAdapter(list))
            .addBannerLifecycleObserver(this)
            .isAutoLoop(true)
            .setLoopTime((5 * 1000).toLong())
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // PermissionUtil sees every result first, whatever the request code, before the picker and
        // crop branches run.
        PermissionUtil.onActivityResult(requestCode, this)
        // Image picker result
        if (requestCode == ImagePicker.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            val result = Matisse.obtainPathResult(data)
            if (result != null && result.size > 0 && !TextUtils.isEmpty(
                    result[0]
                )
            ) {
                val path = result[0]
                if (TextUtils.isEmpty(path)) {
                    return
                }
                //证件照不裁剪，直接到制作界面
                if(type == "ZhengJianZhao"){
                    MakeActivity.show(this@DescActivity, card, path, getMakeActivity())
                    finish()
                }else{
                    // 到裁剪界面
                    val fileDirs = File(FileUtil.SDCARD_PATH)
                    if (!fileDirs.exists()) {
                        fileDirs.mkdirs()
                    }
                    targetSizeFile = File(this.cacheDir ,"${System.currentTimeMillis()}.jpg")
                    try {
                        targetSizeFile!!.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    val _source = File(path)
                    val sourceUri = Uri.fromFile(_source)
                    val destUri = Uri.fromFile(targetSizeFile)

                    UCrop.of(sourceUri, destUri)
                        .withAspectRatio(card.w.toFloat(), card.h.toFloat())
                        .start(this)
                }

            }
        }
        // Crop finished: the output Uri's path is passed on, or null if there is no Uri. data!!
        // throws if the result intent is null.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data!!)

            MyPostureMakeActivity.show(this@DescActivity, card, resultUri?.path ?: null)
            finish()
        }
    }


    companion object {
        @JvmStatic
        fun start(context: Context, type: String, card: Card) {
            val intent = Intent(context, DescActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("card", card)
            context.startActivity(intent)
        }

        @JvmStatic
        fun starts(context: Context, type: String, card: Card,types:Int) {
            val intent = Intent(context, DescActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("card", card)
            intent.putExtra("types", types)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, type: String, card: Card, clazz: Class<*>) {
            // Same extras, but it launches clazz, so callers can open a subclass of this screen.
            val intent = Intent(context, clazz)
            intent.putExtra("type", type)
            intent.putExtra("card", card)
            context.startActivity(intent)
        }
    }

    /**
     * Target for uncropped "ZhengJianZhao" photos.
     */
    open fun getMakeActivity(): Class<*> {
        return MyMakeActivity::class.java
    }

    open fun getCameraActivity(): Class<*> {
        return MyCameraActivity::class.java
    }

    open fun getShootGuideActivity(): Class<*> {
        return SkillActivity::class.java
    }

}
