/*
 * Value type for the fields toNews keeps; equality compares all five.
 */
package com.dev.module_social_security_zz.model

data class News(
    val classify: String,
    val title: String,
    val content: String,
    val hot: Int,
    val view: Int
)
