/*
 * Combines the remote and local bag sources: fetching the current bag also mirrors the outcome
 * into the database, which is what observers of the bag stream see.
 */
package dorsavo.driver.repository.bag

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.bag.Bag
import dorsavo.driver.data.model.bag.BagHistoryItem
import kotlinx.coroutines.flow.Flow

class BagRepository(
    private val localSource: BagLocalSource, private val remoteSource: BagRemoteSource
) {

    suspend fun fetchBagHistory(): Result<List<BagHistoryItem>, ErrorWrapper> {
        return remoteSource.getBagHistory()
    }

    suspend fun fetchCurrentBag(): Result<Bag, ErrorWrapper> {
        val bag = remoteSource.getCurrentBag()

        // A not-found result clears the stored bag so a stale one is not kept; any other error
        // leaves the table as it is.
        if (bag is Err && bag.error is ErrorWrapper.Bag.NotFound) {
            localSource.clearBagTable()
        }

        if (bag is Ok) {
            localSource.saveBag(bag.value)
        }

        return bag
    }

    fun getBagStream(): Flow<Bag?> = localSource.getBagStream()
}
