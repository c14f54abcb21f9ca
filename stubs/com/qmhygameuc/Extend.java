/* Stand-in for the channel SDK (a sign-in and billing service, not rebuilt): the channel type, 0 unless a caller sets one. */
package com.qmhygameuc;

public class Extend {

	private static Extend instance;
	private int channelType;

	public static Extend getInstance() {
		if (instance == null) {
			instance = new Extend();
		}
		return instance;
	}

	public int getChannelType() {
		return channelType;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}
}
