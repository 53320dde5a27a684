/*
 * Describes one purchasable package as Gson reads it from JSON: name, type, class and age ranges,
 * prices, image, flag, flag key and trial marker, with arrays of physical and digital add-ons. It
 * is Serializable, and both add-on classes are too, so a package with its add-ons can be passed as
 * one Serializable extra. Accessors are plain get/set pairs with no checks. toString prints every
 * field and expands each add-on array element by element through the add-ons' own toString
 * methods.
 */
package com.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class PackageModel implements Serializable {

    /**
     * Gson fills this from the "package_class_range_message" key, not from a key named after the
     * field; editing the annotation changes which key is read.
     */
    @SerializedName("package_class_range_message")
    private String package_class_range;

    private String package_flag_key;
    /**
     * Kept as the int received; no value is interpreted anywhere in this class.
     */
    private int has_trial;

    public String getPackage_flag_key() {
        return package_flag_key;
    }

    public int getHas_trial() {
        return has_trial;
    }

    public void setHas_trial(int has_trial) {
        this.has_trial = has_trial;
    }

    public void setPackage_flag_key(String package_flag_key) {
        this.package_flag_key = package_flag_key;
    }

    /**
     * Either array stays null when its key is absent from the JSON, so callers that iterate it
     * must check for null first.
     */
    private PackageModelPhysical_package_addon[] physical_package_addon;
    private PackageModelDigital_package_addon[] digital_package_addon;
    private int package_id;
    private String package_type;
    /**
     * Both prices are whole-number ints; nothing here compares them or computes a discount.
     */
    private int package_discount_price;
    private int package_price;
    private String package_description;
    /**
     * Read from the "package_age_range_message" key rather than one matching the field name.
     */
    @SerializedName("package_age_range_message")
    private String package_age_range;
    private String package_name;
    /**
     * A single id held on the package itself, separate from the ids inside the
     * physical_package_addon entries.
     */
    private int physical_addon_id;
    private String package_class;
    private String package_image;
    private String package_flag;
    /**
     * Returns the stored array itself, so element changes made by a caller are seen by this
     * package.
     */
    public PackageModelPhysical_package_addon[] getPhysical_package_addon() {
        return physical_package_addon;
    }

    public void setPhysical_package_addon(PackageModelPhysical_package_addon[] physical_package_addon) {
        this.physical_package_addon = physical_package_addon;
    }

    public PackageModelDigital_package_addon[] getDigital_package_addon() {
        return digital_package_addon;
    }

    public void setDigital_package_addon(PackageModelDigital_package_addon[] digital_package_addon) {
        this.digital_package_addon = digital_package_addon;
    }

    public String getPackage_class_range() {
        return package_class_range;
    }

    public void setPackage_class_range(String package_class_range) {
        this.package_class_range = package_class_range;
    }

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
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

    public String getPackage_age_range() {
        return package_age_range;
    }

    public void setPackage_age_range(String package_age_range) {
        this.package_age_range = package_age_range;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public int getPhysical_addon_id() {
        return physical_addon_id;
    }

    public void setPhysical_addon_id(int physical_addon_id) {
        this.physical_addon_id = physical_addon_id;
    }

    public String getPackage_class() {
        return package_class;
    }

    public void setPackage_class(String package_class) {
        this.package_class = package_class;
    }

    public String getPackage_image() {
        return package_image;
    }

    public void setPackage_image(String package_image) {
        this.package_image = package_image;
    }

    public String getPackage_flag() {
        return package_flag;
    }

    public void setPackage_flag(String package_flag) {
        this.package_flag = package_flag;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for an absent array instead of throwing, so this also
        // works for a package without add-ons.
        return "PackageModel{" +
                "physical_package_addon=" + Arrays.toString(physical_package_addon) +
                ", digital_package_addon=" + Arrays.toString(digital_package_addon) +
                ", package_class_range='" + package_class_range + '\'' +
                ", package_id=" + package_id +
                ", package_type='" + package_type + '\'' +
                ", package_discount_price=" + package_discount_price +
                ", package_price=" + package_price +
                ", package_description='" + package_description + '\'' +
                ", package_age_range='" + package_age_range + '\'' +
                ", package_name='" + package_name + '\'' +
                ", physical_addon_id=" + physical_addon_id +
                ", package_class='" + package_class + '\'' +
                ", package_image='" + package_image + '\'' +
                ", package_flag='" + package_flag + '\'' +
                ", package_flag_key='" + package_flag_key + '\'' +
                '}';
    }
}
