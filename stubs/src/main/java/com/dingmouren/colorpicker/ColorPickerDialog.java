package com.dingmouren.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

/**
 * Stand-in for DingMouRen ColorPicker's dialog (the library is not served by the registry):
 * a grid of hue swatches; a tap reports onColorChange, OK reports onColorConfirm with the
 * colour last tapped (the given colour if none), Cancel reports onColorCancel.
 */
public class ColorPickerDialog {
    private final Context context;
    private final OnColorPickerListener listener;
    private int color;

    /**
     * isSupportAlpha is ignored here; the library's dialog shows an alpha slider when it is true.
     */
    public ColorPickerDialog(Context context, int defaultColor, boolean isSupportAlpha, OnColorPickerListener listener) {
        this.context = context;
        this.color = defaultColor;
        this.listener = listener;
    }

    public void show() {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(6);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 18; i++) {
            int c = i < 6 ? Color.HSVToColor(new float[]{i * 60f, 1f, 1f})
                    : i < 12 ? Color.HSVToColor(new float[]{(i - 6) * 60f + 30f, 0.8f, 0.6f})
                    : Color.HSVToColor(new float[]{0f, 0f, (i - 12) / 5f});
            View swatch = new View(context);
            swatch.setBackgroundColor(c);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            swatch.setLayoutParams(lp);
            swatch.setOnClickListener(v -> {
                color = c;
                listener.onColorChange(this, c);
            });
            grid.addView(swatch);
        }
        new AlertDialog.Builder(context)
                .setView(grid)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onColorConfirm(this, color))
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onColorCancel(this))
                .show();
    }
}
