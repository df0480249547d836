/*
 * A bottom sheet that shows an icon and an info text for one ProductType, read from the fragment
 * arguments under ARG_PRODUCT_TYPE. initViews picks the drawable and the string by type, and the
 * product type is read lazily the first time it is used.
 */
package dorsavo.driver.ui.order.view

import dorsavo.driver.R
import dorsavo.driver.databinding.BottomSheetProductInfoBinding
import dorsavo.driver.ext.makeOutlined
import dorsavo.driver.ui.base.BaseBottomSheetDialogFragment
import dorsavo.driver.ui.base.viewBinding
import kotlin.LazyThreadSafetyMode

class ProductInfoFragment :
    BaseBottomSheetDialogFragment(R.layout.bottom_sheet_product_info) {
    private val binding by viewBinding(BottomSheetProductInfoBinding::bind)

    init {
        // Fail early when arguments are set but the product type is missing
        val args = arguments
        if (args != null && !args.containsKey(ARG_PRODUCT_TYPE)) {
            throw IllegalArgumentException(
                "Fragment ${this::class.simpleName} required argument with key: $ARG_PRODUCT_TYPE. Please use withArgs function to add parameters to fragment instance."
            )
        }
    }

    /**
     * Read once, without locking. It throws if arguments are absent, and the cast fails if the
     * stored value is not a ProductType.
     */
    private val productType by lazy(LazyThreadSafetyMode.NONE) {
        arguments!!.get(ARG_PRODUCT_TYPE) as ProductType
    }

    override fun initViews() = with(binding) {
        bsMoreSelector.makeOutlined()

        // Exhaustive over ProductType, so each new constant needs its own branch here.
        when (productType) {
            ProductType.MMJ -> {
                ivIcon.setImageResource(R.drawable.ic_mmj_icon_non_metrc)
                tvText.text = getText(R.string.text_product_mmj_info)
            }

            ProductType.MMJ_METRC -> {
                ivIcon.setImageResource(R.drawable.ic_mmj_icon_metrc)
                tvText.text = getText(R.string.text_product_mmj_metrc_info)
            }

            ProductType.MMJ_PCQ -> {
                ivIcon.setImageResource(R.drawable.ic_mmj_icon_pcq)
                tvText.text = getText(R.string.text_product_mmj_pcq_info)
            }

        }
    }

    companion object {
        /**
         * The key under which callers must store the ProductType argument.
         */
        const val ARG_PRODUCT_TYPE: String = "product_type"
    }
}
