package com.dev.module_social_security_zz.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The data part of the goods-list answer: {list:[GoodInfo...]}. An answer without a list gives an
 * empty one.
 */
public class GoodList {
    /**
     * Gson keeps this default when "list" is absent, but an explicit null sets the field to null.
     */
    private List<GoodInfo> list = new ArrayList<>();

    public List<GoodInfo> getList() {
        return list;
    }
}
