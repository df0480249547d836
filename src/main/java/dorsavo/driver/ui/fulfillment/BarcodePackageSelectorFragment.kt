/*
 * Shows the packages that arrive in the navigation arguments for one barcode and lets the user
 * pick one. initViews sets up the list, the toolbar back button and the labels, then fills the
 * list from the arguments. Tapping a row sends the chosen item back as a fragment result and pops
 * this screen. setupRecyclerView runs first, so the shared adapter is attached and has its click
 * handler before showPackages fills it.
 */
package dorsavo.driver.ui.fulfillment

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dorsavo.driver.R
import dorsavo.driver.databinding.FragmentBarcodePackageControlBinding
import dorsavo.driver.ext.makeOutlined
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.fulfillment.adapter.BarcodePackageItemView
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.DividerDrawer
import dorsavo.driver.ui.global.view.divider.Gap

class BarcodePackageSelectorFragment :
    BaseFragment(R.layout.fragment_barcode_package_control) {

    companion object {
        /**
         * The calling screen must listen on this key, and the result bundle holds the picked item
         * under ARG_SELECTED_PACKAGE.
         */
        const val KEY_BARCODE_PACKAGE = "barcode_package_control"
        const val ARG_SELECTED_PACKAGE = "barcode_package"
    }

    private val binding by viewBinding(FragmentBarcodePackageControlBinding::bind)
    private val args by navArgs<BarcodePackageSelectorFragmentArgs>()
    private val adapter = FastItemAdapter<BarcodePackageItemView>()

    override fun initViews() {
        setupRecyclerView()

        binding.content.makeOutlined()

        with(binding.toolbar) {
            initLeftButton(R.drawable.ic_back_arrow_icon) {
                findNavController().navigateUp()
            }
            setTitle(R.string.title_packages)
        }

        showPackages()
    }

    private fun showPackages() {
        // Only the first package's product name is shown; with an empty package array the label is
        // blank.
        binding.tvItemName.text = args.packages.firstOrNull()?.productName ?: ""
        binding.tvBarcode.text = getString(R.string.format_packages_with_barcode, args.barcode)
        adapter.setNewList(args.packages.map { BarcodePackageItemView(it) })
    }

    private fun setupRecyclerView() = with(binding.rvPackageItems) {
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(
            Decorator.Builder()
                .underlay(DividerDrawer(requireContext(), Gap()))
                .build()
        )
        // The this@ qualifier is needed because inside with(rv) a bare adapter names the
        // RecyclerView's own property.
        adapter = this@BarcodePackageSelectorFragment.adapter
        // The result is set before navigateUp, so the screen below receives it once it is started
        // again.
        this@BarcodePackageSelectorFragment.adapter.onClickListener = { _, _, item, _ ->
            val result = Bundle().apply {
                putParcelable(ARG_SELECTED_PACKAGE, item.item)
            }
            setFragmentResult(KEY_BARCODE_PACKAGE, result)

            findNavController().navigateUp()
        }
    }
}
