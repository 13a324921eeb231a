// Stand-in for the MSA OAID SDK's com.bun.supplier.InnerIdSupplier: the interface a vendor's identifier
// supplier implements (only the members com.bun.miitmdid.c.d.a overrides).
package com.bun.supplier;

public interface InnerIdSupplier {
    void a(SupplierListener listener);

    boolean a();

    String getAAID();

    String getOAID();

    String getUDID();

    String getVAID();

    boolean isSupported();

    void shutDown();
}
