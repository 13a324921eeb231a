/*
 * Serializable package-private holder for a response's typed data.
 */
package com.ym.library.net;

import java.io.Serializable;

class Result<T> implements Serializable{
    T data = null;


}
