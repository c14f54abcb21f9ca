/* Stand-in for the channel SDK (a sign-in and billing service, not rebuilt): its account switch notifier. */
package com.qmhygameuc.notifier;

import com.qmhygameuc.entity.UserInfo;

public interface SwitchAccountNotifier {

	void onSuccess(UserInfo userInfo);

	void onFailed(String message, String trace);

	void onCancel();
}
