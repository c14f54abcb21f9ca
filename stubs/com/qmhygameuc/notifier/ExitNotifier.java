/* Stand-in for the channel SDK (a sign-in and billing service, not rebuilt): its exit notifier. */
package com.qmhygameuc.notifier;

public interface ExitNotifier {

	void onSuccess();

	void onFailed(String message, String trace);
}
