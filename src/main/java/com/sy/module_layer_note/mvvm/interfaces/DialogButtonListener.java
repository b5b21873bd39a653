/*
 * Callback pair for a dialog's confirm and cancel buttons.
 */
package com.sy.module_layer_note.mvvm.interfaces;

public interface DialogButtonListener {

    /**
     * 确认按钮
     */
    void onConfirm();

    /**
     * 取消
     */
    void onCancel();
}
