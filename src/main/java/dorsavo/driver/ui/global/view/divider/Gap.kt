package dorsavo.driver.ui.global.view.divider

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import dorsavo.driver.R

/**
 * A divider's colour and its inset from the start of the row; 0 means no inset.
 */
class Gap(
    @ColorRes val colorRes: Int = R.color.divider_light,
    @DimenRes val startRes: Int = 0,
)
