package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.sollevel.nativechannel.MainActivity;

/**
 * Stand-in for the zxing QR scanner screen (the camera is a device): the code is typed, "Scan" returns it
 * as the scan result; back cancels.
 */
public class CaptureActivity extends Activity {
    public EditText input;
    public Button scan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        scan = new Button(this);
        scan.setText("Scan");
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra(MainActivity.SCAN_RESULT, input.getText().toString()));
                finish();
            }
        });
        layout.addView(input);
        layout.addView(scan);
        setContentView(layout);
    }
}
