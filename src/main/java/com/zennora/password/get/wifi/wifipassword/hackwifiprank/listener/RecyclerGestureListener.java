/*
 * Turns touches on a RecyclerView into item click and long-click callbacks by feeding each
 * intercepted event to a GestureDetector. A single tap finds the row under the finger, then
 * searches that row's descendants for a visible view under the screen point and reports it with
 * the row's adapter position; a long press reports the row itself. Because onInterceptTouchEvent
 * returns false, the RecyclerView and its children still receive every event, so scrolling and
 * child clicks keep working alongside the callbacks.
 */
package com.zennora.password.get.wifi.wifipassword.hackwifiprank.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerGestureListener implements RecyclerView.OnItemTouchListener{

    private GestureDetector gestureDetector;
    private ItemClickCallback callback;

    public RecyclerGestureListener(Context context, final RecyclerView recyclerView, ItemClickCallback itemClickListener) {
        this.callback = itemClickListener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent event) {
                // findChildViewUnder takes coordinates relative to the RecyclerView, hence getX
                // and getY rather than raw values.
                View row = recyclerView.findChildViewUnder(event.getX(), event.getY());

                if(row != null && callback != null)
                    callback.onItemLongClick(row, recyclerView.getChildAdapterPosition(row));
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // [for getting view below card]
                ViewGroup view = (ViewGroup) recyclerView.findChildViewUnder(event.getX(), event.getY());
                if(view != null && callback != null) {
                    List<View> viewsBelow = new ArrayList<>();
                    // Raw screen coordinates are needed here because findViewsAt compares them
                    // with getLocationOnScreen results.
                    findViewsAt(view, event.getRawX(), event.getRawY(), viewsBelow);
                    // Hits are inserted at index 0, so the last one found comes first: a row with
                    // child A containing B, tapped on B, gives [A] then [B, A], and B is reported;
                    // with no hit the row itself is used.
                    View tapped = viewsBelow.size() > 0? viewsBelow.get(0): view;
                    // The position comes from the row, not from the tapped child.
                    callback.onItemClick(tapped, recyclerView.getChildAdapterPosition(view));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        // The detector's result is ignored, so this listener never takes over the gesture and
        // onTouchEvent below is not called for it.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    public interface ItemClickCallback {
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
    }

    /**
     * Walks every descendant depth-first; each shown child whose on-screen rectangle contains (x,
     * y), edges included, is inserted at the front of above. Children that miss the point are
     * still searched.
     */
    public void findViewsAt(ViewGroup view, float x, float y, List<View> above){
        int[] location = new int[2];
        int count = view.getChildCount();
        for(int i = 0; i<count; i++){
            final View child = view.getChildAt(i);
            // location is reused and overwritten with each child's screen left and top.
            child.getLocationOnScreen(location);
            int childLeft = location[0];
            int childRight = childLeft + child.getWidth();
            int childTop = location[1];
            int childBottom = childTop + child.getHeight();
            if(child.isShown() && x>=childLeft && x<=childRight && y>=childTop && y<=childBottom){
                above.add(0, child);
            }
            if(child instanceof ViewGroup){
                findViewsAt((ViewGroup)child, x, y, above);
            }
        }
    }
}
