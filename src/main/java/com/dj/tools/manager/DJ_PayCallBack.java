/*
 * One pay outcome; tests expect code 0 for success, 1 for failure and 2 for cancel.
 */
package com.dj.tools.manager;

public interface DJ_PayCallBack {

	void onPayCallback(int code, String msg);
}
