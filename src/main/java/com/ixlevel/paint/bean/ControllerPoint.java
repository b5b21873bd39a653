/*
 * Holds one mutable drawing point with position, width, size, alpha and an index, which can be
 * copied, overwritten from another point, and sent through an Android Parcel.
 */
package com.ixlevel.paint.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ControllerPoint implements Parcelable {
    // x,y坐标
    public float x;
    public float y;
    /**
     * Stays -1 unless set by the six-argument constructor or read from a parcel.
     */
    public int primevalPointIndex = -1;
    public float width;
    public float size;
    // 透明度
    public int alpha = 255;

    public ControllerPoint() {
    }

    public ControllerPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public ControllerPoint(float x, float y, int primevalPointIndex, float width, int alpha, float size) {
        this.x = x;
        this.y = y;
        this.primevalPointIndex = primevalPointIndex;
        this.width = width;
        this.alpha = alpha;
        this.size = size;
    }

    /**
     * Carries over all six fields, so the copy can be changed without affecting this point.
     */
    public ControllerPoint copy() {
        return new ControllerPoint(x, y, primevalPointIndex, width, alpha, size);
    }

    /**
     * Leaves size, alpha and the index unchanged.
     */
    public void set(float locationX, float locationY, float locationW) {
        x = locationX;
        y = locationY;
        width = locationW;
    }

    /**
     * Copies only x, y, size and width, so this point keeps its own alpha and index.
     */
    public void set(ControllerPoint callbackBean) {
        x = callbackBean.x;
        y = callbackBean.y;
        size = callbackBean.size;
        width = callbackBean.width;
    }

    public String toString() {
        return "X = " + x + "; Y = " + y + "; W = " + width;
    }

    /**
     * Reads in the same order that writeToParcel writes: x, y, index, width, alpha, size. If
     * either order changes without the other, fields come back mixed up.
     */
    protected ControllerPoint(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
        primevalPointIndex = in.readInt();
        width = in.readFloat();
        alpha = in.readInt();
        size = in.readFloat();
    }

    public static final Creator<ControllerPoint> CREATOR = new Creator<ControllerPoint>() {
        @Override
        public ControllerPoint createFromParcel(Parcel in) {
            return new ControllerPoint(in);
        }

        @Override
        public ControllerPoint[] newArray(int size) {
            return new ControllerPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeInt(primevalPointIndex);
        dest.writeFloat(width);
        dest.writeInt(alpha);
        dest.writeFloat(size);
    }

}
