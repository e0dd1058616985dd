/*
 * Stand-in for the callback interface of the shortened-name HTTP client: told of a failed call
 * or of a response.
 */
package com.b.a;

import java.io.IOException;

public interface f {
    void a(w request, IOException e);

    void a(y response) throws IOException;
}
