/*
 * Stand-in for the response body of the shortened-name HTTP client: reads an okhttp 2.7.5
 * response body as text, length or byte stream.
 */
package com.b.a;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

public class z {
    private final ResponseBody body;

    z(ResponseBody body) {
        this.body = body;
    }

    /** The whole body as text. */
    public String f() throws IOException {
        return body.string();
    }

    /** Content length, -1 when unknown. */
    public long b() throws IOException {
        return body.contentLength();
    }

    public InputStream c() throws IOException {
        return body.byteStream();
    }
}
