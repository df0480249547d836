/*
 * Prepares package-control state for one order item and submits the selected quantities. The given
 * packages are wrapped with the quantities already fulfilled from them added back. Fulfilled items
 * whose package id is absent become extra, fully selected packages, and the whole list is then
 * sorted. addQty feeds AddQty actions into the store, and fulfillOrderItem sends the positive
 * selections to the repository, ending in Success or Failure.
 */
package dorsavo.driver.ui.pcq

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import dorsavo.driver.data.model.fulfillment.FulfillmentItem
import dorsavo.driver.data.model.fulfillment.Package
import dorsavo.driver.data.model.fulfillment.PackageWrapper
import dorsavo.driver.data.model.order.OrderItem
import dorsavo.driver.repository.fulfillment.FulfillmentRepository
import dorsavo.driver.utils.ReducerStore
import kotlinx.coroutines.launch

class PackageControlViewModel(
    packages: List<Package>,
    private val orderItem: OrderItem,
    private val fulfillmentRepository: FulfillmentRepository
) : ViewModel() {

    /**
     * The initial count is the total quantity of existing fulfilled items, matching the selectedQty
     * spread across the wrapped packages.
     */
    val state = ReducerStore(
        ::packageControlReducer,
        PackageControlState(
            packages = wrapPackages(packages),
            fulfillmentOrderItem = orderItem,
            fulfilledItemsCount = orderItem.fulfilledItems.sumOf { it.quantity.toInt() }
        )
    )

    // Builds packages for fulfilled items whose package is not among the given packages,
    // merging items that map to the same package.
    private fun buildMissingPackages(
        packages: List<Package>,
        fulfilledItems: List<FulfillmentItem>
    ): List<Package> {
        // Unknown items are those whose packageId matches no given package id; matching here is by
        // id, while wrapPackages matches by uid.
        val fulfillmentPackages = mutableListOf<Package>()
        val actualPackages = packages.associateBy { it.id }
        val unknownPackages = fulfilledItems.filter { actualPackages[it.packageId] == null }

        unknownPackages.forEach { fulfilledItem ->
            val fulfilledPackage = fulfilledItem.let {
                fulfillmentItemToPackage(it)
            }
            // contains and indexOf rely on Package equality. On a match, the stored package gets
            // availableQty and max both set to the summed availableQty and is moved to the end of
            // the list. For example, quantities 2 and 3 give 5.
            if (fulfillmentPackages.contains(fulfilledPackage)) {
                val index = fulfillmentPackages.indexOf(fulfilledPackage)
                val existingPackage =
                    fulfillmentPackages[index].copy(
                        availableQty = fulfillmentPackages[index].availableQty + fulfilledPackage.availableQty,
                        max = fulfillmentPackages[index].availableQty + fulfilledPackage.availableQty
                    )
                fulfillmentPackages.removeAt(index)
                fulfillmentPackages.add(existingPackage)
            } else {
                fulfillmentPackages.add(fulfilledPackage)
            }
        }
        return fulfillmentPackages
    }

    private fun fulfillmentItemToPackage(fulfilledItem: FulfillmentItem): Package {
        // A null uid becomes an empty string; availableQty and max both take the item quantity
        // converted with toInt.
        return Package(
            id = fulfilledItem.packageId,
            uid = fulfilledItem.uid ?: "",
            vendorName = fulfilledItem.vendorName,
            date = fulfilledItem.date,
            availableQty = fulfilledItem.quantity.toInt(),
            max = fulfilledItem.quantity.toInt(),
            bestBy = fulfilledItem.bestBy
        )
    }

    private fun wrapPackages(packages: List<Package>): List<PackageWrapper> {
        val wrappedPackages = packages.map {
            // Fulfilled quantity is matched by uid, added back to availableQty and max, and also
            // preselected. A package with availableQty 4 and fulfilled items of 1 and 2 becomes
            // availableQty 7 with selectedQty 3.
            val fulfilled = orderItem.fulfilledItems.filter { fulfilledItem -> fulfilledItem.uid == it.uid }.sumOf { fulfilledItem -> fulfilledItem.quantity.toInt() }
            val pkg = it.copy(availableQty = it.availableQty + fulfilled, max = it.max + fulfilled)
            PackageWrapper(
                pack = pkg,
                selectedQty = fulfilled
            )
        }.toMutableList()
        // Packages rebuilt from fulfilled items have all their quantity already fulfilled, so
        // selectedQty equals availableQty.
        buildMissingPackages(packages, orderItem.fulfilledItems).onEach {
            wrappedPackages.add(
                PackageWrapper(
                    pack = it,
                    selectedQty = it.availableQty
                )
            )
        }
        // Sorting happens after the missing packages are added, so AddQty positions refer to this
        // sorted order.
        return wrappedPackages.sortedWith(PackageComparatorFactory.createComparator())

    }

    fun addQty(position: Int, qty: Int) {
        state.reduce(PackageControlAction.AddQty(position, qty))
    }

    fun fulfillOrderItem() {
        viewModelScope.launch {
            // Progress is set before the request; Failure clears it, but Success leaves inProgress
            // unchanged.
            state.reduce(PackageControlAction.Progress(true))
            // Each pair is package id to selected quantity, for example 12 to 3; packages with
            // zero or negative selection are dropped.
            val fulfillmentBody: List<Pair<Int, Int>> = state.value.packages.filter { it.selectedQty>0 }.map {
                it.pack.id to it.selectedQty
            }
            // With no suitable packages, progress is cleared and no request is made.
            if(fulfillmentBody.isEmpty()) {
                state.reduce(PackageControlAction.Progress(false))
                return@launch
            }
            when (
                val result = fulfillmentRepository.fulfillOrderItemUnderPcq(
                    orderItemId = orderItem.externalOrderItemId,
                    packages = fulfillmentBody
                )
            ) {
                is Ok -> state.reduce(PackageControlAction.Success(result.value))
                is Err -> state.reduce(PackageControlAction.Failure(result.error))
            }
        }
    }

}
