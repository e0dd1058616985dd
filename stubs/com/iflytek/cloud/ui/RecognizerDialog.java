/*
 * Stand-in for the speech input dialog: an AlertDialog whose text box takes the place of the
 * microphone. Confirming hands the typed words to the listener as one final result in the
 * service's JSON form ({"sn":1,"ws":[{"cw":[{"w":words}]}]}); an empty box reports an error.
 */
package com.iflytek.cloud.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerDialog {
    private final Context context;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        this.context = context;
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Always one final result here, whereas iFlytek's dialog records speech and can send several
     * results, only the last with isLast true.
     */
    public void show() {
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle("请说话")
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deliver(input.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void deliver(String words) {
        if (listener == null) {
            return;
        }
        if (words.isEmpty()) {
            listener.onError(new SpeechError(1, "没有输入内容"));
            return;
        }
        try {
            JSONObject word = new JSONObject().put("w", words);
            JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
            JSONObject json = new JSONObject().put("sn", 1).put("ws", new JSONArray().put(segment));
            listener.onResult(new RecognizerResult(json.toString()), true);
        } catch (JSONException e) {
            listener.onError(new SpeechError(2, e.getMessage()));
        }
    }
}
