/*
 * A click callback with a varargs index. Callers may pass none, one or several ints, and the
 * receiver gets them as one array, which may be empty.
 */
package cn.ralrator.alph.listener;

public interface OnClickItemListener {
    void onClickItem(int... index);
}
