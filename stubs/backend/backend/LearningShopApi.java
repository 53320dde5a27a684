/*
 * Routes the shop calls to handlers that find the caller through LearningApi's token and look up
 * the caller's child, or open cart, by id. A purchase runs cart first, then an optional coupon,
 * which lowers the price that paymentStatus later checks, then either freeTrial or paymentStatus.
 * Both of those close the cart through subscribe, which updates the subscription that held finds
 * or adds a new one to the store. For a pro package, held takes any subscription of the child
 * without a batch as the one to upgrade, so the upgrade keeps that subscription's id. Cancel
 * removes only subscriptions whose payment status is FREE.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The learning server's shop (/learning/, beside LearningApi): a child's packages, the cart, a
 * coupon, a free trial or a reported payment that makes the subscription, and managing it:
 * its details, the upgrade to pro and cancelling a trial. The stand-in has no payment service
 * behind it, so it confirms no payment: a reported payment counts only when a payment of that id
 * and the cart's amount was recorded as captured (LearningShop.captured), which only tests do.
 */
public class LearningShopApi extends Api {
    static final int TRIAL_DAYS = 7;
    /** For the learning token and the subscriptions it holds. */
    private final LearningApi learning;

    public LearningShopApi(Store store) {
        super(store);
        learning = new LearningApi(store);
        on("GET", "packages", this::packages);
        on("POST", "cart", this::cart);
        on("POST", "coupons", this::coupon);
        on("POST", "subscription_fre", this::freeTrial);
        on("POST", "payment_status", this::paymentStatus);
        on("GET", "updrade_to_pro/", this::upgradeToPro);
        on("GET", "my_subscription/", this::mySubscription);
        on("POST", "cancel_subscription/", this::cancel);
    }

    /**
     * The caller's learning child of that id; 400 for any other.
     */
    Store.LearningChild child(Request request, String id) {
        Store.User user = learning.user(request);
        for (Store.LearningChild child : store.learningChildren) {
            if (child.user == user && String.valueOf(child.id).equals(id)) {
                return child;
            }
        }
        throw new Failure(400, "This child was not found");
    }

    /**
     * The caller's open cart of that id; 400 for any other.
     */
    LearningShop.Cart cart(Request request, String id) {
        Store.User user = learning.user(request);
        for (LearningShop.Cart cart : store.shop.carts) {
            if (cart.user == user && !cart.closed && String.valueOf(cart.id).equals(id)) {
                return cart;
            }
        }
        throw new Failure(400, "This cart was not found");
    }

    /**
     * The child's subscription of this package: the same package, or for a pro package the
     * child's subscription that it upgrades.
     */
    Store.Subscription held(int childId, LearningShop.Package pack) {
        for (Store.Subscription subscription : store.subscriptions) {
            if (subscription.childId == childId && (subscription.packageName.equals(pack.name)
                    || pack.pro && subscription.batch == null)) {
                return subscription;
            }
        }
        return null;
    }

    JsonObject packages(Request request) {
        Store.LearningChild child = child(request, request.str("ChildId"));
        JsonArray list = new JsonArray();
        for (LearningShop.Package pack : store.shop.packages) {
            list.add(packageModel(pack, child.id));
        }
        return ok(list);
    }

    /**
     * A package as PackageModel reads it, flagged when the child already has it.
     */
    JsonObject packageModel(LearningShop.Package pack, int childId) {
        Store.Subscription held = held(childId, pack);
        boolean same = held != null && held.packageName.equals(pack.name);
        String key = !same ? "" : "FREE".equals(held.paymentStatus) ? "TRIAL" : "PURCHASED";
        JsonObject model = LearningCatalogue.object("package_name", pack.name, "package_description", pack.description,
                "package_age_range_message", pack.ageRange, "package_class_range_message", pack.classRange,
                "package_type", pack.type, "package_image", "", "package_class", "",
                "package_flag", key.isEmpty() ? "" : "TRIAL".equals(key) ? "On trial" : "Purchased", "package_flag_key", key);
        model.addProperty("package_id", pack.id);
        model.addProperty("has_trial", pack.hasTrial ? 1 : 0);
        model.addProperty("package_price", pack.plans.get(0).price);
        model.addProperty("package_discount_price", pack.plans.get(0).price);
        JsonArray plans = new JsonArray();
        for (LearningShop.Plan plan : pack.plans) {
            JsonObject addon = LearningCatalogue.object("digital_package_title", plan.title,
                    "digital_package_description", pack.name + " for " + plan.title, "package_image", "",
                    "package_currency_type", "INR", "package_duration", plan.days + " days");
            addon.addProperty("package_id", plan.id);
            addon.addProperty("package_price", plan.price);
            addon.addProperty("package_discount_price", plan.price);
            plans.add(addon);
        }
        model.add("digital_package_addon", plans);
        JsonArray kits = new JsonArray();
        for (LearningShop.Kit kit : pack.kits) {
            JsonObject addon = LearningCatalogue.object("package_addon_name", kit.name, "package_addon_type", "physical",
                    "package_addon_currency_type", "INR", "package_duration", "365 days", "package_addon_image", "",
                    "package_addon_description", kit.description);
            addon.addProperty("id", kit.id);
            addon.addProperty("package_addon_id", kit.id);
            addon.addProperty("packages_id", pack.id);
            addon.addProperty("package_addon_price", kit.price);
            kits.add(addon);
        }
        model.add("physical_package_addon", kits);
        model.addProperty("physical_addon_id", pack.kits.isEmpty() ? 0 : pack.kits.get(0).id);
        return model;
    }

