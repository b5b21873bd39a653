/*
 * Plain holder for one draft record, with a path, a size name and a time string, and no logic of
 * its own.
 */
package com.alvirix.module_zjz.entity;

/**
 * 草稿箱：图片路径、规格名称、时间
 */
public class CgEntity {
    /**
     * Boxed Long, so a record without an id yet holds null rather than 0.
     */
    private Long id;
    private String path;
    private String size;
    /**
     * Kept as text, so nothing here parses it or sorts by it.
     */
    private String time;

    public CgEntity() {
    }

    public CgEntity(Long id, String path, String size, String time) {
        this.id = id;
        this.path = path;
        this.size = size;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
