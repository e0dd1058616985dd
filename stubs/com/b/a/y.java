/*
 * Stand-in for the response of the shortened-name HTTP client: gives the status code and body of
 * an okhttp 2.7.5 response.
 */
package com.b.a;

import com.squareup.okhttp.Response;

public class y {
    private final Response response;

    y(Response response) {
        this.response = response;
    }

    /** Status code. */
    public int c() {
        return response.code();
    }

    /** Body. */
    public z f() {
        return new z(response.body());
    }
}
