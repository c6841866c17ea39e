/*
 * Serializable building entry that pairs an id with a display name; both are read-only strings.
 */
package com.selmeria.mimc.shsy.bean;

import java.io.Serializable;

/**
 * 楼宇
 */
public class BuildInfo implements Serializable {

	private String id;
	private String buildName;

	public String getId() {
		return id;
	}

	public String getBuildName() {
		return buildName;
	}
}
