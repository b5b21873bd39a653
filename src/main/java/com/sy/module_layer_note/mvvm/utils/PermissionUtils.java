/*
 * Static helpers that check Android runtime permissions through RxPermissions and call
 * PermissionListener.onSuccess once a feature's grants are in place: image storage alone, storage
 * plus camera, or storage plus microphone. Each entry point branches on API level. From 33 it uses
 * READ_MEDIA_IMAGES and also requires all-files access. Below 33 it uses the legacy read and write
 * storage permissions, and checks all-files access only after a fresh grant on 30 to 32. Missing
 * grants lead to a system request, then to a Settings prompt dialog or a toast, and those paths
 * end without any callback.
 */
package com.sy.module_layer_note.mvvm.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.zenvatro.modulepdf.mvvm.dialog.CommonTipsDialog;
import com.sy.module_layer_note.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

public class PermissionUtils {
    /**
     * Shared by all methods here and replaced at the start of each call with an instance bound to
     * the activity passed in, so checks and requests always go through the last caller's activity.
     */
    public static RxPermissions rxPermissions;
    /**
     * Subscription of the most recent permission request started here; it is set only on the paths
     * that call request(), so calls that find their permissions already held leave the previous
     * value in place.
     */
    public static Disposable dispose;

    /**
     * 存储权限申请
     */
    public static void applyImagePermission(FragmentActivity context, PermissionListener listener) {
        // The new RxPermissions must be created first because every check and request below uses
        // the static field. Outcomes are onSuccess when access is complete, a dialog pointing to
        // Settings when a grant is still missing, or a toast on a legacy denial; in the
        // non-success cases nothing here watches the return from Settings, so the caller has to
        // invoke this again.
        rxPermissions = new RxPermissions(context);
        // From API 33 storage reads are split into media-specific permissions, so only
        // READ_MEDIA_IMAGES is checked here; the legacy storage permissions appear only in the
        // else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On 33 and up, holding the image permission is not enough: success also needs
            // all-files access, which a runtime request cannot grant and which this code only
            // checks through Environment.isExternalStorageManager().
            if (rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                //有权限
                //检测是否 拥有管理所有文件权限
                if (!Environment.isExternalStorageManager()) {
                    //无法读取所有文件,提示用户打开
                    CommonTipsDialog completionDialog = new CommonTipsDialog(context, "该功能需要开启管理所有文件权限，请在应用权限中手动开启",
                                                                             "取消", "开启");
                    // The confirm button leads to the Settings toggle for all-files access; no
                    // cancel handler is set here, so dismissing the dialog ends the flow with no
                    // callback.
                    completionDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This Settings action shows the all-files access switch for the
                            // single app named by the data URI, so the package: URI built from
                            // this app's package name is what targets it.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            context.startActivity(intent);
                        }
                    });
                    // Showing the dialog ends this call; if the user enables access, the feature
                    // has to be triggered again before onSuccess is reached.
                    completionDialog.show();
                } else {
                    // Media permission and all-files access are both held, so the feature may
                    // proceed at once.
                    listener.onSuccess(context);
                }
            } else {
                //开启申请权限弹窗
                dispose = rxPermissions.request(Manifest.permission.READ_MEDIA_IMAGES)
                                       .subscribe(b -> {
                                           // b is true only if every permission passed to
                                           // request() was granted, and it arrives asynchronously
                                           // after the system dialog closes; the all-files check
                                           // is repeated here because a fresh media grant says
                                           // nothing about all-files access.
                                           if (b) {
                                               //检测是否 拥有管理所有文件权限
                                               if (!Environment.isExternalStorageManager()) {
                                                   //无法读取所有文件,提示用户打开
                                                   CommonTipsDialog completionDialog = new CommonTipsDialog(context, "该功能需要开启管理所有文件权限，请在应用权限中手动开启",
                                                                                                            "取消", "开启");
                                                   // Same Settings shortcut as in the already-granted
                                                   // branch, reached here after a successful media
                                                   // request.
                                                   completionDialog.setConfirmListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                           Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                                           intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                                           context.startActivity(intent);
                                                       }
                                                   });
                                                   completionDialog.show();
                                               } else {
                                                   // The fresh media grant and the existing all-files
                                                   // access together complete the requirements.
                                                   listener.onSuccess(context);
                                               }
                                           } else {
                                               //无法读取所有文件,提示用户打开
                                               CommonTipsDialog completionDialog = new CommonTipsDialog(context, "该功能需要开启管理所有文件权限，请在应用权限中手动开启",
                                                                                                        "取消", "开启");
                                               // On denial this branch shows a prompt, not a toast as
                                               // in the pre-33 branch; it opens this app's details
                                               // page in Settings, where the image permission can be
                                               // granted. The listener is not called.
                                               completionDialog.setConfirmListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View view) {
                                                       Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                       intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                                       context.startActivity(intent);
                                                   }
                                               });
                                               completionDialog.show();
                                           }
                                       });
            }
        } else {
            // Below 33 both legacy storage permissions must be held. When they already are,
            // success is reported at once, even on 30 to 32, where the request path below also
            // checks all-files access.
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                //有权限
                listener.onSuccess(context);
            } else {
                //开启申请权限弹窗
                dispose = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                       .subscribe(b -> {
                                           // b is the combined result for both requested
                                           // permissions; a single refusal makes it false.
                                           if (b) {
                                               // isExternalStorageManager exists only from API 30,
                                               // and the 33-and-up case never reaches this branch,
                                               // so the all-files check is limited to 30 through
                                               // 32.
                                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                                                   Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                                   //检测是否 拥有管理所有文件权限
                                                   if (!Environment.isExternalStorageManager()) {
                                                       //无法读取所有文件,提示用户打开
                                                       CommonTipsDialog completionDialog = new CommonTipsDialog(context,
                                                                                                                "该功能需要开启管理所有文件权限，请在应用权限中手动开启",
                                                                                                                "取消", "开启");
                                                       // On 30 to 32, legacy storage grants do not give
                                                       // all-files access, so the user is sent to the same
                                                       // toggle as on 33 and up.
                                                       completionDialog.setConfirmListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View view) {
                                                               Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                                               intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                                               context.startActivity(intent);
                                                           }
                                                       });
                                                       completionDialog.show();
                                                   } else {
                                                       listener.onSuccess(context);
                                                   }
                                               } else {
                                                   // Example: on API 29 a fresh grant fails the range
                                                   // test because 29 is below 30 and arrives here
                                                   // directly; on API 31 it would go through the
                                                   // all-files check above instead.
                                                   listener.onSuccess(context);
                                               }
                                           } else {
                                               // A legacy denial only shows a short toast with the
                                               // module's permission tips text; no Settings
                                               // shortcut is offered and the listener is not
                                               // called.
                                               ToastUtils.showShort(R.string.permission_tips);
                                           }
                                       });
            }
        }
    }

    /**
     * 检查是否拥有相机权限
     */
    public static boolean hasRequestPermission(FragmentActivity context) {
        // Reports only whether CAMERA is held, with no prompt and no storage check; it still
        // replaces the shared RxPermissions instance with one bound to this activity.
        rxPermissions = new RxPermissions(context);
        return rxPermissions.isGranted(Manifest.permission.CAMERA);
    }

    /**
     * 相机权限申请
     */
    public static void applyCameraPermission(FragmentActivity context, PermissionListener listener) {
        // Same flow as the image method, except that every check and request also includes CAMERA,
        // so success needs the camera as well as storage access.
        rxPermissions = new RxPermissions(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both permissions must already be held to skip the request; if only one is held, both
            // are still passed to request() below.
            if (rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES) && rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                //有权限
                //检测是否 拥有管理所有文件权限
                if (!Environment.isExternalStorageManager()) {
                    //无法读取所有文件,提示用户打开
                    CommonTipsDialog completionDialog = new CommonTipsDialog(context, "该功能需要开启管理所有文件权限，请在应用权限中手动开启",
                                                                             "取消", "开启");
                    // Same prompt as in the image method: camera and media grants are not enough
                    // while all-files access is off.
                    completionDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            context.startActivity(intent);
                        }
                    });
                    completionDialog.show();
                } else {
                    // Media, camera and all-files access are all in place.
                    listener.onSuccess(context);
                }
            } else {
                //开启申请权限弹窗
                dispose = rxPermissions.request(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
                                       .subscribe(b -> {
                                           // True only when both the media and camera permissions
                                           // were granted in that request.
                                           if (b) {
                                               //检测是否 拥有管理所有文件权限
                                               if (!Environment.isExternalStorageManager()) {
                                                   //无法读取所有文件,提示用户打开
                                                   CommonTipsDialog completionDialog = new CommonTipsDialog(context, "该功能需要开启管理所有文件权限，请在应用权限中手动开启",
                                                                                                            "取消", "开启");
                                                   completionDialog.setConfirmListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                           Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                                           intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                                           context.startActivity(intent);
                                                       }
                                                   });
                                                   completionDialog.show();
                                               } else {
                                                   listener.onSuccess(context);
                                               }
                                           } else {
                                               //无法读取所有文件,提示用户打开
                                               CommonTipsDialog completionDialog = new CommonTipsDialog(context, "该功能需要开启管理所有文件权限，请在应用权限中手动开启",
                                                                                                        "取消", "开启");
                                               // A camera refusal opens this app's details page in
                                               // Settings, where the camera permission can be
                                               // granted.
                                               completionDialog.setConfirmListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View view) {
                                                       // The app details page leads to all of this app's
                                                       // permissions, so it covers a refused media grant as
                                                       // well as a refused camera grant.
                                                       Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                       intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                                       context.startActivity(intent);
                                                   }
                                               });
                                               completionDialog.show();
                                           }
                                       });
            }
        } else {
            // Three grants are needed below 33: legacy read, legacy write and camera; if any one
            // is missing, all three go to request().
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                //有权限
                listener.onSuccess(context);
            } else {
                //开启申请权限弹窗
                dispose = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA)
                                       .subscribe(b -> {
                                           // False if any of the three was refused, which ends in
                                           // the toast below.
                                           if (b) {
                                               // Example: API 32 passes the test because 30 ≤ 32 <
                                               // 33 and needs all-files access before onSuccess;
                                               // API 28 fails it and succeeds at once.
                                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                                                   Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                                   //检测是否 拥有管理所有文件权限
                                                   if (!Environment.isExternalStorageManager()) {
                                                       //无法读取所有文件,提示用户打开
                                                       CommonTipsDialog completionDialog = new CommonTipsDialog(context,
                                                                                                                "该功能需要开启管理所有文件权限，请在应用权限中手动开启",
                                                                                                                "取消", "开启");
                                                       completionDialog.setConfirmListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View view) {
                                                               Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                                               intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                                               context.startActivity(intent);
                                                           }
                                                       });
                                                       completionDialog.show();
                                                   } else {
                                                       listener.onSuccess(context);
                                                   }
                                               } else {
                                                   listener.onSuccess(context);
                                               }
                                           } else {
                                               // A denial here gives no hint of which of the three
                                               // permissions was refused.
                                               ToastUtils.showShort(R.string.permission_tips);
                                           }
                                       });
            }
        }
    }

    /**
     * 音频权限申请
     */
    public static void applyAudioaPermission(FragmentActivity context, PermissionListener listener) {
        // Same structure again with RECORD_AUDIO in place of CAMERA; on 33 and up
        // READ_MEDIA_IMAGES is still paired with it, so recording also requires image access.
        rxPermissions = new RxPermissions(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Either missing grant sends both permissions to request(); only when both are held
            // does the all-files check decide between the prompt and onSuccess.
            if (rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES) && rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                //有权限
                //检测是否 拥有管理所有文件权限
                if (!Environment.isExternalStorageManager()) {
                    //无法读取所有文件,提示用户打开
                    CommonTipsDialog completionDialog = new CommonTipsDialog(context, "该功能需要开启管理所有文件权限，请在应用权限中手动开启",
                                                                             "取消", "开启");
                    completionDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            context.startActivity(intent);
                        }
                    });
                    completionDialog.show();
                } else {
                    // Audio, media and all-files access are all held.
                    listener.onSuccess(context);
                }
            } else {
                //开启申请权限弹窗
                dispose = rxPermissions.request(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO)
                                       .subscribe(b -> {
                                           // b combines READ_MEDIA_IMAGES and RECORD_AUDIO;
                                           // refusing either one leads to the details-page prompt
                                           // below.
                                           if (b) {
                                               //检测是否 拥有管理所有文件权限
                                               if (!Environment.isExternalStorageManager()) {
                                                   //无法读取所有文件,提示用户打开
                                                   CommonTipsDialog completionDialog = new CommonTipsDialog(context, "该功能需要开启管理所有文件权限，请在应用权限中手动开启",
                                                                                                            "取消", "开启");
                                                   completionDialog.setConfirmListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                           Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                                           intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                                           context.startActivity(intent);
                                                       }
                                                   });
                                                   completionDialog.show();
                                               } else {
                                                   listener.onSuccess(context);
                                               }
                                           } else {
                                               //无法读取所有文件,提示用户打开
                                               CommonTipsDialog completionDialog = new CommonTipsDialog(context, "该功能需要开启管理所有文件权限，请在应用权限中手动开启",
                                                                                                        "取消", "开启");
                                               // An audio refusal opens this app's details page in
                                               // Settings, where the audio permission can be
                                               // granted.
                                               completionDialog.setConfirmListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View view) {
                                                       // Unlike the all-files action used elsewhere in this
                                                       // class, this opens the general app info screen,
                                                       // from which the permission list is reached.
                                                       Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                       intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                                       context.startActivity(intent);
                                                   }
                                               });
                                               completionDialog.show();
                                           }
                                       });
            }
        } else {
            // On the legacy path, storage read, storage write and microphone must all be held for
            // success to be reported without prompting.
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                //有权限
                listener.onSuccess(context);
            } else {
                //开启申请权限弹窗
                dispose = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.RECORD_AUDIO)
                                       .subscribe(b -> {
                                           if (b) {
                                               // After a fresh grant, only devices on 30 to 32 take
                                               // the all-files branch; older ones go straight to
                                               // onSuccess.
                                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                                                   Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                                   //检测是否 拥有管理所有文件权限
                                                   if (!Environment.isExternalStorageManager()) {
                                                       //无法读取所有文件,提示用户打开
                                                       CommonTipsDialog completionDialog = new CommonTipsDialog(context,
                                                                                                                "该功能需要开启管理所有文件权限，请在应用权限中手动开启",
                                                                                                                "取消", "开启");
                                                       completionDialog.setConfirmListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View view) {
                                                               Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                                               intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                                               context.startActivity(intent);
                                                           }
                                                       });
                                                       completionDialog.show();
                                                   } else {
                                                       listener.onSuccess(context);
                                                   }
                                               } else {
                                                   // Below API 30 there is no all-files access to
                                                   // check, so the fresh grant is enough.
                                                   listener.onSuccess(context);
                                               }
                                           } else {
                                               ToastUtils.showShort(R.string.permission_tips);
                                           }
                                       });
            }
        }
    }

    /**
     * Callback passed to every apply method; it receives the same activity that was given to that
     * method.
     */
    public interface PermissionListener {
        /**
         * Called only once the required runtime permissions are held and, on 33 and up, all-files
         * access is on; on the request paths it runs inside the RxPermissions subscription rather
         * than during the original call.
         */
        void onSuccess(Context context);

        void onFailed(Context context);
    }
}
