package com.norribex.temconnect.activity;

import com.yzq.zxinglibrary.android.CaptureActivity;

/**
 * The app's scanner screen. It takes the "zxingConfig" extra and returns the scanned text as the
 * "codedContent" extra with RESULT_OK, as the zxing library's CaptureActivity does.
 */
public class CaptureActivity2 extends CaptureActivity {
}
