/* Stand-in for the channel SDK (a sign-in and billing service, not rebuilt): its pay result notifier. */
package com.qmhygameuc.notifier;

public interface PayNotifier {

	void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

	void onFailed(String cpOrderID, String message, String trace);

	void onCancel(String cpOrderID);
}
