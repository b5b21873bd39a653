/*
 * Request body for the ID photo service, serialized by Gson, so renaming a field renames its JSON
 * key and changes the request. It carries the photo as base64, the wanted size in millimetres with
 * a dpi, a background color, the print sheet size and color, and an optional dress code. The class
 * does no checks; callers fill every value through the setters.
 */
package com.alvirix.module_zjz.picup;

/**
 * 证件照接口请求参数（Gson 序列化，字段名即 JSON 键）
 */
public class IdPhotoParameter {
    //图片 base64
    private String base64;
    //背景色，不带 #，如 ffffff
    private String bgColor;
    /**
     * Dots per inch used with the millimetre sizes; an inch is 25.4 mm, so 25 mm at 300 dpi spans
     * about 295 dots.
     */
    private int dpi;
    /**
     * Height and width of the photo in whole millimetres, set from a Card's h and w.
     */
    private int mmHeight;
    private int mmWidth;
    //排版相纸尺寸与底色
    private int printMmHeight;
    private int printMmWidth;
    /**
     * Sheet background color for the print layout.
     */
    private String printBgColor;
    //换装，如 man1
    private String dress;

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getDpi() {
        return dpi;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public int getMmHeight() {
        return mmHeight;
    }

    public void setMmHeight(int mmHeight) {
        this.mmHeight = mmHeight;
    }

    public int getMmWidth() {
        return mmWidth;
    }

    public void setMmWidth(int mmWidth) {
        this.mmWidth = mmWidth;
    }

    public int getPrintMmHeight() {
        return printMmHeight;
    }

    public void setPrintMmHeight(int printMmHeight) {
        this.printMmHeight = printMmHeight;
    }

    public int getPrintMmWidth() {
        return printMmWidth;
    }

    public void setPrintMmWidth(int printMmWidth) {
        this.printMmWidth = printMmWidth;
    }

    public String getPrintBgColor() {
        return printBgColor;
    }

    public void setPrintBgColor(String printBgColor) {
        this.printBgColor = printBgColor;
    }

    public String getDress() {
        return dress;
    }

    public void setDress(String dress) {
        this.dress = dress;
    }
}
