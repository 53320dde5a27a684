// Stand-in for the Freshchat SDK's FreshchatUser (the Freshchat SDK is served by no registry here).
package com.freshchat.consumer.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The user the support chat is held with: name, contact, custom properties, the app's id for the
 * user and the restore id that brings their earlier conversations back.
 */
public class FreshchatUser {
    private String firstName;
    private String email;
    private String phoneCountryCode;
    private String phone;
    private String externalId;
    private String restoreId;
    private final Map<String, String> properties = new HashMap<>();

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public FreshchatUser setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public String getPhone() {
        return phone;
    }

    /** Null until the user has been identified. */
    public String getRestoreId() {
        return restoreId;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    void identify(String externalId, String restoreId) {
        this.externalId = externalId;
        this.restoreId = restoreId;
    }
}
