// Stand-in for the Tencent shanhu ad SDK: the content (video feed) page. The load answers on the main thread;
// the page is a fragment showing a placeholder view, and entering it reports onPageEnter.
package com.tencent.ep.shanhuad.adpublic.adbuilder;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.export.model.ContentItem;
import com.tencent.ep.shanhuad.adpublic.ADError;

public class ADContentAlliance {
    private ADContentAllianceListener listener;
    private Fragment fragment;

    public interface ADContentAllianceListener {
        void onLoaded();

        void onAdError(ADError error);

        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public void load(final ADContentAllianceListener listener, final int adId) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adId <= 0) {
                listener.onAdError(new ADError(-1, "no content for position " + adId));
                return;
            }
            fragment = new Page();
            ((Page) fragment).owner = this;
            listener.onLoaded();
        });
    }

    public Fragment getFragment() {
        return fragment;
    }

    public static class Page extends Fragment {
        ADContentAlliance owner;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = new View(inflater.getContext());
            view.setBackgroundColor(Color.rgb(33, 150, 243));
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (owner != null) {
                owner.listener.onPageEnter(new ContentItem());
            }
        }
    }
}
