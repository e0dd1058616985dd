/*
 * Stand-in for the HTTP client the app calls under shortened names: a thin client that hands
 * cookies, timeouts and calls on to okhttp 2.7.5.
 */
package com.b.a;

import com.squareup.okhttp.OkHttpClient;

import java.net.CookieHandler;
import java.util.concurrent.TimeUnit;

public class u {
    private final OkHttpClient client = new OkHttpClient();

    public void a(CookieHandler cookieHandler) {
        client.setCookieHandler(cookieHandler);
    }

    /** Connect timeout. */
    public void a(long timeout, TimeUnit unit) {
        client.setConnectTimeout(timeout, unit);
    }

    /** Read timeout. */
    public void b(long timeout, TimeUnit unit) {
        client.setReadTimeout(timeout, unit);
    }

    /** Write timeout. */
    public void c(long timeout, TimeUnit unit) {
        client.setWriteTimeout(timeout, unit);
    }

    public e a(w request) {
        return new e(client.newCall(request.request), request);
    }
}
