// Stand-in for the Tooltip library (not served by any registry here):
// a small styled text popup shown above or below an anchor view.
package com.tooltip

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StyleRes

class Tooltip private constructor(builder: Builder) {

    fun interface OnClickListener {
        fun onClick(tooltip: Tooltip)
    }

    fun interface OnDismissListener {
        fun onDismiss()
    }

    private val popup: PopupWindow

    val isShowing: Boolean
        get() = popup.isShowing

    init {
        val anchor = builder.anchorView
        val textView = TextView(anchor.context, null, 0, builder.styleRes)
        textView.text = builder.text
        popup = PopupWindow(
            textView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popup.setBackgroundDrawable(ColorDrawable(0))
        popup.isOutsideTouchable = builder.cancelable
        popup.isFocusable = builder.cancelable
        popup.setOnDismissListener { builder.onDismissListener?.onDismiss() }
        textView.setOnClickListener {
            builder.onClickListener?.onClick(this)
            if (builder.dismissOnClick) {
                dismiss()
            }
        }
        // Only Gravity.TOP is handled here, and any other gravity shows the popup below the
        // anchor; the Tooltip library also places it beside the anchor for START and END.
        if (builder.gravity == Gravity.TOP) {
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            popup.showAsDropDown(anchor, 0, -(anchor.height + textView.measuredHeight))
        } else {
            popup.showAsDropDown(anchor)
        }
    }

    fun dismiss() {
        popup.dismiss()
    }

    class Builder(internal val anchorView: View, @StyleRes internal val styleRes: Int) {
        internal var dismissOnClick = false
        internal var cancelable = false
        internal var gravity = Gravity.BOTTOM
        internal var text: CharSequence = ""
        internal var onClickListener: OnClickListener? = null
        internal var onDismissListener: OnDismissListener? = null

        fun setDismissOnClick(dismissOnClick: Boolean): Builder = apply { this.dismissOnClick = dismissOnClick }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setGravity(gravity: Int): Builder = apply { this.gravity = gravity }

        fun setText(text: CharSequence): Builder = apply { this.text = text }

        fun setOnClickListener(listener: OnClickListener): Builder = apply { onClickListener = listener }

        fun setOnDismissListener(listener: OnDismissListener): Builder = apply { onDismissListener = listener }

        fun show(): Tooltip = Tooltip(this)
    }
}
