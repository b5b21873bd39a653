/*
 * Carries a status code and the server result; serverResult stays null until set.
 */
package com.dordevio.android.lib.base.entity;

/**
 * 一次请求的结果：状态码 1 完成, 2 网络不可用, 3 超时；完成时带服务端结果
 */
public class ReqResult {
	private int statusCode;
	private ServerResult serverResult;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public ServerResult getServerResult() {
		return serverResult;
	}

	public void setServerResult(ServerResult serverResult) {
		this.serverResult = serverResult;
	}
}
