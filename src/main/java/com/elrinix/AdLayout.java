package com.elrinix;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * An ad placement on the engine's layout: a plain strip that stands for the ad, hidden until
 * shown. show() and hide() work from any thread through Engine's handler, which calls
 * onShowCallback and onHideCallback on the UI thread.
 */
class AdLayout extends View {
    /** Adds the strip to parent at position's place (AdManager.AD_BANNER, AD_CENTER, AD_BOTTOM). */
    AdLayout(RelativeLayout parent, int position) {
        super(parent.getContext());
        float d = getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams lp;
        if (position == AdManager.AD_BANNER) {
            // a 320x50 banner along the bottom
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * d));
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            // a 300x250 rectangle in the middle or at the bottom
            lp = new RelativeLayout.LayoutParams((int) (300 * d), (int) (250 * d));
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule((position == AdManager.AD_CENTER) ? RelativeLayout.CENTER_VERTICAL : RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        setBackgroundColor(0x80808080);
        setVisibility(GONE);
        parent.addView(this, lp);
    }

    void show() {
        send(Engine.EVENT_SHOW_ADS);
    }

    void hide() {
        send(Engine.EVENT_HIDE_ADS);
    }

    private void send(int what) {
        Handler h = Engine.getHandler();
        if (h != null) {
            h.obtainMessage(what, this).sendToTarget();
        }
    }

    void onShowCallback() {
        setVisibility(VISIBLE);
    }

    void onHideCallback() {
        setVisibility(GONE);
    }
}
