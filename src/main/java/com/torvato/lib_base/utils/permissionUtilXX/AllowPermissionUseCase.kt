/*
 * Asks for runtime permissions behind a confirm dialog and runs a callback once they are held. The
 * camera and gallery entry points all pass into requestWithPreviewDialogMulti. It drops the
 * permissions already granted and shows BaseCommonDialog for the rest. The dialog's confirm button
 * hands the rest to request, which on a ComponentActivity registers a one-off launcher keyed from
 * requestSeq and runs the callback only if every one is granted. requestSeq is the only state
 * shared between calls.
 */
package com.torvato.lib_base.utils.permissionUtilXX

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torvato.lib_base.utils.BaseCommonDialog
import com.torvato.lib_base.utils.BaseUtils
import java.util.concurrent.atomic.AtomicInteger

/**
 * 权限申请：已授权则直接执行；否则先弹出说明框（name、tip），确认后再向系统申请，全部授予后执行。
 */
object AllowPermissionUseCase {

    /**
     * Used only on the path for activities that are not ComponentActivity; nothing in this object
     * reads a result for it.
     */
    private const val REQUEST_CODE = 0x5A1

    /**
     * Counter for registry keys: each registration gets its own, e.g. allow_permission_1 then
     * allow_permission_2, so two pending requests never share a key.
     */
    private val requestSeq = AtomicInteger()

    /**
     * 相机权限
     */
    @JvmStatic
    fun useCamera(activity: Activity, name: String, tip: String, successAction: () -> Unit) {
        requestWithPreviewDialogMulti(activity, listOf(Manifest.permission.CAMERA), name, tip, successAction)
    }

    /**
     * 相册（读图片）权限
     */
    @JvmStatic
    fun useGalleryImages(activity: Activity, name: String, tip: String, successAction: () -> Unit) {
        requestWithPreviewDialogMulti(activity, galleryImagesPermissions(), name, tip, successAction)
    }

    /**
     * 相册权限（Fragment 调用）。Both actions, when given, run once the permission is granted.
     */
    @JvmStatic
    fun useGalleryImages(
        fragment: Fragment,
        name: String = "相册",
        tip: String = "请开启权限",
        successAction: (() -> Unit)? = null,
        useGalleryImagesCallback: (() -> Unit)? = null
    ) {
        // A fragment that is not attached has no activity; then nothing is asked and neither
        // callback runs.
        val activity = fragment.activity ?: return
        // Wraps both optional actions into one, run in this order after the grant.
        useGalleryImages(activity, name, tip) {
            successAction?.invoke()
            useGalleryImagesCallback?.invoke()
        }
    }

    /**
     * 多个权限一起申请，先弹出说明框。
     */
    @JvmStatic
    fun requestWithPreviewDialogMulti(
        activity: Activity,
        perms: List<String>,
        name: String,
        tip: String,
        onGranted: () -> Unit
    ) {
        // Returns with no dialog and no callback when the activity is going away.
        if (activity.isFinishing || activity.isDestroyed) return
        // WRITE_EXTERNAL_STORAGE is never granted from Android 11 on and grants nothing there.
        val denied = perms.filter {
            !(it == Manifest.permission.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    && ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // Nothing left to ask, also for an empty list: run at once with no dialog. Example: on
        // Android 11 with CAMERA granted, the list CAMERA plus WRITE_EXTERNAL_STORAGE filters to
        // empty.
        if (denied.isEmpty()) {
            onGranted()
            return
        }
        val dialog = BaseCommonDialog(activity)
        dialog.setTitle("${name}权限申请")
            .setMessage(tip)
            .setOnClickBottomListener(object : BaseCommonDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    dialog.dismiss()
                    request(activity, denied, onGranted)
                }

                // Cancelling only closes the dialog; onGranted never runs on this path.
                override fun onNegtiveClick() {
                    dialog.dismiss()
                }
            })
            .show()
        // Same width as the app's other confirm dialogs: screen width minus 200 px.
        dialog.window?.setLayout(BaseUtils.getScreenWidth(activity) - 200, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun request(activity: Activity, perms: List<String>, onGranted: () -> Unit) {
        if (activity !is ComponentActivity) {
            // No result callback without an ActivityResultRegistry; the user taps again once granted.
            ActivityCompat.requestPermissions(activity, perms.toTypedArray(), REQUEST_CODE)
            return
        }
        // Declared before the call so the result lambda can reach the launcher and unregister it.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Registered without a lifecycle owner, so it works after onCreate; it unregisters itself
        // on the result.
        launcher = activity.activityResultRegistry.register(
            "allow_permission_" + requestSeq.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // An empty map, as when the request is cancelled, counts as refused; otherwise every
            // requested permission must be true.
            if (result.isNotEmpty() && result.values.all { it }) {
                onGranted()
            } else {
                Toast.makeText(activity, "未获得权限，无法使用该功能", Toast.LENGTH_SHORT).show()
            }
        }
        launcher.launch(perms.toTypedArray())
    }

    /**
     * Android 13 and up read images through READ_MEDIA_IMAGES, older versions through
     * READ_EXTERNAL_STORAGE.
     */
    private fun galleryImagesPermissions(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
}

/**
 * dp 转 px
 */
fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
