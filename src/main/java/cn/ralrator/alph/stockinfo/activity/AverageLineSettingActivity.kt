/*
 * Lets the user edit four K-line average periods and keeps them in CowboySharedPreferences.
 * onCreate fills four EditTexts from saved values or defaults, the reset view puts the defaults
 * back into the fields, and onPause writes every field back to storage.
 */
package cn.ralrator.alph.stockinfo.activity

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.db.CowboySharedPreferences

/**
 * 均线设置：K线四条均线的周期，保存在本地
 */
class AverageLineSettingActivity : BaseActivity() {

    /**
     * Defaults by field position: index 0 pairs with etAverageLine1 and the key average_line_0,
     * and so on up to index 3.
     */
    private val mDefaults = arrayOf("5", "10", "20", "30")
    private lateinit var mInputs: Array<EditText>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_average_line_setting)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.back_dark_selector)
        toolbar.title = "均线设置"
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        mInputs = arrayOf<EditText>(findViewById(R.id.etAverageLine1), findViewById(R.id.etAverageLine2),
            findViewById(R.id.etAverageLine3), findViewById(R.id.etAverageLine4))
        val preferences = CowboySharedPreferences.getInstance(this)
        mInputs.forEachIndexed { index, editText ->
            val value = preferences.getString(KEY_AVERAGE_LINE + index)
            // A missing or empty saved value falls back to the default, so a first visit shows 5,
            // 10, 20 and 30.
            editText.setText(if (TextUtils.isEmpty(value)) mDefaults[index] else value)
        }
        findViewById<View>(R.id.tvResetAverageLine).setOnClickListener {
            // Only the fields change here; the defaults reach storage at the next onPause.
            mInputs.forEachIndexed { index, editText -> editText.setText(mDefaults[index]) }
        }
    }

    override fun onPause() {
        super.onPause()
        val preferences = CowboySharedPreferences.getInstance(this)
        mInputs.forEachIndexed { index, editText ->
            val value = editText.text.toString().trim()
            // Input is trimmed, and a blank field saves its default, so an empty value is never
            // stored.
            preferences.putString(KEY_AVERAGE_LINE + index, if (TextUtils.isEmpty(value)) mDefaults[index] else value)
        }
    }

    companion object {
        const val KEY_AVERAGE_LINE = "average_line_"
    }
}
