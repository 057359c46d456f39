// Stand-in for the VIN-scanning camera screen of a licensed OCR engine (a device camera and a
// recognition engine that are not to be had): there is no camera here, so the screen returns no
// result (RESULT_CANCELED) and closes at once.
package com.aldemex.yql.other.kernal.smartvision.ocr;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
