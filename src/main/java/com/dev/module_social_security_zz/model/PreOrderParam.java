/*
 * Carries the fields for a pre-order request. UserHttpHelper.preOrder posts it, through toJson, as
 * the JSON body of the pay/preOrder call.
 */
package com.dev.module_social_security_zz.model;

public class PreOrderParam extends BaseParam {
    private String app_id;
    private  int channel;
    private int goods_id;
    /**
     * Starts at 1, so a caller that never sets it still sends goods type 1.
     */
    private int goods_type = 1;
    /**
     * Integer rather than int, so it stays null until set, unlike channel, which defaults to 0.
     */
    private Integer market_channel;
    private String coupon_id;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public Integer getMarket_channel() {
        return market_channel;
    }

    public void setMarket_channel(Integer market_channel) {
        this.market_channel = market_channel;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }
}
