// Stand-in for the place picker screen of the Places library (play-services-places is served by no
// registry here, and its map and place search need Google's services).
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lets the user type a place: its name, an optional address (the name when left empty) and an
 * optional "lat,lng" (0,0 when left empty). OK answers RESULT_OK with the place in the extras
 * that PlacePicker.getPlace reads back.
 */
public class PlacePickerActivity extends Activity {
    static final String EXTRA_TITLE = "com.google.android.gms.location.places.ui.title";
    static final String EXTRA_NAME_HINT = "com.google.android.gms.location.places.ui.name_hint";
    public static final String EXTRA_NAME = "com.google.android.gms.location.places.ui.name";
    public static final String EXTRA_ADDRESS = "com.google.android.gms.location.places.ui.address";
    public static final String EXTRA_LAT = "com.google.android.gms.location.places.ui.lat";
    public static final String EXTRA_LNG = "com.google.android.gms.location.places.ui.lng";

    private EditText nameEt;
    private EditText addressEt;
    private EditText latLngEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView titleTv = new TextView(this);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        titleTv.setText(title != null ? title : "Pick a place");
        titleTv.setTextSize(20);
        root.addView(titleTv);

        nameEt = new EditText(this);
        String nameHint = getIntent().getStringExtra(EXTRA_NAME_HINT);
        nameEt.setHint(nameHint != null ? nameHint : "Place name");
        nameEt.setSingleLine(true);
        root.addView(nameEt);

        addressEt = new EditText(this);
        addressEt.setHint("Address (optional)");
        root.addView(addressEt);

        latLngEt = new EditText(this);
        latLngEt.setHint("lat,lng (optional)");
        latLngEt.setSingleLine(true);
        root.addView(latLngEt);

        Button okBtn = new Button(this);
        okBtn.setText(android.R.string.ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk();
            }
        });
        root.addView(okBtn);
        setContentView(root);
    }

    private void onOk() {
        String name = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            nameEt.setError("Type a place name");
            return;
        }
        double lat = 0;
        double lng = 0;
        String latLng = latLngEt.getText().toString().trim();
        if (!TextUtils.isEmpty(latLng)) {
            // Text after a second comma is ignored, so "1,2,3" gives lat 1 and lng 2, while a lone
            // number with no comma fails with the index error caught below; the library's picker
            // takes its coordinates from its map, not from typed text.
            String[] parts = latLng.split(",");
            try {
                lat = Double.parseDouble(parts[0].trim());
                lng = Double.parseDouble(parts[1].trim());
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                latLngEt.setError("Type lat,lng, e.g. 18.52,73.85");
                return;
            }
        }
        String address = addressEt.getText().toString().trim();
        Intent result = new Intent();
        result.putExtra(EXTRA_NAME, name);
        result.putExtra(EXTRA_ADDRESS, TextUtils.isEmpty(address) ? name : address);
        result.putExtra(EXTRA_LAT, lat);
        result.putExtra(EXTRA_LNG, lng);
        setResult(RESULT_OK, result);
        finish();
    }
}
