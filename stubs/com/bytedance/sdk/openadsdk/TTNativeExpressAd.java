// Stand-in for the Pangle (bytedance openadsdk) ad SDK, not served here: a template (express) ad; rendering it gives its view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.List;

public interface TTNativeExpressAd {
    interface ExpressAdInteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    void render();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void showInteractionExpressAd(Activity activity);

    void destroy();

    int getInteractionType();

    List<FilterWord> getFilterWords();

    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    View getExpressAdView();
}
