package com.learning.paymentscreens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.BaseActivity;
import com.Functions;
import com.Models.CartDetailMadel;
import com.ralberel.R;

/**
 * The delivery address of a cart with a physical add-on: a form filled from the cart's address,
 * which returns UserStreet, UserLocality, UserCity, UserState, UserCountry and UserPincode with
 * RESULT_OK. The address is sent with the payment, not from here.
 */
public class AddEditDeliveryAddressActivity extends BaseActivity {

    private EditText streetEt, localityEt, cityEt, stateEt, countryEt, pincodeEt;

    public static Intent getIntent(Activity activity, CartDetailMadel cartDetailMadel) {
        Intent intent = new Intent(activity, AddEditDeliveryAddressActivity.class);
        intent.putExtra("cartDetailMadel", cartDetailMadel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_edit_delivery_address_activity);
        setAppBar(getString(R.string.delivery_address), true);
        streetEt = findViewById(R.id.street_et);
        localityEt = findViewById(R.id.locality_et);
        cityEt = findViewById(R.id.city_et);
        stateEt = findViewById(R.id.state_et);
        countryEt = findViewById(R.id.country_et);
        pincodeEt = findViewById(R.id.pincode_et);

        CartDetailMadel cart = (CartDetailMadel) getIntent().getSerializableExtra("cartDetailMadel");
        if (cart != null) {
            fill(streetEt, cart.getUser_street());
            fill(localityEt, cart.getUser_locality());
            fill(cityEt, cart.getUser_city());
            fill(stateEt, cart.getUser_state());
            fill(countryEt, cart.getUser_country());
            fill(pincodeEt, cart.getUser_pincode());
        }

        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
    }

    /**
     * The server may hold an unset field as the text "null", which the payment screen also treats
     * as empty.
     */
    private void fill(EditText editText, String value) {
        if (!TextUtils.isEmpty(value) && !value.equalsIgnoreCase("null")) {
            editText.setText(value);
        }
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * The payment screen needs every field, so the address is returned only when all are filled.
     */
    private void saveAddress() {
        EditText[] fields = {streetEt, localityEt, cityEt, stateEt, countryEt, pincodeEt};
        for (EditText field : fields) {
            if (text(field).isEmpty()) {
                Functions.getInstance().showToast(this, getString(R.string.please_fill_all_address_fields));
                field.requestFocus();
                return;
            }
        }
        Intent data = new Intent();
        data.putExtra("UserStreet", text(streetEt));
        data.putExtra("UserLocality", text(localityEt));
        data.putExtra("UserCity", text(cityEt));
        data.putExtra("UserState", text(stateEt));
        data.putExtra("UserCountry", text(countryEt));
        data.putExtra("UserPincode", text(pincodeEt));
        setResult(RESULT_OK, data);
        hideSoftKeyboard();
        finish();
    }
}
