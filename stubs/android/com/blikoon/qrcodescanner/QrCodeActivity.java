// Stand-in for the qrcodescanner library's QrCodeActivity (com.blikoon:QRCodeScanner is served by
// no registry here, and its camera scanner can't be had here).
package com.blikoon.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lets the user type or paste the text of a QR code in place of scanning it. OK answers RESULT_OK
 * with the text under the extra key the callers read (spelled "relult", as they spell it); Back
 * answers RESULT_CANCELED.
 */
public class QrCodeActivity extends Activity {
    static final String EXTRA_RESULT = "com.blikoon.qrcodescanner.got_qr_scan_relult";

    private EditText resultEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView titleTv = new TextView(this);
        titleTv.setText("Scan a QR code: type or paste its text");
        titleTv.setTextSize(18);
        root.addView(titleTv);

        resultEt = new EditText(this);
        resultEt.setId(android.R.id.edit);
        resultEt.setHint("QR code text");
        root.addView(resultEt);

        Button okBtn = new Button(this);
        okBtn.setId(android.R.id.button1);
        okBtn.setText(android.R.string.ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra(EXTRA_RESULT, resultEt.getText().toString().trim());
                setResult(RESULT_OK, result);
                finish();
            }
        });
        root.addView(okBtn);
        setContentView(root);
    }
}
