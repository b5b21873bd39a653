/*
 * Holds a 3x3 float matrix in row-major order and computes its inverse; the constructor and
 * getValues both clone the array, so outside code can't change the stored values.
 */
package com.alvirix.module_zjz.utils;

/**
 * 3x3 矩阵（按行存放，与 android.graphics.Matrix 的 getValues 一致）
 */
public class Matrix3 {
    private final float[] data;

    public Matrix3(float[] values) {
        this.data = values.clone();
    }

    public float[] getValues() {
        return data.clone();
    }

    /**
     * 逆矩阵（伴随矩阵除以行列式）；不可逆时返回单位矩阵
     */
    public Matrix3 inverseMatrix() {
        float a = data[0], b = data[1], c = data[2];
        float d = data[3], e = data[4], f = data[5];
        float g = data[6], h = data[7], i = data[8];
        // Determinant by cofactor expansion along the first row.
        float det = a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g);
        // An exact zero determinant returns identity instead of dividing by zero.
        if (det == 0) {
            return new Matrix3(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        }
        // Each entry is a transposed cofactor divided by det; e.g. diag(2,4,1) has det 8 and
        // inverts to diag(0.5,0.25,1).
        return new Matrix3(new float[]{
                (e * i - f * h) / det, (c * h - b * i) / det, (b * f - c * e) / det,
                (f * g - d * i) / det, (a * i - c * g) / det, (c * d - a * f) / det,
                (d * h - e * g) / det, (b * g - a * h) / det, (a * e - b * d) / det});
    }
}
