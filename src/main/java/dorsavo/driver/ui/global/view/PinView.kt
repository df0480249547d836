/*
 * Row of four dots separated by fixed-width spacer views. Setting currentLength fills that many
 * dots from the left, and clear empties them all.
 */
package dorsavo.driver.ui.global.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import dorsavo.driver.R

class PinView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val dotCount: Int = 4

    var currentLength: Int = 0
        set(value) {
            field = value
            updateDots()
        }

    init {
        for (i in 1..dotCount) {
            val dot = DotView(context)
            addView(dot)
            if (i != dotCount) {
                val gap = View(context).apply {
                    layoutParams = LayoutParams(
                        this@PinView.resources.getDimensionPixelSize(R.dimen.default_content_padding),
                        this@PinView.height
                    )
                }
                addView(gap)
            }
        }
    }

    private fun updateDots() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is DotView) {
                // Children alternate dot and gap, so dots sit at indices 0, 2, 4 and 6; with
                // currentLength 3 the bound is 6, which fills the first three dots and leaves the
                // last one empty.
                child.isFilled = i < currentLength * 2  // multiplied by 2 because gap between dots
            }
        }
    }

    fun clear() {
        currentLength = 0
    }
}
