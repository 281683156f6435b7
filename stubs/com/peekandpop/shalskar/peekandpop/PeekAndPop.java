/*
 * Stand-in for the PeekAndPop library, which no package registry reachable here serves. It has
 * only the members that the app calls: a long press on a registered view shows the peek layout over
 * the activity, and the end of that press hides it.
 */
package com.peekandpop.shalskar.peekandpop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class PeekAndPop {

    /**
     * This stub declares only onPeek; the library's listener also has onPop, called when the peek
     * closes, which this stub never signals.
     */
    public interface OnGeneralActionListener {
        void onPeek(View longClickView, int position);
    }

    private final ViewGroup content;
    private final ViewGroup parentViewGroup;
    private final View peekView;
    private OnGeneralActionListener onGeneralActionListener;

    private PeekAndPop(Builder builder) {
        content = builder.activity.findViewById(android.R.id.content);
        parentViewGroup = builder.parentViewGroup;
        peekView = LayoutInflater.from(builder.activity).inflate(builder.peekLayoutId, content, false);
    }

    public View getPeekView() {
        return peekView;
    }

    public void setOnGeneralActionListener(OnGeneralActionListener onGeneralActionListener) {
        this.onGeneralActionListener = onGeneralActionListener;
    }

    public void addLongClickView(View view, final int position) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View longClickView) {
                if (peekView.getParent() == null) {
                    parentViewGroup.requestDisallowInterceptTouchEvent(true);
                    onGeneralActionListener.onPeek(longClickView, position);
                    content.addView(peekView);
                }
                return true;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent event) {
                int action = event.getActionMasked();
                if (peekView.getParent() != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                    content.removeView(peekView);
                    parentViewGroup.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    public static class Builder {

        private final Activity activity;
        private ViewGroup parentViewGroup;
        private int peekLayoutId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The list that is held still while a peek shows.
         */
        public Builder parentViewGroupToDisallowTouchEvents(ViewGroup parentViewGroup) {
            this.parentViewGroup = parentViewGroup;
            return this;
        }

        public Builder peekLayout(int peekLayoutId) {
            this.peekLayoutId = peekLayoutId;
            return this;
        }

        public PeekAndPop build() {
            return new PeekAndPop(this);
        }
    }
}
