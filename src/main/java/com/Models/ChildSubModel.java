/*
 * Pairs a child's name and picture with a subscription id, all strings stored and returned
 * unchanged, and is Serializable.
 */
package com.Models;

import java.io.Serializable;

public class ChildSubModel implements Serializable {

	/**
	 * Each of these is null until its setter is called.
	 */
	private String ChildName, ChildPic, SubscriptionId;

	public String getSubscriptionId() {
		return SubscriptionId;
	}

	public void setSubscriptionId(String subscriptionId) {
		SubscriptionId = subscriptionId;
	}

	public String getChildName() {
		return ChildName;
	}

	public void setChildName(String childName) {
		ChildName = childName;
	}

	public String getChildPic() {
		return ChildPic;
	}

	public void setChildPic(String childPic) {
		ChildPic = childPic;
	}

}
