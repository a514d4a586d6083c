// Stand-in for Material's Snackbar, which no registry here serves in a form this build can use:
// shows the text at the bottom of the activity's content for the duration, then removes it.
package com.google.android.material.snackbar

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class Snackbar private constructor(view: View, text: CharSequence, private val duration: Int) {

    private val content: FrameLayout = view.rootView.findViewById(android.R.id.content)

    private val bar = TextView(view.context).apply {
        this.text = text
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.DKGRAY)
        setPadding(32, 32, 32, 32)
    }

    fun show() {
        content.addView(
            bar,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
        )
        content.postDelayed({ content.removeView(bar) }, duration.toLong())
    }

    companion object {
        /** How long the text stays, in milliseconds. */
        const val LENGTH_LONG = 2750

        fun make(view: View, text: CharSequence, duration: Int) = Snackbar(view, text, duration)
    }
}
