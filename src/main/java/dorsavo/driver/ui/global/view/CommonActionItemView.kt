/*
 * Base for FastAdapter rows that show an action. Subclasses supply a title string and may supply
 * an icon. bindView draws both, together with a progress indicator driven by inProgress, which
 * takes effect only on the next bind.
 */
package dorsavo.driver.ui.global.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible

import com.mikepenz.fastadapter.binding.AbstractBindingItem

import dorsavo.driver.databinding.RowCommonActionBinding

abstract class CommonActionItemView<T>(
    val action: T,
    var inProgress: Boolean = false
) : AbstractBindingItem<RowCommonActionBinding>() {

    @get:DrawableRes
    open val icon: Int?
        get() = null

    @get:StringRes
    abstract val title: Int

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): RowCommonActionBinding = RowCommonActionBinding.inflate(inflater, parent, false)

    override fun bindView(
        binding: RowCommonActionBinding, payloads: List<Any>
    ) = with(binding) {
        // The open getter is read once, so the null check and the drawable load use the same
        // value.
        val icon = icon
        tvTitle.setText(title)
        icon?.let {
            ivIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    ivIcon.context, it
                )
            )
        }
        // A missing icon removes its slot entirely, while the progress bar is only made invisible,
        // so it keeps its space when toggled.
        ivIcon.isGone = icon == null
        pbProgress.isInvisible = !inProgress
    }
}
