/*
 * Holds one media file's path, size and MIME type, plus the tick state used by the select page and
 * the path a copy was written to.
 */
package com.zaltabex.lib_pictureselect_my.entity;

/**
 * 媒体文件：路径、大小、类型；targetPath 为拷贝到私有目录后的路径（未拷贝时同 path）
 */
public class SelectMediaEntity {
    private String path;
    private long size;
    private String mimeType;
    private boolean checked;
    private String targetPath;

    public SelectMediaEntity(String path, long size, String mimeType) {
        this.path = path;
        this.size = size;
        this.mimeType = mimeType;
        // Starting targetPath at path keeps it usable when no copy is made.
        this.targetPath = path;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * A null MIME type counts as not video; "video/mp4" is video and "image/png" is not.
     */
    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }
}
