/*
 * Shows the driver's run history as a vertical list, using a view model shared with the host
 * activity. The list reloads each time the screen resumes or the user pulls to refresh. The view
 * model's state is observed and passed to renderState, which rebuilds the rows, sets the refresh
 * spinner and hands any error to handleError. initViews sets up the list, the refresh listener and
 * the empty view.
 */
package dorsavo.driver.ui.history.events

import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dorsavo.driver.R
import dorsavo.driver.databinding.FragmentRunHistoryBinding
import dorsavo.driver.ext.makeOutlined
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import dorsavo.driver.ui.global.view.EmptyViewHelper
import dorsavo.driver.ui.global.view.divider.Decorator
import dorsavo.driver.ui.global.view.divider.PaddingDrawer
import dorsavo.driver.ui.history.RunHistoryState
import dorsavo.driver.ui.history.RunHistoryViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RunHistoryFragment : BaseFragment(R.layout.fragment_run_history) {

    private val binding by viewBinding(FragmentRunHistoryBinding::bind)
    private val viewModel by sharedViewModel<RunHistoryViewModel>()

    /**
     * The adapter belongs to the fragment instance and outlives each view, which is why
     * onDestroyView clears the RecyclerView's reference to it.
     */
    private val adapter = FastItemAdapter<RunHistoryItemView>()

    override fun initViews() {
        binding.setupList()
        binding.flContent.makeOutlined()
    }

    private fun FragmentRunHistoryBinding.setupList() {
        rvList.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(Decorator.Builder()
                .offset(PaddingDrawer(20))
                .build())
            // The qualifier is needed because inside run a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@RunHistoryFragment.adapter
        }

        swipeRefreshLayout.setOnRefreshListener(::refreshHistory)
        vEmptyList.tvOrderEmptyListTitle.setText(R.string.text_no_history)
        EmptyViewHelper(viewLifecycleOwner, adapter, vEmptyList.clRunEmptyList)
    }

    override fun onDestroyView() {
        binding.rvList.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume means that coming back to this screen always reloads the
        // history.
        viewModel.fetchHistory()
    }

    private fun renderState(state: RunHistoryState) {
        // The last item is flagged so its row hides the connecting path line
        adapter.setNewList(state.historyItems.mapIndexed { index, history ->
            RunHistoryItemView(history, index == state.historyItems.lastIndex)
        })
        // The spinner follows inProgress, so it also stops once the view model reports the fetch
        // is done.
        setRefreshing(state.inProgress)
        handleError(state.error)
    }

    private fun refreshHistory() = viewModel.fetchHistory()

    private fun setRefreshing(inProgress: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = inProgress
    }

    override fun registerObservers() {
        super.registerObservers()

        // Observing with viewLifecycleOwner ends the subscription with the view, so a recreated
        // view does not stack duplicate observers.
        viewModel.state.observe(viewLifecycleOwner, ::renderState)
    }
}
