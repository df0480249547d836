/*
 * SwipeRefreshLayout whose refresh spinner cycles through the app's dark blue and frog green
 * colours, set once at construction.
 */
package dorsavo.driver.ui.global.view

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import dorsavo.driver.R

class SwipeRefresh(context: Context, attributeSet: AttributeSet?) : SwipeRefreshLayout(context, attributeSet) {
    init {
        setColorSchemeColors(
            ContextCompat.getColor(context, R.color.dark_blue),
            ContextCompat.getColor(context, R.color.frog_green)
        )
    }
}
