/*
 * Stand-in for the request body of the shortened-name HTTP client: holds an okhttp 2.7.5 request
 * body.
 */
package com.b.a;

import com.squareup.okhttp.RequestBody;

public class x {
    final RequestBody body;

    x(RequestBody body) {
        this.body = body;
    }
}
