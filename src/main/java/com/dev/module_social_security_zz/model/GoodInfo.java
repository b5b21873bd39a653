/*
 * Holds one goods entry as a plain bean whose snake_case field names match JSON keys under Gson's
 * default naming, with a getter and setter per field. Durations, counts, status and channel are
 * ints, prices are floats, and the time fields are plain strings that are never parsed here.
 * toString renders the object's current state as JSON.
 */
package com.dev.module_social_security_zz.model;

import com.google.gson.Gson;

public class GoodInfo {

    private int new_user_duration; //新用户购买有效期
    private int channel;
    private int vip_type;
    private int weight;
    private int renew_duration; //续费购买有效期
    private String start_time;
    private int id;
    private int status;
    /**
     * goods_duration sits alongside new_user_duration and renew_duration. Nothing in this class
     * chooses which of them applies, so that choice is left to callers.
     */
    private int goods_duration;
    private int goods_times;//次数
    private String goods_desc;
    /**
     * Both prices are float, so a value such as 0.1 is not stored exactly. Round or format it
     * before you display or compare it.
     */
    private float goods_price;
    private float original_price;
    private String goods_img;
    private String create_time;
    private String end_time;
    private String goods_name;
    private String goods_badge;

    /**
     * Unlike the other fields this name is camelCase, so Gson would fill it only from a
     * "badgeImgId" key. Otherwise it stays 0 until setBadgeImgId is called. It is not transient,
     * so toString includes it.
     */
    private int badgeImgId;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getNew_user_duration() {
        return new_user_duration;
    }

    public void setNew_user_duration(int new_user_duration) {
        this.new_user_duration = new_user_duration;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getVip_type() {
        return vip_type;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getRenew_duration() {
        return renew_duration;
    }

    public void setRenew_duration(int renew_duration) {
        this.renew_duration = renew_duration;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public float getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(float goods_price) {
        this.goods_price = goods_price;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getGoods_badge() {
        return goods_badge;
    }

    public void setGoods_badge(String goods_badge) {
        this.goods_badge = goods_badge;
    }

    public int getGoods_duration() {
        return goods_duration;
    }

    public void setGoods_duration(int goods_duration) {
        this.goods_duration = goods_duration;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getBadgeImgId() {
        return badgeImgId;
    }

    public void setBadgeImgId(int badgeImgId) {
        this.badgeImgId = badgeImgId;
    }

    public int getGoods_times() {
        return goods_times;
    }

    public void setGoods_times(int goods_times){
        this.goods_times=goods_times;
    }

    @Override
    public String toString() {
        // A fresh default Gson writes every non-static, non-transient field, including badgeImgId,
        // and leaves out null Strings. The output therefore shows the object's current state,
        // including values set after it was loaded.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
