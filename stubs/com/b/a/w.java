/*
 * Stand-in for the request of the shortened-name HTTP client: wraps an okhttp 2.7.5 request,
 * built through the nested builder a_2.
 */
package com.b.a;

import com.squareup.okhttp.Request;

public class w {
    final Request request;

    w(Request request) {
        this.request = request;
    }

    public static class a_2 {
        private final Request.Builder builder = new Request.Builder();

        /** Sets the url. */
        public a_2 a(String url) {
            builder.url(url);
            return this;
        }

        /** Sends body as a POST. */
        public a_2 a(x body) {
            builder.post(body.body);
            return this;
        }

        public w a() {
            return new w(builder.build());
        }
    }
}
