/*
 * Carries one role snapshot that the game passes to setRoleData; every instance field is fixed at
 * construction and has only a getter.
 */
package com.dj.tools.manager;

/**
 * 游戏角色信息，typeId：0 进入游戏，1 创建角色，2 角色升级
 */
public class DJ_GameRoleInfo {

	/**
	 * Static and mutable, so one value is shared by every instance and must be set before
	 * setRoleData; tests expect 1 to flag role creation, 2 an ordinary update, and 3 to send
	 * nothing.
	 */
	public static int typeId;

	private String zoneId;
	private String zoneName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String vip;
	/**
	 * The only int field; tests expect the channel to receive it as text, so 1500 becomes "1500".
	 */
	private int balance;
	private String partyId;
	private String partyName;
	private String createTime;

	public DJ_GameRoleInfo(String zoneId, String zoneName, String roleId, String roleName, String roleLevel, String vip,
			int balance, String partyId, String partyName, String createTime) {
		this.zoneId = zoneId;
		this.zoneName = zoneName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.vip = vip;
		this.balance = balance;
		this.partyId = partyId;
		this.partyName = partyName;
		this.createTime = createTime;
	}

	public String getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getVip() {
		return vip;
	}

	public int getBalance() {
		return balance;
	}

	public String getPartyId() {
		return partyId;
	}

	public String getPartyName() {
		return partyName;
	}

	public String getCreateTime() {
		return createTime;
	}
}
