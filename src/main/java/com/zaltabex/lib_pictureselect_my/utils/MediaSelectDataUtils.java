/*
 * Keeps the picker's media lists and the current selection in static fields read by the select
 * page. loadMedia queries MediaStore for images, videos or both and replaces every list object, so
 * a caller holding an old reference keeps seeing the previous contents.
 */
package com.zaltabex.lib_pictureselect_my.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zaltabex.lib_pictureselect_my.config.PhotoConfig;
import com.zaltabex.lib_pictureselect_my.entity.SelectMediaEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本机媒体列表（MediaStore）与当前已选列表
 */
public class MediaSelectDataUtils {
    public static List<SelectMediaEntity> allSelectMediaEntityList = new ArrayList<>();
    public static List<SelectMediaEntity> videoSelectMediaEntityList = new ArrayList<>();
    public static List<SelectMediaEntity> imageSelectMediaEntityList = new ArrayList<>();
    public static List<SelectMediaEntity> alreadySelectMediaEntityList = new ArrayList<>();

    /**
     * 按模式读取本机图片和/或视频（新的在前），清空已选
     */
    public static void loadMedia(Context context, PhotoConfig.Mode mode) {
        // Each mode skips the query it does not need and gets an empty list; VIDEO leaves the
        // image list empty.
        imageSelectMediaEntityList = mode == PhotoConfig.Mode.VIDEO ? new ArrayList<>()
                : query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        videoSelectMediaEntityList = mode == PhotoConfig.Mode.PHOTO ? new ArrayList<>()
                : query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // All images come before all videos, each part newest first; with 3 images and 2 videos,
        // indices 0 to 2 are images.
        allSelectMediaEntityList = new ArrayList<>(imageSelectMediaEntityList);
        allSelectMediaEntityList.addAll(videoSelectMediaEntityList);
        alreadySelectMediaEntityList = new ArrayList<>();
    }

    private static List<SelectMediaEntity> query(Context context, Uri uri) {
        List<SelectMediaEntity> list = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE};
        // Columns are read by index in projection order: 0 path, 1 size, 2 MIME type. A null
        // cursor yields an empty list, and try-with-resources closes a non-null one.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // 已删除但索引还在的文件不列出
                if (path != null && new File(path).exists()) {
                    list.add(new SelectMediaEntity(path, cursor.getLong(1), cursor.getString(2)));
                }
            }
        }
        return list;
    }
}
