/*
 * Image view that shows a filled or an empty dot according to isFilled and always measures itself
 * as a 40dp square.
 */
package dorsavo.driver.ui.global.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatImageView

import dorsavo.driver.R

class DotView(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var isFilled: Boolean = false
        set(value) {
            field = value
            updateImage()
        }

    init {
        updateImage()
    }

    private fun updateImage() {
        setImageResource(
            if (isFilled) R.drawable.filled_dot
            else R.drawable.empty_dot
        )
    }

    /**
     * The parent's measure specs are overridden; at a display density of 2.0, for example, the dot
     * becomes 80 by 80 pixels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics
        ).toInt()
        setMeasuredDimension(size, size)
    }
}
