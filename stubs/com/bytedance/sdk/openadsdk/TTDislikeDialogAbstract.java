// Stand-in for the Pangle (bytedance openadsdk) ad SDK, not served here: the base of a custom "not interested" dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
