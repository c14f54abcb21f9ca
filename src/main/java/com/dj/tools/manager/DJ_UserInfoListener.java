/*
 * Hands a DJ_UserInfoVo and an isLogin flag to the listener.
 */
package com.dj.tools.manager;

import com.dj.tools.utils.DJ_UserInfoVo;

public interface DJ_UserInfoListener {

	void onGotUserInfo(DJ_UserInfoVo userInfo, boolean isLogin);
}
