// Stand-in for the segmented control library (dorsavo.thirdparty.segmentedbutton, not served): one option of a SegmentedControlGroup.
package dorsavo.thirdparty.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class SegmentedControlButton(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        isClickable = true
        (8 * resources.displayMetrics.density).toInt().let { setPadding(2 * it, it / 2, 2 * it, it / 2) }
    }
}
