/*
 * Stand-in for the form body builder of the shortened-name HTTP client: collects url-encoded
 * fields through okhttp 2.7.5.
 */
package com.b.a;

import com.squareup.okhttp.FormEncodingBuilder;

public class o {
    private final FormEncodingBuilder builder = new FormEncodingBuilder();

    public o a(String name, String value) {
        builder.add(name, value);
        return this;
    }

    public x a() {
        return new x(builder.build());
    }
}
