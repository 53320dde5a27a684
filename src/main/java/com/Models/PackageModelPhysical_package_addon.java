/*
 * Holds one physical add-on of a package (ids, name, type, image, description, price, currency and
 * duration) as an element of PackageModel's physical add-on array. Unlike the other package
 * classes, it fixes serialVersionUID, so Java serialization accepts data written by any build of
 * this class that has the same value. Its fields carry no key annotations, so a parser that maps
 * by name, as Gson does for PackageModel, needs JSON keys equal to the field names.
 */
package com.Models;

import java.io.Serializable;

public class PackageModelPhysical_package_addon implements Serializable {
    /**
     * Keeps serialized instances compatible across builds; changing the value makes data
     * serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1400219441286115407L;
    /**
     * One of three separate int ids here, alongside packages_id and package_addon_id; no link
     * between them is enforced.
     */
    private int id;
    private String package_addon_name;
    private String package_addon_type;
    private String package_addon_currency_type;
    private String package_duration;

    public String getPackage_addon_type() {
        return package_addon_type;
    }

    public void setPackage_addon_type(String package_addon_type) {
        this.package_addon_type = package_addon_type;
    }

    public String getPackage_addon_currency_type() {
        return package_addon_currency_type;
    }

    public void setPackage_addon_currency_type(String package_addon_currency_type) {
        this.package_addon_currency_type = package_addon_currency_type;
    }

    public String getPackage_duration() {
        return package_duration;
    }

    public void setPackage_duration(String package_duration) {
        this.package_duration = package_duration;
    }

    private String package_addon_image;
    private String package_addon_description;
    private int packages_id;
    /**
     * A whole-number int, paired with the currency string held in package_addon_currency_type.
     */
    private int package_addon_price;
    private int package_addon_id;

    public String getPackage_addon_image() {
        return package_addon_image;
    }

    public void setPackage_addon_image(String package_addon_image) {
        this.package_addon_image = package_addon_image;
    }

    public String getPackage_addon_description() {
        return package_addon_description;
    }

    public void setPackage_addon_description(String package_addon_description) {
        this.package_addon_description = package_addon_description;
    }

    public int getPackages_id() {
        return packages_id;
    }

    public void setPackages_id(int packages_id) {
        this.packages_id = packages_id;
    }

    public int getPackage_addon_price() {
        return package_addon_price;
    }

    public void setPackage_addon_price(int package_addon_price) {
        this.package_addon_price = package_addon_price;
    }

    public int getPackage_addon_id() {
        return package_addon_id;
    }

    public void setPackage_addon_id(int package_addon_id) {
        this.package_addon_id = package_addon_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackage_addon_name() {
        return package_addon_name;
    }

    public void setPackage_addon_name(String package_addon_name) {
        this.package_addon_name = package_addon_name;
    }

    @Override
    public String toString() {
        // The output starts with image and description rather than following the order in which
        // the fields are declared.
        return
                "PackageModelPhysical_package_addon{" +
                        "package_addon_image='" + package_addon_image + '\'' +
                        ", package_addon_description='" + package_addon_description + '\'' +
                        ", packages_id=" + packages_id +
                        ", package_addon_price=" + package_addon_price +
                        ", package_addon_id=" + package_addon_id +
                        ", id=" + id +
                        ", package_addon_name='" + package_addon_name + '\'' +
                        ", package_addon_type='" + package_addon_type + '\'' +
                        ", package_addon_currency_type='" + package_addon_currency_type + '\'' +
                        ", package_duration='" + package_duration + '\'' +
                        '}';
    }

    /**
     * Exposes the constant for callers; Java serialization reads the private field directly and
     * does not call this method.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
