package cn.ralrator.alph.fragment

import android.widget.TextView

// Shrinks the text once it wraps past a single line.
class TextViewSizeResetter(private val tv: TextView) : Runnable {
    override fun run() {
        // lineCount is 0 until the view has been laid out, so this only shrinks anything when run
        // after layout.
        if (this@TextViewSizeResetter.tv.lineCount > 1) {
            // The Kotlin setter calls setTextSize(float), which takes sp, while reading textSize
            // returns pixels, so the value read back will not equal 20.
            this@TextViewSizeResetter.tv.textSize = 20f
        }
    }
}
