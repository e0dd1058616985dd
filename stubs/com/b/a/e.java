/*
 * Stand-in for the call object of the shortened-name HTTP client: wraps an okhttp 2.7.5 call and
 * enqueues it, handing results to the callback on okhttp's threads.
 */
package com.b.a;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class e {
    private final Call call;
    private final w request;

    e(Call call, w request) {
        this.call = call;
        this.request = request;
    }

    public void a(final f callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request r, IOException ex) {
                callback.a(request, ex);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                callback.a(new y(response));
            }
        });
    }
}
