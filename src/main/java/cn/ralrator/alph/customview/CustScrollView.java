/*
 * A NestedScrollView that reports every scroll position change to an optional listener and never
 * scrolls by itself to bring a focused child into view.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class CustScrollView extends NestedScrollView
{
	public CustScrollView(Context context) {
		super(context);
	}

	public CustScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(mOnScrollChanged != null){
			mOnScrollChanged.onScroll(l,t,oldl,oldt);
		}
	}

	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// Returning 0 cancels the automatic scroll that would otherwise follow when a child gains
		// focus or asks to be shown on screen.
		return 0;
	}

	private OnScrollChanged mOnScrollChanged;

	public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
		mOnScrollChanged = onScrollChanged;
	}

	public interface OnScrollChanged{
		void onScroll(int l, int t, int oldl, int oldt);
	}
}
