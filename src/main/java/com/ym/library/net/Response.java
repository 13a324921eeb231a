/*
 * Server reply envelope: status and msg text plus a Result holding typed data.
 */
package com.ym.library.net;

public class Response<T>{
    public String status = "";
    public String msg = "";
    public Result<T> result = null;
}
