/*
 * Pairs a chat image's local file path with its network URL. Both fields start as empty strings
 * rather than null, Serializable lets Java serialization write both, and toString prints the two
 * values.
 */
package com.aldemex.yql.common.entity;

import java.io.Serializable;

public class BeanChatImage implements Serializable {

	public String localImagePath = "";
	public String netImageUrl = "";

	public String getLocalImagePath() {
		return localImagePath;
	}

	public void setLocalImagePath(String localImagePath) {
		this.localImagePath = localImagePath;
	}

	public String getNetImageUrl() {
		return netImageUrl;
	}

	public void setNetImageUrl(String netImageUrl) {
		this.netImageUrl = netImageUrl;
	}

	@Override
	public String toString() {
		return "BeanChatImage{" +
				"localImagePath='" + localImagePath + '\'' +
				", netImageUrl='" + netImageUrl + '\'' +
				'}';
	}
}
