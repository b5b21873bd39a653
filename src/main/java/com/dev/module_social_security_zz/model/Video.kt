/*
 * Value type built by VideoEntity.toVideo; id is the video row's key.
 */
package com.dev.module_social_security_zz.model

data class Video(val title: String, val cover: String, val url: String, val like: Int, val view: Int, val status: Int, val id: Int)
