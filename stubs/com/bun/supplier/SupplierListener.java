// Stand-in for the MSA OAID SDK's com.bun.supplier.SupplierListener: the listener a supplier is handed
// (com.bun.miitmdid.c.d.a only keeps it, so no member is needed).
package com.bun.supplier;

public interface SupplierListener {
}
