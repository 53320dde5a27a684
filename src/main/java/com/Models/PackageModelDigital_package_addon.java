/*
 * Holds one digital add-on of a package: title, id, image, prices, description, currency type and
 * duration, as Gson reads them from JSON. It is an element of PackageModel's digital add-on array
 * and is Serializable, so it travels with its parent package.
 */
package com.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackageModelDigital_package_addon implements Serializable {
    /**
     * Gson fills package_name from the "digital_package_title" key, so the JSON name and the Java
     * name differ.
     */
    @SerializedName("digital_package_title")
    private String package_name;
    private int package_id;
    private String package_image;
    /**
     * The discount price and the regular price are held side by side; nothing here checks that the
     * discount is the lower one.
     */
    private int package_discount_price;
    private int package_price;
    /**
     * Filled from "digital_package_description"; every field without an annotation uses a key
     * equal to its own name.
     */
    @SerializedName("digital_package_description")
    private String package_description;
    /**
     * Currency type and duration are kept as the strings received, with no parsing or validation.
     */
    private String package_currency_type;
    private String package_duration;

    public String getPackage_currency_type() {
        return package_currency_type;
    }

    public void setPackage_currency_type(String package_currency_type) {
        this.package_currency_type = package_currency_type;
    }

    public String getPackage_duration() {
        return package_duration;
    }

    public void setPackage_duration(String package_duration) {
        this.package_duration = package_duration;
    }


    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public String getPackage_image() {
        return package_image;
    }

    public void setPackage_image(String package_image) {
        this.package_image = package_image;
    }

    public int getPackage_discount_price() {
        return package_discount_price;
    }

    public void setPackage_discount_price(int package_discount_price) {
        this.package_discount_price = package_discount_price;
    }

    public int getPackage_price() {
        return package_price;
    }

    public void setPackage_price(int package_price) {
        this.package_price = package_price;
    }

    public String getPackage_description() {
        return package_description;
    }

    public void setPackage_description(String package_description) {
        this.package_description = package_description;
    }

    @Override
    public String toString() {
        // Fields are printed under their Java names, so the title appears as package_name.
        return "PackageModelDigital_package_addon{" +
                "package_name='" + package_name + '\'' +
                ", package_id=" + package_id +
                ", package_image='" + package_image + '\'' +
                ", package_discount_price=" + package_discount_price +
                ", package_price=" + package_price +
                ", package_description='" + package_description + '\'' +
                ", package_currency_type='" + package_currency_type + '\'' +
                ", package_duration='" + package_duration + '\'' +
                '}';
    }
}
