/*
 * Lists the device's photos, videos or both in a four-column grid, lets the user tick items up to
 * the configured maximum, and on Done hands the picks to the PhotoConfig callback. Settings come
 * from the shared PhotoConfig instance. The media lists and the current selection live in static
 * lists in MediaSelectDataUtils, which onCreate reloads. Ticks go from the adapter's Callback into
 * onCheck, and every change ends in refresh, which redraws the grid and the count label.
 */
package com.zaltabex.lib_pictureselect_my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_pictureselect.R;
import com.zaltabex.lib_pictureselect_my.adapter.SelectMediaAdapter;
import com.zaltabex.lib_pictureselect_my.config.PhotoConfig;
import com.zaltabex.lib_pictureselect_my.entity.SelectMediaEntity;
import com.zaltabex.lib_pictureselect_my.utils.MediaSelectDataUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择页：列出本机媒体，选够数量后点“完成”，结果交给 PhotoConfig 的回调；
 * 以 startActivityForResult 打开时，所选路径也放在结果 Intent 的 EXTRA_RESULT_SELECTION_PATH 中返回。
 */
public class PhotoSelectActivity extends BaseSelectActivity {
    /**
     * Key of the list of media paths put in the result Intent when the page was started for a
     * result.
     */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final PhotoConfig config = PhotoConfig.getInstance();
    private SelectMediaAdapter adapter;
    private TextView tvDone;
    private List<SelectMediaEntity> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        tvDone = findViewById(R.id.tvDone);
        findViewById(R.id.ivClose).setOnClickListener(v -> finish());
        tvDone.setOnClickListener(v -> done());

        // loadMedia replaces the static lists and empties the selection, so dataList must be read
        // only after this call; an earlier read would keep the old list.
        MediaSelectDataUtils.loadMedia(this, config.getMode());
        dataList = config.getMode() == PhotoConfig.Mode.PHOTO ? MediaSelectDataUtils.imageSelectMediaEntityList
                : config.getMode() == PhotoConfig.Mode.VIDEO ? MediaSelectDataUtils.videoSelectMediaEntityList
                : MediaSelectDataUtils.allSelectMediaEntityList;
        RecyclerView rv = findViewById(R.id.rvMedia);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new SelectMediaAdapter(this, dataList, new SelectMediaAdapter.Callback() {
            @Override
            public void onPreview(int position) {
                // Gives the preview class a listener that runs refresh; the type code passed is 2
                // in photo mode, 1 in video mode and 0 otherwise.
                MaterialPreviewActivity.choiceMaterialListener = () -> refresh();
                int type = config.getMode() == PhotoConfig.Mode.PHOTO ? 2 : config.getMode() == PhotoConfig.Mode.VIDEO ? 1 : 0;
                MaterialPreviewActivity.start(PhotoSelectActivity.this, type, position);
            }

            @Override
            public void onCheck(int position) {
                SelectMediaEntity entity = dataList.get(position);
                // Unticking is always allowed, but a new tick is refused with a toast once the
                // selection holds maxCount items; with maxCount 9 and 9 chosen, a tenth tap leaves
                // the item unchecked.
                if (entity.isChecked()) {
                    entity.setChecked(false);
                    MediaSelectDataUtils.alreadySelectMediaEntityList.remove(entity);
                } else if (MediaSelectDataUtils.alreadySelectMediaEntityList.size() >= config.getMaxCount()) {
                    ToastUtils.showShort("已达到最大选择数量");
                } else {
                    entity.setChecked(true);
                    MediaSelectDataUtils.alreadySelectMediaEntityList.add(entity);
                }
                refresh();
            }
        });
        rv.setAdapter(adapter);
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also refreshed here, so changes made while another page was on top appear when this page
        // returns.
        refresh();
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        tvDone.setText("完成(" + MediaSelectDataUtils.alreadySelectMediaEntityList.size() + "/" + config.getMaxCount() + ")");
    }

    private void done() {
        // Works on a copy, so later changes to the shared selection do not alter the list handed
        // to the callback.
        List<SelectMediaEntity> result = new ArrayList<>(MediaSelectDataUtils.alreadySelectMediaEntityList);
        // Below minCount the page stays open; with minCount 1 and nothing picked, Done only shows
        // a toast.
        if (result.size() < config.getMinCount()) {
            ToastUtils.showShort("请至少选择" + config.getMinCount() + "个");
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (SelectMediaEntity entity : result) {
            // With copying on, targetPath becomes the private copy, or the original path if the
            // copy failed; the path list still takes getPath for each entity.
            if (config.isCopyToPrivate()) {
                entity.setTargetPath(copyToPrivate(entity.getPath()));
            }
            paths.add(entity.getPath());
        }
        // getCallingActivity is non-null only when started with startActivityForResult, so a plain
        // startActivity gets no result Intent.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        }
        PhotoConfig.OnSelectResultListener listener = config.getOnSelectResultListener();
        // The listener is cleared from the shared config before it runs, so a later opening cannot
        // fire it again; it is called after finish has been requested.
        config.setOnSelectResultListener(null);
        finish();
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /**
     * 拷贝到 files/select/，失败时仍用原路径
     */
    private String copyToPrivate(String path) {
        File dir = new File(getFilesDir(), "select");
        dir.mkdirs();
        // The millisecond prefix keeps repeated copies of the same file apart, so a.jpg becomes
        // <millis>_a.jpg.
        File target = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName());
        try {
            Files.copy(new File(path).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return target.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }
}
