/* Stand-in for the channel SDK (a sign-in and billing service, not rebuilt): its login result notifier. */
package com.qmhygameuc.notifier;

import com.qmhygameuc.entity.UserInfo;

public interface LoginNotifier {

	void onSuccess(UserInfo userInfo);

	void onFailed(String message, String trace);

	void onCancel();
}
