/*
 * Stores a Context at construction and declares every other behaviour as native, including the
 * listener registration, the support check, the four identifier getters and shutDown. Java code
 * gives it only a context, a listener slot, a flag and three string slots.
 */
package com.bun.miitmdid.c.d;

import android.content.Context;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;

// Identifier supplier whose logic lives in native code; the fields are read and written from there.
public class a implements InnerIdSupplier {
    private SupplierListener f;
    /**
     * Starts false, and no Java code here assigns it again.
     */
    private boolean e = false;
    /**
     * The three string slots start empty rather than null.
     */
    private String b = "";
    private String c = "";
    private String d = "";
    private Context a;

    public a(Context context) {
        a = context;
    }

    static native Context access$12600(a supplier);

    static native String access$12700(a supplier, String value);

    private native void b();

    static native void access$12800(a supplier);

    @Override
    public native void a(SupplierListener listener);

    @Override
    public native boolean a();

    @Override
    public native String getAAID();

    @Override
    public native String getOAID();

    @Override
    public native String getUDID();

    @Override
    public native String getVAID();

    @Override
    public native boolean isSupported();

    @Override
    public native void shutDown();
}
