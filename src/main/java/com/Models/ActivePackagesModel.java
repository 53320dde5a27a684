/*
 * Holds one child's active package record as plain fields behind getters and setters. It
 * implements Serializable, so an instance can be written out and restored by Java serialization.
 * No method computes or checks anything: each setter stores its argument as given, and each getter
 * returns the stored value.
 */
package com.Models;

import java.io.Serializable;

public class ActivePackagesModel implements Serializable {

	/**
	 * Serialized instances load only into a class that declares this same number, so change it
	 * only when old serialized forms should be rejected.
	 */
	private static final long serialVersionUID = 1572147068657809203L;

	/**
	 * These ints are 0 until set, so a 0 from getProgress or getDay can mean either unset or a
	 * real zero.
	 */
	private int ChildId, UserId, Progress, Day;
	/**
	 * These stay strings even where they carry numbers or times, such as AwardPoints or
	 * NextSession, and any parsing is left to callers; each is null until set.
	 */
	private String ChildName, PackageName, ChildPic, SubscriptionId, AwardPoints, BatchName, NextSession, PackageType, Week;
	private String[] Awards;
	private boolean HasBatch;

	public String getPackageType() {
		return PackageType;
	}

	public int getProgress() {
		return Progress;
	}

	public void setProgress(int progress) {
		Progress = progress;
	}

	public void setPackageType(String packageType) {
		PackageType = packageType;
	}

	public boolean isHasBatch() {
		return HasBatch;
	}

	public void setHasBatch(boolean hasBatch) {
		HasBatch = hasBatch;
	}

	public String getBatchName() {
		return BatchName;
	}

	public void setBatchName(String batchName) {
		BatchName = batchName;
	}

	public String getNextSession() {
		return NextSession;
	}

	public void setNextSession(String nextSession) {
		NextSession = nextSession;
	}

	public String getAwardPoints() {
		return AwardPoints;
	}

	public void setAwardPoints(String awardPoints) {
		AwardPoints = awardPoints;
	}

	public String getSubscriptionId() {
		return SubscriptionId;
	}

	public void setSubscriptionId(String subscriptionId) {
		SubscriptionId = subscriptionId;
	}

	/**
	 * Returns the stored array itself, so a caller that changes an element also changes this
	 * model.
	 */
	public String[] getAwards() {
		return Awards;
	}

	public void setAwards(String[] awards) {
		Awards = awards;
	}

	public int getChildId() {
		return ChildId;
	}

	public void setChildId(int childId) {
		ChildId = childId;
	}

	public String getChildName() {
		return ChildName;
	}

	public void setChildName(String childName) {
		ChildName = childName;
	}

	public String getPackageName() {
		return PackageName;
	}

	public void setPackageName(String packageName) {
		PackageName = packageName;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public String getChildPic() {
		return ChildPic;
	}

	public void setChildPic(String childPic) {
		ChildPic = childPic;
	}

	public String getWeek() {
		return Week;
	}

	public void setWeek(String week) {
		Week = week;
	}

	public int getDay() {
		return Day;
	}

	public void setDay(int day) {
		Day = day;
	}
}
