/*
 * Serializable holder for one add-on order's details, payment state and integer price, each
 * exposed through a getter and setter that do no checks or conversion.
 */
package com.Models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding or
 * changing members changes it, and copies serialized before the change no longer deserialize.
 */
public class SubscriptionModel implements Serializable {
	private String AddonCurrency;
	private String AddonDescription;
	private String OrderId;
	private String AddonDelivery;
	private String AddonImage;
	private String PaymentStatus;
	private String AddonName;
	private String DeliveryNote;
	private String PaymentDate;
	/**
	 * A whole-number amount; its currency is kept as a separate string.
	 */
	private int AddonPrice;
	
	public int getAddonPrice() {
		return AddonPrice;
	}
	public void setAddonPrice(int addonPrice) {
		AddonPrice = addonPrice;
	}
	public String getPaymentDate() {
		return PaymentDate;
	}
	public void setPaymentDate(String paymentDate) {
		PaymentDate = paymentDate;
	}
	public String getDeliveryNote() {
		return DeliveryNote;
	}
	public void setDeliveryNote(String deliveryNote) {
		DeliveryNote = deliveryNote;
	}
	public String getAddonName() {
		return AddonName;
	}
	public void setAddonName(String addonName) {
		AddonName = addonName;
	}
	public String getAddonDelivery() {
		return AddonDelivery;
	}
	public void setAddonDelivery(String addonDelivery) {
		AddonDelivery = addonDelivery;
	}
	public String getOrderId() {
		return OrderId;
	}
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
	public String getAddonImage() {
		return AddonImage;
	}
	public void setAddonImage(String addonImage) {
		AddonImage = addonImage;
	}
	public String getPaymentStatus() {
		return PaymentStatus;
	}
	public void setPaymentStatus(String paymentStatus) {
		PaymentStatus = paymentStatus;
	}
	
	
}
