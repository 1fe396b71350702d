/*
 * Stand-in for the unserved library GravitySnapHelper 1.x (com.github.rubensousa.gravitysnaphelper):
 * a LinearSnapHelper that, for Gravity.START (or LEFT/TOP), snaps the first item to the start
 * edge of the list instead of centring it. Other gravities keep LinearSnapHelper's centring.
 */
package com.github.rubensousa.gravitysnaphelper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

public class GravitySnapHelper extends LinearSnapHelper {
    private final boolean snapToStart;

    public GravitySnapHelper(int gravity) {
        snapToStart = gravity == Gravity.START || gravity == Gravity.LEFT || gravity == Gravity.TOP;
    }

    private static OrientationHelper helper(RecyclerView.LayoutManager lm) {
        return lm.canScrollHorizontally() ? OrientationHelper.createHorizontalHelper(lm)
                : OrientationHelper.createVerticalHelper(lm);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View target) {
        if (!snapToStart) return super.calculateDistanceToFinalSnap(lm, target);
        OrientationHelper h = helper(lm);
        int distance = h.getDecoratedStart(target) - h.getStartAfterPadding();
        return lm.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        if (!snapToStart || !(lm instanceof LinearLayoutManager)) return super.findSnapView(lm);
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int first = llm.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return null;
        // At the end of the list the last item stays fully shown; no snap.
        if (llm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) return null;
        View child = lm.findViewByPosition(first);
        if (child == null) return null;
        OrientationHelper h = helper(lm);
        // The first item wins while at least half of it is visible, else the next one.
        int visible = h.getDecoratedEnd(child) - h.getStartAfterPadding();
        if (visible >= h.getDecoratedMeasurement(child) / 2) return child;
        return lm.findViewByPosition(first + 1);
    }
}
