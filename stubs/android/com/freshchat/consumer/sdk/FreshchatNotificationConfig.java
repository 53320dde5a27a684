// Stand-in for the Freshchat SDK's FreshchatNotificationConfig (the Freshchat SDK is served by no
// registry here).
package com.freshchat.consumer.sdk;

/**
 * How support-chat notifications look and where tapping one leads.
 */
public class FreshchatNotificationConfig {
    private boolean notificationSoundEnabled;
    private int smallIcon;
    private int largeIcon;
    private String launchActivityOnFinish;
    private int priority;

    public FreshchatNotificationConfig setNotificationSoundEnabled(boolean enabled) {
        notificationSoundEnabled = enabled;
        return this;
    }

    public FreshchatNotificationConfig setSmallIcon(int drawableId) {
        smallIcon = drawableId;
        return this;
    }

    public FreshchatNotificationConfig setLargeIcon(int drawableId) {
        largeIcon = drawableId;
        return this;
    }

    /** The activity (by class name) opened when the user leaves the chat a notification opened. */
    public FreshchatNotificationConfig launchActivityOnFinish(String activityClassName) {
        launchActivityOnFinish = activityClassName;
        return this;
    }

    public FreshchatNotificationConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
