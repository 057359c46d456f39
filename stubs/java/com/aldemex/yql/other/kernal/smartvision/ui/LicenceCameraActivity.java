// Stand-in for the driving-licence scanning camera of a licensed OCR engine (a device camera and a
// recognition engine that are not to be had). The engine checks its licence (the "devcode" extra)
// before it starts; with no engine that check cannot pass, so the screen shows the refusal and
// closes without a result (RESULT_CANCELED), whatever code it is given.
package com.aldemex.yql.other.kernal.smartvision.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.aldemex.yql.R;

public class LicenceCameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, R.string.kernal_licence_refused, Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
