/*
 * A ViewPager whose touch dispatch catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the superclass, so the touch is dropped instead of crashing
 * the app.
 */
package cn.welravio.library.picture.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class GFViewPager : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (illegalArgumentException: IllegalArgumentException) {
            // Returning false reports the event as not consumed.
            false
        } catch (arrayIndexOutOfBoundsException: ArrayIndexOutOfBoundsException) {
            false
        }
    }
}
