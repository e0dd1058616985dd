/*
 * Base class for the API wrappers, giving each one the shared HttpClient singleton.
 */
package com.renvero.main.api;

import com.renvero.main.network.HttpClient;

public abstract class ApiBase {

    protected HttpClient client = HttpClient.getInstance();

}
