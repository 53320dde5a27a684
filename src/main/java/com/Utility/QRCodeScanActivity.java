/*
 * Activity whose only action when created is to show the activity_qrcode_scan layout.
 */
package com.Utility;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralberel.R;

public class QRCodeScanActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);

    }
}
