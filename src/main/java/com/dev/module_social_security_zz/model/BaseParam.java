package com.dev.module_social_security_zz.model;

import com.google.gson.Gson;

/**
 * Base of request bodies: toJson serializes the subclass's fields with Gson.
 */
public class BaseParam {

    public String toJson() {
        // Serializes the runtime subclass's fields. Gson leaves null fields out by default.
        return new Gson().toJson(this);
    }
}
