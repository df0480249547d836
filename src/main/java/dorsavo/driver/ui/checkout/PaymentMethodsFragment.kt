/*
 * Shows the payment methods passed in the fragment arguments as a selectable list in a bottom
 * sheet. The caller must put an ArrayList of PaymentMethod under ARG_AVAILABLE_PAYMENT_METHODS.
 * Tapping a row sends a copy of that method as a fragment result under REQUEST_KEY, keyed by
 * RESULT_PAYMENT_METHOD, and then closes the sheet.
 */
package dorsavo.driver.ui.checkout

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dorsavo.driver.R
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.databinding.BottomSheetCheckoutBinding
import dorsavo.driver.ui.base.BaseBottomSheetDialogFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.checkout.adapter.PaymentMethodSelectorItemView
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.DividerDrawer
import dorsavo.driver.ui.global.view.divider.Gap

class PaymentMethodsFragment : BaseBottomSheetDialogFragment(R.layout.bottom_sheet_checkout) {

    private val binding: BottomSheetCheckoutBinding by viewBinding(BottomSheetCheckoutBinding::bind)
    private val adapter = FastItemAdapter<PaymentMethodSelectorItemView>()

    override fun initViews() = with(binding) {
        rvPaymentMethods.layoutManager = LinearLayoutManager(rvPaymentMethods.context)
        rvPaymentMethods.addItemDecoration(
            Decorator.Builder()
                .underlay(DividerDrawer(requireContext(), Gap(startRes = R.dimen.default_divider_side_inset)))
                .build()
        )
        rvPaymentMethods.adapter = adapter
        // This only throws when a Bundle exists but lacks the key; with null arguments the
        // comparison is null, not false, so execution continues and the arguments!! below throws
        // instead.
        if (arguments?.containsKey(ARG_AVAILABLE_PAYMENT_METHODS) == false) {
            throw IllegalArgumentException(
                "Fragment ${this@PaymentMethodsFragment::class.simpleName} required argument with key: " +
                        "$ARG_AVAILABLE_PAYMENT_METHODS. Please use withArgs function to add parameters to fragment instance."
            )
        }
        @Suppress("UNCHECKED_CAST")
        val paymentMethods: ArrayList<PaymentMethod> by lazy(LazyThreadSafetyMode.NONE) {
            // The unchecked cast assumes the stored value is an ArrayList of PaymentMethod; any
            // other stored type fails here with a ClassCastException.
            arguments!!.get(ARG_AVAILABLE_PAYMENT_METHODS) as ArrayList<PaymentMethod>
        }
        adapter.setNewList(paymentMethods.map { PaymentMethodSelectorItemView(it) })
        adapter.onClickListener = { _, _, item, _ ->
            setFragmentResult(REQUEST_KEY, Bundle().apply {
                // The copy is what the listener receives, not the instance held by the list item,
                // and putParcelable requires PaymentMethod to be Parcelable.
                putParcelable(RESULT_PAYMENT_METHOD, item.paymentMethod.copy())
            })
            dismiss()
            false
        }
    }

    companion object {
        const val REQUEST_KEY = "payment_method_selector"
        const val RESULT_PAYMENT_METHOD = "payment_method"
        const val ARG_AVAILABLE_PAYMENT_METHODS = "available_payment_methods"
    }
}