    /**
     * A cart for the child and the plan (DIGITAL) or the package's kit (PHYSICAL), priced by it;
     * the delivery address starts from the user's profile.
     */
    JsonObject cart(Request request) {
        LearningShop.Cart cart = new LearningShop.Cart();
        cart.user = learning.user(request);
        cart.child = child(request, request.str("ChildId"));
        String packagesId = request.str("PackagesId");
        if ("PHYSICAL".equals(request.str("PackageType"))) {
            for (LearningShop.Package pack : store.shop.packages) {
                for (LearningShop.Kit kit : pack.kits) {
                    if (String.valueOf(pack.id).equals(packagesId) && String.valueOf(kit.id).equals(request.str("PackageAddonId"))) {
                        cart.pack = pack;
                        cart.kit = kit;
                        cart.price = kit.price;
                    }
                }
            }
            if (cart.kit == null) {
                throw new Failure(400, "This kit is not on sale");
            }
        } else {
            cart.plan = packagesId.matches("\\d+") ? store.shop.plan(Integer.parseInt(packagesId)) : null;
            if (cart.plan == null) {
                throw new Failure(400, "This package is not on sale");
            }
            cart.pack = cart.plan.of;
            cart.price = cart.plan.price;
        }
        cart.id = store.nextId();
        cart.referral = request.str("ReferralCode");
        store.shop.carts.add(cart);
        JsonObject data = LearningCatalogue.object("user_street", "", "user_locality", cart.user.locality,
                "user_city", cart.user.city, "user_state", cart.user.state, "user_country", cart.user.country,
                "user_pincode", "", "cart_status", "open", "referenced_by", cart.referral, "coupons_id", "");
        data.addProperty("id", cart.id);
        data.addProperty("child_id", cart.child.id);
        data.addProperty("learning_users_id", cart.user.learningUserId);
        data.addProperty("packages_id", Integer.parseInt(packagesId));
        data.addProperty("package_addons_id", cart.kit == null ? 0 : cart.kit.id);
        return ok(data);
    }

    /**
     * A known coupon, once a cart, takes its value off the cart's price.
     */
    JsonObject coupon(Request request) {
        LearningShop.Cart cart = cart(request, request.str("CartId"));
        Integer value = store.shop.coupons.get(request.str("CouponCode").toUpperCase());
        if (value == null) {
            throw new Failure(400, "This coupon code is not valid");
        }
        if (!cart.coupon.isEmpty()) {
            throw new Failure(400, "A coupon is already applied");
        }
        cart.coupon = request.str("CouponCode").toUpperCase();
        value = Math.min(value, cart.price);
        cart.price -= value;
        JsonObject data = new JsonObject();
        data.addProperty("coupon_value", value);
        return envelope(200, "Coupon applied: " + value + " off", data);
    }

    /**
     * A package with a trial, that the child has not had yet, starts free for a week.
     */
    JsonObject freeTrial(Request request) {
        LearningShop.Cart cart = cart(request, request.str("CartId"));
        if (!String.valueOf(cart.child.id).equals(request.str("ChildId"))) {
            throw new Failure(400, "This cart is for another child");
        }
        if (!cart.pack.hasTrial) {
            throw new Failure(400, "This package has no free trial");
        }
        if (held(cart.child.id, cart.pack) != null) {
            throw new Failure(400, cart.child.name + " has already had " + cart.pack.name);
        }
        Store.Subscription subscription = subscribe(cart, "FREE", LocalDate.now().plusDays(TRIAL_DAYS));
        return ok(LearningCatalogue.object("order_id", subscription.orderId, "subscription_id", subscription.id));
    }

