package com.ixrovia.common.callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callback for RecyclerView item events, reporting moves as source and target positions and swipes
 * as one position. Child drawing is reported as a view holder with its x and y offsets.
 */
public interface IMoveAndSwipeCallback {

    void onMove(int fromPosition, int toPosition);

    void onSwiped(int position);

    void onChildDraw(RecyclerView.ViewHolder viewHolder, float dX, float dY);
}
