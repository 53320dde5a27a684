/*
 * Runs the buy flow into MakePaymentActivity and checks the price, coupon handling, the payment
 * outcomes and the delivery address needed for a kit. cart reads the newest cart in the shop, and
 * enterCoupon opens the coupon dialog, types a code and confirms it. The payment callbacks are
 * called on the screen directly. Subscriptions are counted against the fixture's own first one, so
 * a new subscription shows up as index 1.
 */
package com.learning.paymentscreens;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.learning.LearningFixture;
import com.learning.startandbuyflow.BuyFlow;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.LearningShop;
import backend.Store;

/**
 * Paying for a plan or a kit picked for a child. The checkout runs in the payment library;
 * a test reports its result to the screen as the library would, and records the payment as
 * captured, as the payment service would. The stand-in makes the subscription only for a captured
 * payment of the cart's amount.
 */
@RunWith(RobolectricTestRunner.class)
public class MakePaymentActivityTest {

    private static LearningShop.Cart cart(BuyFlow flow) {
        // Takes the last cart in the list, on the view that each pay step appends the cart it
        // works on.
        return flow.fixture.store.shop.carts.get(flow.fixture.store.shop.carts.size() - 1);
    }

    private static void enterCoupon(MakePaymentActivity payment, String code) {
        payment.findViewById(R.id.coupon_code_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_et)).setText(code);
        dialog.findViewById(R.id.ok_btn).performClick();
    }

    @Test
    public void aCouponLowersThePriceAndAReportedPaymentMakesTheSubscription() {
        BuyFlow flow = new BuyFlow();
        com.learning.startandbuyflow.SelectPackageActivity packages = flow.packages();
        MakePaymentActivity payment = BuyFlow.pay(packages, "12 months");
        // The 12-month plan shows INR 2999, and since it is no kit the address row stays hidden.
        assertEquals("INR 2999", ((TextView) payment.findViewById(R.id.amount_tv)).getText().toString());
        assertEquals(View.GONE, payment.findViewById(R.id.add_lay_2_rl).getVisibility());

        enterCoupon(payment, "welcome500");
        TextView discounted = payment.findViewById(R.id.discounted_amount_tv);
        waitFor(() -> discounted.getVisibility() == View.VISIBLE);
        // welcome500 lowers the price from 2999 to 2499, which is shown without the currency and
        // written into the cart.
        assertEquals("2499", discounted.getText().toString());
        assertEquals(2499, cart(flow).price);

        Screens.idle(0);
        payment.findViewById(R.id.pay_btn).performClick();
        // Clicking pay on its own adds no subscription: the store still holds only the fixture's
        // one.
        assertEquals(1, flow.fixture.store.subscriptions.size());
        // Capturing pay_test_1 at 2499, the cart's discounted price, is what lets the success
        // below go through.
        flow.fixture.store.shop.captured.put("pay_test_1", 2499);
        payment.onPaymentSuccess("pay_test_1");
        waitFor(payment::isFinishing);
        // The screen finishes with result 917; at the end the package screen receives that code
        // and finishes with it too.
        assertEquals(917, shadowOf(payment).getResultCode());
        Store.Subscription paid = flow.fixture.store.subscriptions.get(1);
        assertEquals("Kabir", paid.childName);
        assertEquals("PAID", paid.paymentStatus);
        // A 12-month plan is valid through 365 days from today.
        assertEquals(java.time.LocalDate.now().plusDays(365), paid.validThru);
        CongratsActivity congrats = LearningFixture.follow(payment, CongratsActivity.class);
        assertEquals("Order id: " + paid.orderId, ((TextView) congrats.findViewById(R.id.order_tv)).getText().toString());
        // The payment screen's own intent is used as the request key for the result that the
        // package screen receives.
        shadowOf(packages).receiveResult(payment.getIntent(), 917, null);
        assertTrue(packages.isFinishing());
        assertEquals(917, shadowOf(packages).getResultCode());
    }

    @Test
    public void aWrongCouponIsRefused() {
        BuyFlow flow = new BuyFlow();
        MakePaymentActivity payment = BuyFlow.pay(flow.packages(), "3 months");
        enterCoupon(payment, "NOSUCHCODE");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This coupon code is not valid", shadowOf(refused).getMessage().toString());
        assertEquals(View.GONE, payment.findViewById(R.id.discounted_amount_tv).getVisibility());
        // A refused code leaves the 3-month cart at its full 999.
        assertEquals(999, cart(flow).price);
    }

    @Test
    public void anUnpaidCheckoutMakesNoSubscription() {
        BuyFlow flow = new BuyFlow();
        MakePaymentActivity payment = BuyFlow.pay(flow.packages(), "3 months");
        payment.findViewById(R.id.pay_btn).performClick();
        Screens.idle(100);
        // The error callback shows its message as a toast.
        payment.onPaymentError(0, "Payment cancelled");
        Screens.idle(100);
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        // A success whose id was never captured is refused with an alert; the screen stays open,
        // no subscription is added and the cart is not closed.
        payment.onPaymentSuccess("pay_never_captured");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "The payment was not completed".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertFalse(payment.isFinishing());
        assertEquals(1, flow.fixture.store.subscriptions.size());
        assertFalse(cart(flow).closed);
    }

    @Test
    public void aKitIsPaidForOnlyWithItsDeliveryAddress() {
        BuyFlow flow = new BuyFlow();
        MakePaymentActivity payment = BuyFlow.pay(flow.packages(), "Explorer kit");
        // A kit shows the address row, and paying without an address stops at a toast.
        assertEquals(View.VISIBLE, payment.findViewById(R.id.add_lay_2_rl).getVisibility());
        payment.findViewById(R.id.pay_btn).performClick();
        assertEquals(payment.getString(R.string.please_add_a_delivery_address_for_), ShadowToast.getTextOfLatestToast());

        Screens.idle(0);
        payment.findViewById(R.id.add_lay_2_rl).performClick();
        Intent addressIntent = Screens.next(payment);
        AddEditDeliveryAddressActivity address = Screens.start(AddEditDeliveryAddressActivity.class, addressIntent).get();
        // Fields and values are paired by index, so the two arrays must stay the same length and
        // order.
        int[] fields = {R.id.street_et, R.id.locality_et, R.id.city_et, R.id.state_et, R.id.country_et, R.id.pincode_et};
        String[] values = {"12 Lake Road", "Indiranagar", "Bengaluru", "Karnataka", "India", "560038"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) address.findViewById(fields[i])).setText(values[i]);
        }
        address.findViewById(R.id.save_btn).performClick();
        assertTrue(address.isFinishing());
        // The saved address comes back through the request intent kept above and is shown in full,
        // pincode included.
        shadowOf(payment).receiveResult(addressIntent, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        assertTrue(((TextView) payment.findViewById(R.id.full_add_tv)).getText().toString().contains("560038"));

        payment.findViewById(R.id.pay_btn).performClick();
        // The kit's cart is captured at 3999; success closes the cart and makes a Little Explorers
        // subscription.
        flow.fixture.store.shop.captured.put("pay_test_2", 3999);
        payment.onPaymentSuccess("pay_test_2");
        waitFor(payment::isFinishing);
        assertTrue(cart(flow).closed);
        assertEquals("Little Explorers", flow.fixture.store.subscriptions.get(1).packageName);
    }
}
