/*
 * Serializable bean for a learning notification. It holds a subscription id, type id, type, title,
 * description and image, each a string with a matching getter and setter that stores values
 * unchecked.
 */
package com.Models;

import java.io.Serializable;

public class LearningNotificationModel implements Serializable {
    /**
     * The version id is fixed, so Java serialization compares this value instead of computing one
     * from the class shape.
     */
    private static final long serialVersionUID = 3740918803977227247L;
    private String SubscriptionId;
    private String TypeId;
    private String Type;
    private String Title;
    private String Description;
    private String Image;

    public String getSubscriptionId() {
        return SubscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        SubscriptionId = subscriptionId;
    }

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
