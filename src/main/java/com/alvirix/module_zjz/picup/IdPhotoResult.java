/*
 * Response model for the ID photo service, which Gson fills through its private fields; it has no
 * setters. The toString methods print every field, including both image addresses, for logging.
 */
package com.alvirix.module_zjz.picup;

import java.io.Serializable;

/**
 * 证件照接口返回：code 为 0 表示成功，data 中是证件照与排版照的地址
 */
public class IdPhotoResult implements Serializable {
    /**
     * Boxed, so a reply without a code leaves it null instead of 0, which would read as success.
     */
    private Integer code;
    private String msg;
    /**
     * Nested holder, so data can be null on a failed reply, and callers reach the two addresses
     * through it.
     */
    private Data data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "IdPhotoResult{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }

    public static class Data implements Serializable {
        private String idPhotoImage;
        private String printLayoutImage;

        public String getIdPhotoImage() {
            return idPhotoImage;
        }

        public String getPrintLayoutImage() {
            return printLayoutImage;
        }

        @Override
        public String toString() {
            return "{idPhotoImage='" + idPhotoImage + "', printLayoutImage='" + printLayoutImage + "'}";
        }
    }
}
