/*
 * Click listener object that ignores every click it receives.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(it: View) {
    }
}
