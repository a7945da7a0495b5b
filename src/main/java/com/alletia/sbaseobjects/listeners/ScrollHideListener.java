/*
 * Turns RecyclerView scroll deltas into hide and show callbacks with hysteresis. Continuous
 * downward scrolling beyond hideThreshold pixels hides a shown UI, and continuous upward scrolling
 * beyond showThreshold pixels shows a hidden one. vis records the state the listener believes the
 * UI is in, and currDiff accumulates distance in the current direction.
 */
package com.alletia.sbaseobjects.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollHideListener extends RecyclerView.OnScrollListener {

    public interface StartScrollListener {
        void hideUI();
        void showUI();
    }

    private final StartScrollListener mListener;
    private final int showThreshold;
    private final int hideThreshold;
    /**
     * vis starts as View.VISIBLE, so the first trigger can only be a hide.
     */
    private int vis = View.VISIBLE;
    private int currDiff = 0;

    public ScrollHideListener(int showThreshold, int hideThreshold, StartScrollListener mListener) {
        this.mListener = mListener;
        this.showThreshold = showThreshold;
        this.hideThreshold = hideThreshold;
    }

    public ScrollHideListener(StartScrollListener mListener) {
        this.mListener = mListener;
        // With these defaults the UI reappears after more than 40 px of upward scrolling and hides
        // after more than 100 px of downward scrolling.
        this.showThreshold = 40;
        this.hideThreshold = 100;
    }

    /**
     * Lets the owner resync vis when the UI was hidden or shown by other means; otherwise the next
     * trigger would go the wrong way.
     */
    public void isHidden() {
        vis = View.GONE;
    }

    public void isShown() {
        vis = View.VISIBLE;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(dy < 0 && vis == View.GONE) {
            // Leftover downward distance is discarded, so showing needs a fresh upward run. With a
            // threshold of 40, deltas of -15, -15 and -15 give -45, and 45 > 40 triggers showUI.
            if(currDiff > 0)
                currDiff = 0;
            currDiff += dy;
            if(Math.abs(currDiff) > showThreshold) {
                mListener.showUI();
                vis = View.VISIBLE;
            }
        } else if(dy > 0 && vis == View.VISIBLE) {
            // Drops leftover upward distance the same way, so hiding needs a fresh downward run.
            if(currDiff < 0)
                currDiff = 0;
            currDiff += dy;
            if(currDiff > hideThreshold) {
                vis = View.GONE;
                mListener.hideUI();
            }
        }
    }
}
