/* Stand-in for the channel SDK (a sign-in and billing service, not rebuilt): pay keeps the order and role and
 * answers unpaid; only a caller of Platform's pay notifier can report paid. */
package com.qmhygameuc;

import android.app.Activity;

import com.qmhygameuc.entity.GameRoleInfo;
import com.qmhygameuc.entity.OrderInfo;

public class Payment {

	private static Payment instance;
	private OrderInfo orderInfo;
	private GameRoleInfo gameRoleInfo;

	public static Payment getInstance() {
		if (instance == null) {
			instance = new Payment();
		}
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		this.orderInfo = orderInfo;
		this.gameRoleInfo = gameRoleInfo;
		Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public GameRoleInfo getGameRoleInfo() {
		return gameRoleInfo;
	}
}
