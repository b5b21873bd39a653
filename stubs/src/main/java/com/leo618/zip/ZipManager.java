// Stand-in for the leo618 zip library (com.leo618:zip), which the registry does not serve: zips the files
// with java.util.zip on a background thread and reports on the main thread.
package com.leo618.zip;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipManager {

    /** Writes the files, each under its own name, into the zip at destPath (its folder is made). */
    public static void zip(ArrayList<File> files, String destPath, IZipCallback callback) {
        callback.onStart();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean success = true;
            File dest = new File(destPath);
            dest.getParentFile().mkdirs();
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dest))) {
                for (int i = 0; i < files.size(); i++) {
                    File f = files.get(i);
                    out.putNextEntry(new ZipEntry(f.getName()));
                    Files.copy(f.toPath(), out);
                    out.closeEntry();
                    int percent = (i + 1) * 100 / files.size();
                    main.post(() -> callback.onProgress(percent));
                }
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
            boolean result = success;
            main.post(() -> callback.onFinish(result));
        }).start();
    }
}
