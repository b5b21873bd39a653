/*
 * Holds one bought photo record as public fields named like the keys of its source data, plus a
 * boxed id that stays null until set.
 */
package com.alvirix.module_zjz.entity;

/**
 * 已购买的证件照：商品名、规格、排版照、证件照、多色压缩包地址、时间
 */
public class VipEntity {
    private Long id;
    public String goods_name;
    public String specifications;
    public String pai_url;
    public String photo_url;
    public String multicolor_zip_url;
    public String time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
