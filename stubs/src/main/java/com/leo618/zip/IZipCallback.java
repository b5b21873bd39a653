// Stand-in for the leo618 zip library (com.leo618:zip), which the registry does not serve: the callback of
// ZipManager.zip.
package com.leo618.zip;

public interface IZipCallback {
    /** Called on the calling thread before the zip is written. */
    void onStart();

    /** Called on the main thread after each file is written, with the percentage of files done. */
    void onProgress(int percentDone);

    /** Called on the main thread when the zip is written (success) or failed. */
    void onFinish(boolean success);
}
