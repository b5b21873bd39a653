package com.dordevio.android.lib.base.entity;

/**
 * 服务端返回的整体结构 {code, msg, data}，code 为 1 表示成功
 */
public class ServerResult {
	/**
	 * Defaults to 0, so a result whose code was never filled does not read as success.
	 */
	private int code;
	private String msg;
	private Object data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public Object getData() {
		return data;
	}
}
