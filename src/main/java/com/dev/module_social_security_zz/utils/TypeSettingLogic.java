/*
 * Lays out a grid of identical card images on a white sheet, with equal gaps between cards and at
 * the edges. Sizes are kept in unscaled sheet units and multiplied by radio only when turned into
 * pixels. Callers must set a positive radio and a card bitmap before calling get.
 */
package com.dev.module_social_security_zz.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * 一张纸上n×m(高×宽)个卡片图片按间距均匀排版
 */
public class TypeSettingLogic {
    //画纸放大倍数
    private float radio;
    //画纸尺寸 15.2*10.2
    private float widthContainer = 15.2f;
    private float heightContainer = 10.2f;
    //卡片图片尺寸 2.5*3.5
    private float heightCard = 3.5f;
    private float widthCard = 2.5f;
    /**
     * drawBitmap does not scale this bitmap. It should already be widthCard*radio by
     * heightCard*radio pixels, or it will not fill its slot.
     */
    private Bitmap cardBitmap;

    public Bitmap get(int hSum, int wSum) {//求最合适的卡片和卡片间距 未放大
        float hTotal = hSum * heightCard;
        float wTotal = wSum * widthCard;
        // The space left over is split over count+1 gaps, so the edge margins equal the inner
        // gaps. With the defaults and hSum 2, the gap is (10.2−7.0)/3≈1.067. With wSum 5, it is
        // (15.2−12.5)/6=0.45. hSum 3 needs 10.5, which exceeds 10.2, so the gap is negative and
        // get returns null.
        float hMarginAvg = (heightContainer - hTotal) / (hSum + 1);
        float wMarginAvg = (widthContainer - wTotal) / (wSum + 1);

        // Zero rows or columns pass this check, because the gap then equals the whole side, and
        // get returns a blank white sheet.
        if (hMarginAvg < 0 || wMarginAvg < 0) {//不足以排版的图片大小
            System.out.println("不合适生成");
            return null;
        }

        // Pixel sizes are truncated to int, so width 15.2 with radio 100 gives 1520 px.
        Bitmap typeSettingBitmap = Bitmap.createBitmap((int) (widthContainer * radio), (int) (heightContainer * radio), Bitmap.Config.ARGB_8888);
        typeSettingBitmap.eraseColor(Color.WHITE);
        Canvas c = new Canvas(typeSettingBitmap);
        for (int r = 0; r < hSum; r++) {
            for (int cN = 0; cN < wSum; cN++) {
                // A cell's origin is the width of the cards before it plus one gap per card,
                // counting the leading gap. With a gap of 0.45, column 1 starts at 2.5+0.9=3.4
                // units, and that value is then multiplied by radio.
                float x = widthCard * cN + wMarginAvg * (cN + 1);
                float y = heightCard * r + hMarginAvg * (r + 1);
                c.drawBitmap(cardBitmap, x * radio, y * radio, null);
            }
        }
        c.save();
        c.restore();
        return typeSettingBitmap;

    }

    public void setRadio(float radio) {
        this.radio = radio;
    }

    public void setCardBitmap(Bitmap cardBitmap) {
        this.cardBitmap = cardBitmap;
    }

    public float getWidthContainer() {
        return widthContainer;
    }

    public void setWidthContainer(float widthContainer) {
        this.widthContainer = widthContainer;
    }

    public float getHeightContainer() {
        return heightContainer;
    }

    public void setHeightContainer(float heightContainer) {
        this.heightContainer = heightContainer;
    }

    public float getHeightCard() {
        return heightCard;
    }

    public void setHeightCard(float heightCard) {
        this.heightCard = heightCard;
    }

    public float getWidthCard() {
        return widthCard;
    }

    public void setWidthCard(float widthCard) {
        this.widthCard = widthCard;
    }

    public Bitmap getCardBitmap() {
        return cardBitmap;
    }

    public float getRadio() {
        return radio;
    }
}
