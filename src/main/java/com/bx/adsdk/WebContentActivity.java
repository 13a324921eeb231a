/*
 * Hosts a URL-based CampaignFragment. onCreate builds the fragment from the intent's url and
 * call_back extras, or after recreation looks up the restored one. Back presses finish the
 * activity through the fragment, which also returns the callback URL.
 */
package com.bx.adsdk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class WebContentActivity extends AppCompatActivity {
    private CampaignFragment fragment;

    @Override
    public void onBackPressed() {
        // Back does not walk the page's history here, and without a fragment the press is ignored.
        if (fragment != null) {
            fragment.finishWithResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxad_web_content);
        if (savedInstanceState != null) {
            // Recreated: the fragment manager has put the page's fragment back already.
            fragment = (CampaignFragment) getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            return;
        }
        String url = getIntent().getStringExtra("url");
        String cb = getIntent().getStringExtra("call_back");
        fragment = CampaignFragment.create(url, cb);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.add(R.id.frame_layout, fragment);
        // The add still goes through if state was already saved, though it may then be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }
}