    /**
     * A captured payment of the cart's amount (after its coupon) makes the subscription, or
     * upgrades the one the child holds, and is used up; a kit also needs the delivery address.
     */
    JsonObject paymentStatus(Request request) {
        LearningShop.Cart cart = cart(request, request.str("CartId"));
        if (!Integer.valueOf(cart.price).equals(store.shop.captured.get(request.str("PaymentId")))) {
            throw new Failure(400, "The payment was not completed");
        }
        if (!String.valueOf(cart.price).equals(request.str("AmountPaid"))) {
            throw new Failure(400, "The amount paid does not match the cart");
        }
        if (cart.kit != null) {
            for (String field : new String[]{"UserStreet", "UserLocality", "UserCity", "UserState", "UserCountry", "UserPincode"}) {
                if (request.str(field).trim().isEmpty()) {
                    throw new Failure(400, "Please add a delivery address for the kit");
                }
            }
        }
        store.shop.captured.remove(request.str("PaymentId"));
        Store.Subscription subscription = subscribe(cart, "PAID",
                LocalDate.now().plusDays(cart.plan == null ? 365 : cart.plan.days));
        return ok(LearningCatalogue.object("order_id", subscription.orderId, "subscription_id", subscription.id));
    }

    /**
     * Closes the cart on the child's subscription to its package: the one held, or a new one.
     */
    Store.Subscription subscribe(LearningShop.Cart cart, String paymentStatus, LocalDate validThru) {
        cart.closed = true;
        Store.Subscription subscription = held(cart.child.id, cart.pack);
        if (subscription == null) {
            subscription = store.addSubscription(cart.user, cart.child.name, cart.pack.name);
            subscription.childId = cart.child.id;
            subscription.childPic = cart.child.pic;
        }
        subscription.packageName = cart.pack.name;
        subscription.packageType = cart.pack.type;
        subscription.pro = cart.pack.pro;
        subscription.batch = cart.pack.batch;
        subscription.paymentStatus = paymentStatus;
        subscription.validThru = validThru;
        subscription.orderId = "ORD" + cart.id;
        subscription.notifications.add(LearningCatalogue.object("SubscriptionId", subscription.id, "Type", "subscription",
                "TypeId", subscription.id, "Title", cart.pack.name + " for " + cart.child.name,
                "Description", "FREE".equals(paymentStatus) ? "Your free trial has started" : "Thank you for your payment", "Image", ""));
        return subscription;
    }

    /**
     * The pro package, offered to a subscription that is not pro yet.
     */
    JsonObject upgradeToPro(Request request) {
        Store.Subscription subscription = learning.subscription(request, rest(request, "updrade_to_pro/")[0]);
        if (subscription.pro) {
            throw new Failure(400, "This subscription is already pro");
        }
        for (LearningShop.Package pack : store.shop.packages) {
            if (pack.pro) {
                JsonObject data = new JsonObject();
                data.add("package", packageModel(pack, subscription.childId));
                data.addProperty("child_id", String.valueOf(subscription.childId));
                return ok(data);
            }
        }
        throw new Failure(400, "There is no pro package");
    }

    JsonObject mySubscription(Request request) {
        Store.Subscription subscription = learning.subscription(request, rest(request, "my_subscription/")[0]);
        JsonObject child = LearningCatalogue.object("ChildName", subscription.childName, "ChildPic", subscription.childPic,
                "ChildDOB", "", "ChildClass", "");
        for (Store.LearningChild each : store.learningChildren) {
            if (each.id == subscription.childId) {
                child.addProperty("ChildDOB", each.dob);
                child.addProperty("ChildClass", LearningChildApi.className(each.childClass));
            }
        }
        boolean free = "FREE".equals(subscription.paymentStatus);
        JsonObject details = LearningCatalogue.object("SubscriptionId", subscription.id, "PackageName", subscription.packageName,
                "PackageImage", "", "SubscriptionType", free ? "Free trial" : "Paid",
                "SubscriptionStatus", subscription.validThru.isBefore(LocalDate.now()) ? "Expired" : "Active",
                "PaymentStatus", subscription.paymentStatus, "SubscriptionValidFrom", subscription.startedOn.toString(),
                "SubscriptionValidThru", subscription.validThru.toString(), "upgradeProImage", "");
        JsonObject data = new JsonObject();
        data.add("Child", child);
        data.add("Subscription", details);
        return ok(data);
    }

    /**
     * A free trial is cancelled for a reason, and is gone; a paid subscription can't be.
     */
    JsonObject cancel(Request request) {
        Store.Subscription subscription = learning.subscription(request, rest(request, "cancel_subscription/")[0]);
        if (!"FREE".equals(subscription.paymentStatus)) {
            throw new Failure(400, "Only a free trial can be cancelled");
        }
        if (request.str("ReasonId").isEmpty()) {
            throw new Failure(400, "Please give a reason");
        }
        store.subscriptions.remove(subscription);
        return ok("Your trial is cancelled");
    }
}
