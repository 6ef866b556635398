/*
 * Shows exactly one adapter item at a time as its only child, rebuilding that child whenever the
 * position or the data changes. A drag is taken from the children once it passes the touch slop.
 * On release, its direction picks the neighbouring item. mCurrent is the single piece of state
 * that the observer, show and snap share.
 */
package com.torlarex.qm.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 横向翻页：适配器的每一项占一屏，向左滑动到下一项，向右滑动到上一项
 */
public class ViewFlow extends FrameLayout {

	private Adapter mAdapter;
	private int mCurrent;
	private float mDownX;
	private int mTouchSlop;

	private DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Re-showing the current position clamps it again if the data shrank.
			show(mCurrent);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		// The adapter must be non-null, since it is registered at once.
		mAdapter.registerDataSetObserver(mObserver);
		show(0);
	}

	private void show(int position) {
		// Children are removed before the empty check, so an emptied adapter leaves nothing shown.
		removeAllViews();
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		// The position is clamped into range: with 3 items, show(5) shows item 2 and show(-1)
		// shows item 0.
		mCurrent = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
		// No view is recycled, so each switch inflates a fresh one.
		addView(mAdapter.getView(mCurrent, null, this));
	}

	/**
	 * 按滑动的距离翻到下一项或上一项
	 */
	private void snap(float dx) {
		// A negative dx means the finger moved left, which goes to the next item. Moves within the
		// slop, or past either end, change nothing.
		if (dx < -mTouchSlop && mCurrent < mAdapter.getCount() - 1) {
			show(mCurrent + 1);
		} else if (dx > mTouchSlop && mCurrent > 0) {
			show(mCurrent - 1);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Returning true steals the rest of the gesture from the children, so UP reaches
			// onTouchEvent.
			return Math.abs(ev.getX() - mDownX) > mTouchSlop;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && mAdapter != null) {
			snap(ev.getX() - mDownX);
		}
		// Consuming every event keeps MOVE and UP coming after DOWN.
		return true;
	}

	/**
	 * 切换屏幕时的回调
	 */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}
}
