package com.dingmouren.colorpicker;

/**
 * Stand-in for DingMouRen ColorPicker's listener (the library is not served by the registry).
 */
public interface OnColorPickerListener {
    void onColorCancel(ColorPickerDialog dialog);

    void onColorChange(ColorPickerDialog dialog, int color);

    void onColorConfirm(ColorPickerDialog dialog, int color);
}
