/*
 * Start runs on the caller's thread inside doPost; end and exception run on the UI thread.
 */
package com.dj.tools.utils;

public interface UrlRequestCallBack {

	void urlRequestStart(DJ_CallBackResult callBackResult);

	void urlRequestEnd(DJ_CallBackResult callBackResult);

	void urlRequestException(DJ_CallBackResult callBackResult);
}
