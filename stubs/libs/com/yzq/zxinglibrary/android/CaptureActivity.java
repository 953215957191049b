// Stand-in for the zxing scanner library's (com.yzq.zxinglibrary) android.CaptureActivity, the camera scanner
// screen. No camera here: once shown, the "camera" reads the code named by the system property
// zxing.camera.code (the code's text) and returns it as the library does, RESULT_OK with the string extra
// "codedContent". With the property unset or empty nothing is read and the screen stays open until Back
// (RESULT_CANCELED). The options that come as the extra "zxingConfig" (ZxingConfig) change nothing here.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends AppCompatActivity {
    public static final String PROP_CODE = "zxing.camera.code";
    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView viewfinder = new TextView(this);
        viewfinder.setGravity(Gravity.CENTER);
        viewfinder.setText("[ ]");
        setContentView(viewfinder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                String code = System.getProperty(PROP_CODE);
                if (!isFinishing() && !TextUtils.isEmpty(code)) handleDecode(code);
            }
        });
    }

    /** A code was read: hand it back to the caller and close. */
    public void handleDecode(String text) {
        Intent data = new Intent();
        data.putExtra(CODED_CONTENT, text);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
