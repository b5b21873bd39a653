/*
 * Endpoint, key pair and bucket name, held as compile-time constants.
 */
package com.sy.module_layer_note.baishanyun.utils

const val endPoint = "ss.bscstorage.com"
const val accessKey = "YOUR_ACCESS_KEY"
const val secretKey = "YOUR_SECRET_KEY"
const val bucketName = "ijj-static"
