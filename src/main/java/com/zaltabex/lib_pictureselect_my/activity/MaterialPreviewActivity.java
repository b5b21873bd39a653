/*
 * A full-screen pager for browsing media and toggling which items are selected. start passes a
 * type code (0 all, 1 video, 2 image) and a start index. onCreate picks the matching static list
 * in MediaSelectDataUtils, and it finishes on an unknown type or an empty list. Tapping the select
 * area adds the current item to the shared alreadySelectMediaEntityList, or removes it, within
 * PhotoConfig's max count. It then notifies the static choiceMaterialListener. Page changes update
 * the counter and checkbox, and every scroll state change stops playback in the adapter.
 */
package com.zaltabex.lib_pictureselect_my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_pictureselect.R;
import com.zaltabex.lib_pictureselect_my.adapter.PreviewMaterialAdapter;
import com.zaltabex.lib_pictureselect_my.config.PhotoConfig;
import com.zaltabex.lib_pictureselect_my.entity.SelectMediaEntity;
import com.zaltabex.lib_pictureselect_my.utils.MediaSelectDataUtils;

import java.util.List;

public class MaterialPreviewActivity extends BaseSelectActivity {
    /**
     * This field is static so the launching screen can set it before calling start. onDestroy
     * nulls it, so it must be set again for each preview.
     */
    public static ChoiceMaterialListener choiceMaterialListener;
    private ViewPager2 materialPreviewContainer;
    private ConstraintLayout selectContainer;
    private CheckBox checkbox;
    private TextView tvPosition;
    private ImageView ivClosePreview;
    private PreviewMaterialAdapter previewMaterialAdapter;

    /**
     * This is the same list given to the adapter, kept for index lookups on click and page change.
     * It stays null if initAdapter bailed out.
     */
    private List<SelectMediaEntity> currentDataList;

    private int type = -1;
    private int currentPosition = 0;

    public static void start(Context context, int type, int position) {
        Intent intent = new Intent(context, MaterialPreviewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_preview);
        materialPreviewContainer = (ViewPager2) findViewById(R.id.materialPreviewContainer);
        selectContainer = (ConstraintLayout) findViewById(R.id.selectContainer);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        tvPosition = (TextView) findViewById(R.id.tvPosition);
        ivClosePreview = findViewById(R.id.ivClosePreview);

        // A missing extra yields -1, which falls through to the finish branch.
        type = getIntent().getIntExtra("type", -1);
        currentPosition = getIntent().getIntExtra("position", 0);
        if (type == 0) {
            initAdapter(MediaSelectDataUtils.allSelectMediaEntityList);
        } else if (type == 1) {
            initAdapter(MediaSelectDataUtils.videoSelectMediaEntityList);
        } else if (type == 2) {
            initAdapter(MediaSelectDataUtils.imageSelectMediaEntityList);
        } else {
            finish();
        }

        ivClosePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initAdapter(List<SelectMediaEntity> dataList) {
        // Finishing here leaves both the adapter and currentDataList null.
        if (dataList == null || dataList.size() <= 0) {
            finish();
            return;
        }
        currentDataList = dataList;

        previewMaterialAdapter = new PreviewMaterialAdapter(this, dataList);
        materialPreviewContainer.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        materialPreviewContainer.setAdapter(previewMaterialAdapter);
        materialPreviewContainer.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                // The counter is 1-based: index 2 in a list of 5 reads "3/5".
                tvPosition.setText((position + 1) + "/" + dataList.size());
                checkIsSelected(position);
                // Posting defers the rebind of the pages on either side until after this callback
                // returns. The bounds checks skip neighbours outside 0 to size-1.
                materialPreviewContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (position - 1 >= 0) {
                            previewMaterialAdapter.notifyItemChanged(position - 1);
                        }
                        if (position + 1 < dataList.size()) {
                            previewMaterialAdapter.notifyItemChanged(position + 1);
                        }
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Any state change, including the start of a drag, stops all playback.
                previewMaterialAdapter.stopAllPlay();
            }
        });


        // Passing false jumps to the launch index without animation.
        materialPreviewContainer.setCurrentItem(currentPosition, false);
        tvPosition.setText((currentPosition + 1) + "/" + dataList.size());

        selectContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition >= 0 && currentPosition < currentDataList.size()) {
                    SelectMediaEntity selectMediaEntity = currentDataList.get(currentPosition);

                    if (!selectMediaEntity.isChecked()) {
                        // The test is equality, so with a max of 9 and 9 already chosen, a tap on
                        // an unchecked item shows the toast and changes nothing. Unchecking is
                        // never blocked.
                        if (MediaSelectDataUtils.alreadySelectMediaEntityList.size() == PhotoConfig.getInstance().getMaxCount()) {
                            ToastUtils.showShort("已达到最大选择数量");
                            return;
                        } else {
                            selectMediaEntity.setChecked(true);
                            checkbox.setChecked(true);
                            // The entity flag, the checkbox and the shared list change together,
                            // so anything reading alreadySelectMediaEntityList agrees with the
                            // screen.
                            MediaSelectDataUtils.alreadySelectMediaEntityList.add(selectMediaEntity);
                        }
                    } else {

                        selectMediaEntity.setChecked(false);
                        checkbox.setChecked(false);
                        MediaSelectDataUtils.alreadySelectMediaEntityList.remove(selectMediaEntity);
                    }
                    // The listener is notified after either toggle, but not after the max-count
                    // refusal, which returns early.
                    if (choiceMaterialListener != null) {
                        choiceMaterialListener.onChoiceChange();
                    }
                }
            }
        });

    }


    /**
     * Syncs the checkbox to the shown item's flag. It also notifies the listener, so every page
     * change fires onChoiceChange even when nothing was toggled.
     */
    private void checkIsSelected(int position) {

        if (position >= 0 && position < currentDataList.size()) {
            SelectMediaEntity selectMediaEntity = currentDataList.get(position);

            checkbox.setChecked(selectMediaEntity.isChecked());
            if (choiceMaterialListener != null) {
                choiceMaterialListener.onChoiceChange();
            }
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is null when the activity finished before initAdapter built it.
        if (previewMaterialAdapter != null) {
            previewMaterialAdapter.stopAllPlay();
        }
        // Clearing the static field drops the reference to the listener, and with it anything the
        // listener holds.
        choiceMaterialListener = null;
    }

    /**
     * The callback carries no data. The selection state lives in
     * MediaSelectDataUtils.alreadySelectMediaEntityList.
     */
    public interface ChoiceMaterialListener {
        public void onChoiceChange();
    }
}
