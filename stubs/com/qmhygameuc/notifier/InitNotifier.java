/* Stand-in for the channel SDK (a sign-in and billing service, not rebuilt): its init result notifier. */
package com.qmhygameuc.notifier;

public interface InitNotifier {

	void onSuccess();

	void onFailed(String message, String trace);
}
