// Stand-in for the iFlytek MSC speech SDK's RecognizerDialog (not served by any registry): show() opens a dialog saying no speech service is there and reports that to the listener's onError.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {
    private RecognizerDialogListener listener;

    /**
     * initListener (may be null) hears onInit with SpeechError.NO_SPEECH_SERVICE.
     */
    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        if (initListener != null) {
            initListener.onInit(SpeechError.NO_SPEECH_SERVICE);
        }
    }

    /**
     * Domain, language and accent would shape the recognition; there is none to shape.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        SpeechError error = SpeechError.noSpeechService();
        TextView message = new TextView(getContext());
        int padding = Math.round(24 * getContext().getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText(error.getPlainDescription(true));
        setContentView(message);
        setCanceledOnTouchOutside(true);
        super.show();
        if (listener != null) {
            listener.onError(error);
        }
    }
}
