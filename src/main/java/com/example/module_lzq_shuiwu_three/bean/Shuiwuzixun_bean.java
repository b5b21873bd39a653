package com.example.module_lzq_shuiwu_three.bean;

/**
 * One row of the tax-news list: the article title, the article link and the cover image link.
 */
public class Shuiwuzixun_bean {
    /**
     * There are only getters, so all three values are fixed at construction, and any of them may
     * be null.
     */
    private String title;
    private String url;
    private String imageUrl;

    public Shuiwuzixun_bean(String title, String url, String imageUrl) {
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
