/*
 * Stand-in for the speech service's init listener: told the init result code, 0 for success.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
