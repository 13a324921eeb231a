/*
 * Server reply envelope whose status, msg and wrapped result.data BaseObserver reads; data stays
 * package-private.
 */
package com.ym.modulecommon.net;

import java.io.Serializable;

public class Response<T> {
    public String status = "";
    public String msg = "";
    public Result<T> result = null;

    static class Result<T> implements Serializable {
        T data = null;
    }
}
