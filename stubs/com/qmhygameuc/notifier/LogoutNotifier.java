/* Stand-in for the channel SDK (a sign-in and billing service, not rebuilt): its logout notifier. */
package com.qmhygameuc.notifier;

public interface LogoutNotifier {

	void onSuccess();

	void onFailed(String message, String trace);
}
