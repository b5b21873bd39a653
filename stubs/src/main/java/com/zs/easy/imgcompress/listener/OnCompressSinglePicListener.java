// Stand-in for EasyImgCompress (com.zs.easy.imgcompress, not served by the registry): the
// single-picture listener.
package com.zs.easy.imgcompress.listener;

import java.io.File;

public interface OnCompressSinglePicListener {
    void onStart();

    void onSuccess(File file);

    void onError(String error);
}
