/*
 * Shows a cart item's package, price and delivery address, lets the user apply one coupon, opens
 * Razorpay Checkout, and reports a successful payment to the server. The cart arrives as a
 * serialized extra built by getIntent and is held in cartDetailMadel, which the coupon response,
 * the address screen's result and the payment report all read or change. Checkout calls back into
 * onPaymentSuccess or onPaymentError. On success, updatePaymentStatus posts the payment id with
 * the cart details and then opens CongratsActivity. The address editor returns through
 * onActivityResult, after which setData redraws the screen.
 */
package com.learning.paymentscreens;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.CartDetailMadel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.ralberel.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonObject;
import com.learning.startandbuyflow.PackageFragment;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import org.json.JSONObject;

public class MakePaymentActivity extends BaseActivity implements PaymentResultListener {

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.main_iv)
    ImageView mainIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.sub_title_tv)
    TextView subTitleTv;
    @BindView(R.id.duration_tv)
    TextView durationTv;
    @BindView(R.id.full_add_tv)
    TextView fullAddTv;
    @BindView(R.id.amount_tv)
    TextView amountTv;
    /**
     * Replaced by a new request object on every server call, so it belongs to whichever call ran
     * last.
     */
    BaseRequest baseRequest;
    @BindView(R.id.add_lay_1_ll)
    LinearLayout addLay1Ll;
    @BindView(R.id.add_lay_2_rl)
    RelativeLayout addLay2Ll;
    @BindView(R.id.discounted_amount_tv)
    TextView discountedAmountTv;
    ProgressDialog loadingDialog;
    Dialog couponDialog;
    /**
     * Set once a coupon succeeds and never cleared, so a second coupon is refused and setData
     * stops overwriting the struck-through original amount.
     */
    boolean isCouponapplied = false;
    /**
     * Chooses whether the address rows show for non-digital packages; it comes from the launch
     * extra and later from the address screen's result.
     */
    String package_addon_type;
    private SessionValues sessionValues;

    CartDetailMadel cartDetailMadel;

    /**
     * Views must be bound before setData writes to them, and getIntentData must fill
     * cartDetailMadel and package_addon_type before setData reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_payment);
        ButterKnife.bind(this);
        setAppBar(getString(R.string.make_payment), true);

        initViews();
        getIntentData();
        setData(cartDetailMadel, package_addon_type);
    }


    private void initViews() {
        sessionValues = new SessionValues(this);

        Typeface fonts = FontLoader.getFont(this);
        collapsing_toolbar.setCollapsedTitleTypeface(fonts);
        collapsing_toolbar.setExpandedTitleTypeface(fonts);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle(R.string.please_wait);
        loadingDialog.setMessage(getString(R.string.please_wait_w));
    }

    //  Below will be called to update the payment status on the server
    public void updatePaymentStatus(String paymentId) {
        if (cartDetailMadel == null)
            return;

        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setRunInBackground(true);

        if (loadingDialog != null)
            loadingDialog.show();

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object object) {

                if (loadingDialog != null)
                    loadingDialog.dismiss();

                // A response that is not a JSONObject dismisses the dialog and leaves the screen
                // open with no message.
                if (object != null && object instanceof JSONObject) {
                    setResult(RESULT_OK);
                    JSONObject jo = (JSONObject) object;
                    String subscriptionId = jo.optString("subscription_id");
                    String orderId = jo.optString("order_id");

                    Intent ii = new Intent(MakePaymentActivity.this, CongratsActivity.class);
                    ii.putExtra("order_id", orderId);
                    ii.putExtra("subscription_id", subscriptionId);
                    startActivity(ii);

                    // This replaces the RESULT_OK set above, so the caller receives 917 as the
                    // result code.
                    setResult(917);
                    overridePendingTransition(0, 0);
                    finish();

                }
            }

            @Override
            public void onFailure(int requestCode, String responseString, String message) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                DialogUtil.showDefault(MakePaymentActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                DialogUtil.showDefault(MakePaymentActivity.this, message, 0);
            }
        });

        // Add-on id and the six address fields are sent only for the PHYSICAL type, matched
        // case-sensitively; other types send "0" and empty strings. AmountPaid is the current
        // selected price, which already has any coupon subtracted.
        JsonObject jo = Functions.getEncryptedJson(Functions.getInstance().getJsonObject(
                "PaymentId", paymentId

                , "PackageId", "" + cartDetailMadel.getPackages_id()
                , "PackageAddonId", "" + (cartDetailMadel.getSelected_packageType().equals(PackageFragment.package_Type_PHYSICAL) ?
                        cartDetailMadel.getPackage_addons_id() : "0")
                , "ChildId", "" + cartDetailMadel.getChild_id()
                , "ChannelUsed", "ONLINE"
                , "AmountPaid", "" + cartDetailMadel.getSelected_packagePrice()
                , "PackageType", cartDetailMadel.getSelected_packageType()
                , "CartId", "" + cartDetailMadel.getId()
                , "UserStreet", (cartDetailMadel.getSelected_packageType().equals(PackageFragment.package_Type_PHYSICAL) ?
                        cartDetailMadel.getUser_street() : "")
                , "UserLocality", (cartDetailMadel.getSelected_packageType().equals(PackageFragment.package_Type_PHYSICAL) ?
                        cartDetailMadel.getUser_locality() : "")
                , "UserCity", (cartDetailMadel.getSelected_packageType().equals(PackageFragment.package_Type_PHYSICAL) ?
                        cartDetailMadel.getUser_city() : "")
                , "UserState", (cartDetailMadel.getSelected_packageType().equals(PackageFragment.package_Type_PHYSICAL) ?
                        cartDetailMadel.getUser_state() : "")
                , "UserCountry", (cartDetailMadel.getSelected_packageType().equals(PackageFragment.package_Type_PHYSICAL) ?
                        cartDetailMadel.getUser_country() : "")
                , "UserPincode", (cartDetailMadel.getSelected_packageType().equals(PackageFragment.package_Type_PHYSICAL) ?
                        cartDetailMadel.getUser_pincode() : "")
        ));
        baseRequest.callAPIPost(1, jo,
                getString(R.string.api_payment_status));
    }

    /**
     * The loader view passed in, the dialog's progress bar, serves as the request's loading
     * indicator.
     */
    public void validateCoupon(String couponCode, String cartId, View loaderView) {
        if (cartDetailMadel == null)
            return;

        baseRequest = new BaseRequest(this, null,
                BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(loaderView);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object object) {
                if (object != null && object instanceof JSONObject) {
                    JSONObject jo = (JSONObject) object;

                    // Subtracts the coupon from the stored price so later payment and status calls
                    // use the discounted figure; for example, a price of 500 and coupon_value of
                    // 100 store 400. A missing coupon_value reads as 0.
                    int coupon_value = jo.optInt("coupon_value");
                    int price = cartDetailMadel.getSelected_packagePrice() - coupon_value;
                    cartDetailMadel.setSelected_packagePrice(price);

                    // The discounted figure is shown without the currency prefix, and the original
                    // amount stays visible with a strike-through.
                    discountedAmountTv.setText("" + cartDetailMadel.getSelected_packagePrice());
                    discountedAmountTv.setVisibility(View.VISIBLE);
                    amountTv.setPaintFlags(amountTv.getPaintFlags() |
                            Paint.STRIKE_THRU_TEXT_FLAG);

                    if (couponDialog != null)
                        couponDialog.dismiss();

                    isCouponapplied = true;
                    Functions.getInstance().showToast(MakePaymentActivity.this, baseRequest.serverMessage);
                }
            }

            @Override
            public void onFailure(int requestCode, String responseString, String message) {
                DialogUtil.showDefault(MakePaymentActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                DialogUtil.showDefault(MakePaymentActivity.this, message, 0);
            }
        });

        JsonObject jo = Functions.getEncryptedJson(Functions.getInstance().getJsonObject(
                "CouponCode", couponCode
                , "CartId", cartId
        ));
        baseRequest.callAPIPost(1, jo,
                getString(R.string.api_coupons));
    }

    /**
     * Runs on create and again after the address screen returns. The address is built only when
     * all six fields are non-empty, and parts equal to the text "null" are skipped.
     */
    private void setData(CartDetailMadel cdm, String package_addon_type) {
        if (cdm == null)
            return;

        titleTv.setText(cdm.getSelected_packageName());
        subTitleTv.setText(cdm.getSelected_packageSubtitle());
        durationTv.setText(cdm.getSelected_packageDuration());
        if (!isCouponapplied)
            amountTv.setText(cdm.getSelected_currencyType() + " " + cdm.getSelected_packagePrice());

        ImageUtility.GlideImageShowCircle(this, mainIv, cdm.getSelected_packageImage(), true);

        if (isAddressComplete()) {
            String address = "";

            if (!TextUtils.isEmpty(cdm.getUser_street()) && !cdm.getUser_street().equalsIgnoreCase("null"))
                address += cdm.getUser_street() + " ,\n";

            if (!TextUtils.isEmpty(cdm.getUser_locality()) && !cdm.getUser_locality().equalsIgnoreCase("null"))
                address += cdm.getUser_locality() + ",\n";

            if (!TextUtils.isEmpty(cdm.getUser_city()) && !cdm.getUser_city().equalsIgnoreCase("null"))
                address += cdm.getUser_city() + " ,\n";

            if (!TextUtils.isEmpty(cdm.getUser_state()) && !cdm.getUser_state().equalsIgnoreCase("null"))
                address += cdm.getUser_state() + ",\n";

            if (!TextUtils.isEmpty(cdm.getUser_country()) && !cdm.getUser_country().equalsIgnoreCase("null"))
                address += cdm.getUser_country() + ",\n";

            if (!TextUtils.isEmpty(cdm.getUser_pincode()) && !cdm.getUser_pincode().equalsIgnoreCase("null"))
                address += cdm.getUser_pincode();

            fullAddTv.setText(address);
        }

        // DIGITAL packages always hide both address rows. Other packages show them unless the
        // add-on type, trimmed and compared case-insensitively, is "digital".
        if (cdm.getSelected_packageType().equalsIgnoreCase(PackageFragment.package_Type_DIGITAL)
        ) {
            addLay1Ll.setVisibility(View.GONE);
            addLay2Ll.setVisibility(View.GONE);
        } else {
            addLay1Ll.setVisibility(View.VISIBLE);
            addLay2Ll.setVisibility(View.VISIBLE);

            if (package_addon_type != null && package_addon_type.length() != 0) {
                if (package_addon_type.trim().equalsIgnoreCase("digital")) {
                    addLay1Ll.setVisibility(View.GONE);
                    addLay2Ll.setVisibility(View.GONE);
                } else {
                    addLay1Ll.setVisibility(View.VISIBLE);
                    addLay2Ll.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void getIntentData() {
        cartDetailMadel = (CartDetailMadel) getIntent().getSerializableExtra("cartDetailMadel");
        package_addon_type = getIntent().getStringExtra("package_addon_type");
    }

    /**
     * Extra keys here must match those read in getIntentData.
     */
    public static Intent getIntent(Context context, CartDetailMadel cartDetailMadel,
                                   String package_addon_type) {
        Intent ii = new Intent(context, MakePaymentActivity.class);
        ii.putExtra("cartDetailMadel", cartDetailMadel);
        ii.putExtra("package_addon_type", package_addon_type);
        return ii;
    }

    /**
     * Returns true only when the cart exists and all six address fields are non-empty; the text
     * "null" counts as filled here.
     */
    private boolean isAddressComplete() {
        if (cartDetailMadel != null
                && !TextUtils.isEmpty(cartDetailMadel.getUser_street())
                && !TextUtils.isEmpty(cartDetailMadel.getUser_locality())
                && !TextUtils.isEmpty(cartDetailMadel.getUser_city())
                && !TextUtils.isEmpty(cartDetailMadel.getUser_state())
                && !TextUtils.isEmpty(cartDetailMadel.getUser_country())
                && !TextUtils.isEmpty(cartDetailMadel.getUser_pincode())
        )
            return true;
        else
            return false;
    }

    @OnClick({R.id.add_lay_2_rl, R.id.pay_btn, R.id.coupon_code_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coupon_code_tv:
                if (isCouponapplied) {
                    Functions.getInstance().showToast(this, getString(R.string.coupon_code_already_applied));
                    break;
                }

                // The dialog is built once and reused, while its button listeners are attached
                // again on each open.
                if (couponDialog == null) {
                    couponDialog = new Dialog(this);
                    couponDialog.setContentView(R.layout.dailog_input);
                    couponDialog.setCanceledOnTouchOutside(false);
                }

                final EditText input_et = couponDialog.findViewById(R.id.input_et);
                final ProgressBar loader_pb = couponDialog.findViewById(R.id.loader_pb);
                Button ok_btn = couponDialog.findViewById(R.id.ok_btn);
                Button cancel_btn = couponDialog.findViewById(R.id.cancel_btn);

                cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        couponDialog.dismiss();
                    }
                });

                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input is ignored; non-empty input is trimmed before it is sent
                        // with the cart id.
                        if (!TextUtils.isEmpty(input_et.getText().toString())) {
                            validateCoupon(input_et.getText().toString().trim(),
                                    "" + cartDetailMadel.getId(), loader_pb);
                        }
                    }
                });

                couponDialog.show();
                break;

            case R.id.add_lay_2_rl:
                Intent ii = AddEditDeliveryAddressActivity.getIntent(this, cartDetailMadel);
                // The result returns through onActivityResult under request code 212.
                startActivityForResult(ii, 212);
                break;
            case R.id.pay_btn:
                // Physical packages cannot be paid until the delivery address is complete.
                if (cartDetailMadel.getSelected_packageType().equalsIgnoreCase(
                        PackageFragment.package_Type_PHYSICAL)) {
                    if (!isAddressComplete()) {
                        Functions.getInstance().showToast(this,
                                getString(R.string.please_add_a_delivery_address_for_));
                        break;
                    }
                }

                // The name keeps only ASCII letters, digits and whitespace, so "Math & Art!"
                // becomes "Math  Art". The price is multiplied by 100 to give the amount in paise;
                // 400 becomes 40000.
                startPayment(cartDetailMadel.getSelected_packageName().replaceAll("[^A-Za-z0-9\\s]", ""),
                        cartDetailMadel.getSelected_packagePrice() * 100,
                        "" + cartDetailMadel.getId());

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 212: delivery address screen
        if (requestCode == 212) {
            // A cancelled result or a result without data leaves the cart unchanged.
            if (resultCode == RESULT_OK && data != null) {
                if (cartDetailMadel != null) {
                    cartDetailMadel.setUser_street(data.getStringExtra("UserStreet"));
                    cartDetailMadel.setUser_locality(data.getStringExtra("UserLocality"));
                    cartDetailMadel.setUser_city(data.getStringExtra("UserCity"));
                    cartDetailMadel.setUser_state(data.getStringExtra("UserState"));
                    cartDetailMadel.setUser_country(data.getStringExtra("UserCountry"));
                    cartDetailMadel.setUser_pincode(data.getStringExtra("UserPincode"));

                    // The returned add-on type replaces the stored one, even when the extra is
                    // absent and the value is null.
                    package_addon_type = data.getStringExtra("package_addon_type");
                    setData(cartDetailMadel, package_addon_type);

                }
            }
        }

    }

    /**
     * Payment gateway methods - will be used by razor pay
     */

    @Override
    public void onPaymentSuccess(String s) {
        // Razorpay passes the payment id as s; any exception from building or sending the report
        // is only printed.
        try {
            updatePaymentStatus(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        // Shows the gateway's error text; the screen stays open so the user can try to pay again.
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    //  Below will be called to open the payment screen from razor pay services
    public void startPayment(String className, long amount, String cartId) {

        // The checkout result arrives through this activity's PaymentResultListener methods, not
        // through a return value.
        final Activity activity = this;

        final Checkout co = new Checkout();
        co.setFullScreenDisable(true);
        co.setImage(R.mipmap.ic_launcher);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Sample Education Co");
            options.put("description", className);
            JSONObject preFill = new JSONObject();
            // When no email is stored, the email prefill is built from the phone number.
            if (TextUtils.isEmpty(sessionValues.getUserEmail()))
                preFill.put("email", sessionValues.getUserPhone() + "@mail.example");
            else
                preFill.put("email", sessionValues.getUserEmail());


            if (!TextUtils.isEmpty(sessionValues.getUserPhone()))
                preFill.put("contact", sessionValues.getUserPhone());

            options.put("currency", "INR");
            options.put("prefill", preFill);
            JSONObject notes = new JSONObject();
            // The cart id is sent in notes as order_id.
            notes.put("order_id", cartId);
            notes.put("address", "");
            options.put("notes", notes);
            JSONObject theme = new JSONObject();
            theme.put("color", "#FF5252");
            options.put("amount", amount);
            options.put("theme", theme);
            // Any JSON or checkout failure is only logged, so no payment screen appears and the
            // user sees no error.
            co.open(activity, options);
        } catch (Exception e) {
            Log.e("RAZOR PAY", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * The back press is not passed to the superclass; the screen closes only when the dialog
     * reports position 0.
     */
    @Override
    public void onBackPressed() {
        DialogUtil.showDefaultTwoButton(this,
                "Are you sure want to canel this",
                0, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object object, int add_are) {
                        if (position == 0) finish();
                    }
                });
    }

}
