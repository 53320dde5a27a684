/*
 * Holds one cart entry in two groups. The first is the cart record itself: its ids, the user's
 * address parts, the cart status, referrer and coupon. The second is a set of Selected_ fields
 * describing the chosen package, such as its name, image, price, duration and currency. The class
 * is Serializable, so a filled instance travels as one object, and every method only stores or
 * returns a single field.
 */
package com.Models;

import java.io.Serializable;

public class CartDetailMadel implements Serializable {

    /**
     * Ids are ints that are 0 until set, so 0 can mean either an unset id or a real one.
     */
    private int id, package_addons_id, child_id,learning_users_id, packages_id;
	/**
	 * Address parts, status, referrer and coupon id are strings, the pincode included, so leading
	 * zeros in a pincode are kept; all start as null.
	 */
	private String user_locality, user_city, user_state, user_country, user_pincode, cart_status, referenced_by, coupons_id, user_street;

	public String getUser_street() {
		return user_street;
	}

	public void setUser_street(String user_street) {
		this.user_street = user_street;
	}

	public String getUser_locality() {
		return user_locality;
	}

	public void setUser_locality(String user_locality) {
		this.user_locality = user_locality;
	}

	public String getUser_city() {
		return user_city;
	}

	public void setUser_city(String user_city) {
		this.user_city = user_city;
	}

	public String getUser_state() {
		return user_state;
	}

	public void setUser_state(String user_state) {
		this.user_state = user_state;
	}

	public String getUser_country() {
		return user_country;
	}

	public void setUser_country(String user_country) {
		this.user_country = user_country;
	}

	public String getUser_pincode() {
		return user_pincode;
	}

	public void setUser_pincode(String user_pincode) {
		this.user_pincode = user_pincode;
	}

	public int getPackage_addons_id() {
		return package_addons_id;
	}

	public void setPackage_addons_id(int package_addons_id) {
		this.package_addons_id = package_addons_id;
	}

	public int getChild_id() {
		return child_id;
	}

	public void setChild_id(int child_id) {
		this.child_id = child_id;
	}

	/**
	 * Declared to return Object although the field is a String, so callers must cast to String
	 * before using string methods.
	 */
	public Object getCart_status() {
		return cart_status;
	}

    public void setCart_status(String cart_status) {
        this.cart_status = cart_status;
    }

	public int getPackages_id() {
		return packages_id;
	}

	public void setPackages_id(int packages_id) {
		this.packages_id = packages_id;
	}

	/**
	 * Like getCart_status, this returns the String coupon id typed as Object, and it is null when
	 * no coupon was set.
	 */
	public Object getCoupons_id() {
		return coupons_id;
	}

	public void setCoupons_id(String coupons_id) {
		this.coupons_id = coupons_id;
	}

	public int getLearning_users_id() {
		return learning_users_id;
	}

	public void setLearning_users_id(int learning_users_id) {
		this.learning_users_id = learning_users_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getReferenced_by() {
		return referenced_by;
	}

	public void setReferenced_by(String referenced_by) {
		this.referenced_by = referenced_by;
	}

	/**
	 * The Selected_ fields have no access modifier, so any class in com.Models can read and write
	 * them directly as well as through the accessors below.
	 */
	String Selected_packageName,Selected_packageSubtitle;

	String Selected_packageImage;

	/**
	 * The price is a whole int starting at 0, so a fractional amount cannot be stored; the
	 * currency is kept apart in Selected_currencyType.
	 */
	int Selected_packagePrice = 0;

	String Selected_packageDuration;

	String Selected_currencyType;

	String Selected_packageType;

	public String getSelected_packageName() {
		return Selected_packageName;
	}

	public void setSelected_packageName(String selected_packageName) {
		Selected_packageName = selected_packageName;
	}

	public String getSelected_packageSubtitle() {
		return Selected_packageSubtitle;
	}

	public void setSelected_packageSubtitle(String selected_packageSubtitle) {
		Selected_packageSubtitle = selected_packageSubtitle;
	}

	public String getSelected_packageImage() {
		return Selected_packageImage;
	}

	public void setSelected_packageImage(String selected_packageImage) {
		Selected_packageImage = selected_packageImage;
	}

	public int getSelected_packagePrice() {
		return Selected_packagePrice;
	}

	public void setSelected_packagePrice(int selected_packagePrice) {
		Selected_packagePrice = selected_packagePrice;
	}

	public String getSelected_packageDuration() {
		return Selected_packageDuration;
	}

	public void setSelected_packageDuration(String selected_packageDuration) {
		Selected_packageDuration = selected_packageDuration;
	}

	public String getSelected_currencyType() {
		return Selected_currencyType;
	}

	public void setSelected_currencyType(String selected_currencyType) {
		Selected_currencyType = selected_currencyType;
	}

	public String getSelected_packageType() {
		return Selected_packageType;
	}

	public void setSelected_packageType(String selected_packageType) {
		Selected_packageType = selected_packageType;
	}
}
