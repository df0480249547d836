// Stand-in for the segmented control library (dorsavo.thirdparty.segmentedbutton, not served): a row of buttons of which one is selected.
package dorsavo.thirdparty.segmentedbutton

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class SegmentedControlGroup(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var callback: ((Int) -> Unit)? = null

    var selectedIndex = -1
        private set

    init {
        orientation = HORIZONTAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (selectedIndex < 0) setSelectedIndex(0, false)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child is SegmentedControlButton) child.setOnClickListener {
            val index = buttons().indexOf(child)
            if (index != selectedIndex) {
                setSelectedIndex(index)
                callback?.invoke(index)
            }
        }
    }

    /** Marks the option at [index] as selected; with [shouldAnimate] it fades in. */
    fun setSelectedIndex(index: Int, shouldAnimate: Boolean = true) {
        buttons().forEachIndexed { i, button ->
            val selected = i == index
            button.isSelected = selected
            button.setBackgroundColor(if (selected) Color.DKGRAY else Color.TRANSPARENT)
            button.setTextColor(if (selected) Color.WHITE else Color.DKGRAY)
            if (selected && shouldAnimate && i != selectedIndex) {
                button.alpha = 0.5f
                button.animate().alpha(1f)
            }
        }
        selectedIndex = index
    }

    /** [callback] gets the index of an option the user taps. */
    fun setOnSelectedOptionChangeCallback(callback: (Int) -> Unit) {
        this.callback = callback
    }

    private fun buttons() = (0 until childCount).map { getChildAt(it) }
        .filterIsInstance<SegmentedControlButton>()
}
