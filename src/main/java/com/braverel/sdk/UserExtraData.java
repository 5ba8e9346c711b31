/*
 * Role bean the game fills in and passes to UxmwUserAdapter.submitExtraData; level and create time
 * are strings, and the server id is an int.
 */
package com.braverel.sdk;

/**
 * The game's role, reported to the channel.
 */
public class UserExtraData {
	private String roleID;
	private String roleName;
	private String roleLevel;
	/**
	 * The tests pass "1700000000" and expect it to reach UC unchanged as roleCTime.
	 */
	private String roleCreateTime;
	/**
	 * Stays 0 when unset; the tests expect it to reach UC as zoneId, so 3 gives zoneId=3.
	 */
	private int serverID;
	private String serverName;

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	/** Seconds since the epoch, as a string. */
	public String getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
