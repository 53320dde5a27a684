// Stand-in for the Freshchat SDK's Freshchat (the Freshchat SDK is served by no registry here, and
// its support-chat service can't be had here).
package com.freshchat.consumer.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

/**
 * The support chat of the app, one per process. It keeps the account settings, the user and the
 * push token in memory. Opening the conversations shows ConversationsActivity, which says that
 * the support chat is not available here.
 */
public class Freshchat {
    private static Freshchat instance;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private FreshchatNotificationConfig notificationConfig;
    private String pushRegistrationToken;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) {
        this.user = user;
    }

    /**
     * Ties the user to the app's id for them. With no restore id (a user not seen before) a new
     * one is given, which getUser().getRestoreId() then returns.
     */
    public void identifyUser(String externalId, String restoreId) {
        user.identify(externalId, restoreId == null || restoreId.isEmpty() ? UUID.randomUUID().toString() : restoreId);
    }

    public void setPushRegistrationToken(String token) {
        pushRegistrationToken = token;
    }

    public void setNotificationConfig(FreshchatNotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    /** Adds these properties to the user's, replacing those of the same names. */
    public void setUserProperties(Map<String, String> properties) {
        user.getProperties().putAll(properties);
    }

    public static void showConversations(Context context) {
        showConversations(context, new ConversationOptions());
    }

    public static void showConversations(Context context, ConversationOptions options) {
        Intent intent = new Intent(context, ConversationsActivity.class);
        intent.putStringArrayListExtra(ConversationsActivity.EXTRA_TAGS, new ArrayList<>(options.getTags()));
        intent.putExtra(ConversationsActivity.EXTRA_TITLE, options.getFilteredViewTitle());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
