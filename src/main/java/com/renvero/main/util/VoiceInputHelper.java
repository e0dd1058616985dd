/*
 * Shows a speech recognition dialog and turns what is heard into a digits-only string for a
 * ResultCallback. start creates the dialog once and reuses it, clearing stored results before each
 * show. Each delivered result is parsed and stored under its sn value. All stored texts are then
 * joined in insertion order and stripped of non-digits before onAccept is called, so the callback
 * receives the digits gathered so far after every result. Errors and init failures are shown as
 * toasts.
 */
package com.renvero.main.util;

import android.content.Context;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceInputHelper {
    private Context context;
    private RecognizerDialog dialog;
    private ResultCallback callback;
    /**
     * The LinkedHashMap keeps the order in which sn keys first arrived, so the joined text follows
     * recognition order. A repeated sn replaces its text in place.
     */
    private HashMap<String, String> results;

    public VoiceInputHelper(Context context, ResultCallback callback) {
        this.context = context;
        results = new LinkedHashMap<>();
        this.callback = callback;
    }

    public void start() {
        if (dialog == null) {
            dialog = new RecognizerDialog(context, new InitErrorListener());
            dialog.setListener(new DialogResultListener());
        }
        FlowerCollector.onEvent(context, "iat_recognize");
        // Cleared before each session so text from an earlier dialog is not joined in.
        results.clear();
        dialog.show();
    }

    private void handleResult(RecognizerResult result) {
        String text = SpeechResultParser.parseSpeechText(result.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(result.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        results.put(sn, text);
        StringBuffer buffer = new StringBuffer();
        for (String key : results.keySet()) {
            buffer.append(results.get(key));
        }
        // Drops every non-digit, so "ab12 3" becomes "123". The trim then has nothing left to
        // remove.
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(buffer.toString());
        String finalCode = matcher.replaceAll("").trim();
        callback.onAccept(finalCode);
    }

    public class DialogResultListener implements RecognizerDialogListener {

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            handleResult(result);
        }

        @Override
        public void onError(SpeechError error) {
            Toast.makeText(context, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
        }
    }

    public class InitErrorListener implements InitListener {

        @Override
        public void onInit(int code) {
            // A nonzero code means initialization failed, and the code is shown in the toast.
            if (code != 0) {
                Toast.makeText(context, "语言初始化失败，错误码：" + code, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
