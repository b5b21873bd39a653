/*
 * Callbacks for one upload: progress fraction, the public URL and key, completion state, and
 * failure text.
 */
package com.ll.module_baishanyun_ll.listener

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState

interface UploadListener {
    fun load(process:Float)
    fun url(url:String,key:String)//key：如:an-static/ocr-file/文件名
    fun state(state: TransferState)
    fun fail(msg:String)
}
