/*
 * Drives the main screen's launch routing and session teardown through a reducer store of
 * MainActivityState. On construction it starts two coroutines in viewModelScope. The first runs
 * the company, register and current-run checks in sequence and turns the outcome into a
 * SetLaunchResult or Failure action. The second mirrors each distinct register emission into the
 * state. Every state change goes through state.reduce, and lock and session work is handed to
 * LockManager and SessionManager.
 */
package dorsavo.driver.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess

import dorsavo.driver.data.exception.ErrorCode
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.LaunchResult
import dorsavo.driver.manager.LockManager
import dorsavo.driver.manager.SessionManager
import dorsavo.driver.repository.global.GlobalRepository
import dorsavo.driver.repository.register.RegisterRepository
import dorsavo.driver.repository.run.RunRepository
import dorsavo.driver.storage.OnDemandConfigProvider
import dorsavo.driver.utils.ReducerStore

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class MainViewModel(
    private val registerRepository: RegisterRepository,
    private val lockManager: LockManager,
    private val sessionManager: SessionManager,
    private val globalRepository: GlobalRepository,
    private val runRepository: RunRepository,
    private val onDemandConfigProvider: OnDemandConfigProvider
) : ViewModel() {

    private val state = ReducerStore(::mainActivityStateReducer, MainActivityState())
    var launchResult: LaunchResult? = null

    init {
        loadLaunchState()
        observeRegisterChanges()
    }

    fun getState(): ReducerStore<MainActivityState, MainActivityAction> = state

    fun appClosed() {
        lockManager.resetTimeoutIfNotLocked()
    }

    fun loadLaunchState() {
        viewModelScope.launch {
            // onDemandOffice is read once up front; the other flags keep LaunchResult's defaults
            // unless set below.
            val launchState = LaunchResult(
                onDemandOffice = onDemandConfigProvider.isOnDemandOffice()
            )

            // andThen stops at the first failure, so the error shows how far launch got; a missing
            // register yields Register.NotFound and the run is never fetched.
            globalRepository
                .isCompanyExists()
                .andThen { registerRepository.isRegisterExists() }
                .andThen { runRepository.fetchCurrentRun() }
                .onSuccess {
                    launchState.sessionExists = true
                    launchState.sessionAssigned = true
                    launchState.hasPendingRun = true
                    launchState.shiftOpen = true
                    state.reduce(MainActivityAction.SetLaunchResult(launchState))
                }
                .onFailure { e ->
                    when (e) {
                        is ErrorWrapper.Register.NotFound,
                        ErrorWrapper.Company.NotFound -> {
                            // A missing company or register is a routing outcome rather than an
                            // error, with only onDemandOffice set.
                            state.reduce(MainActivityAction.SetLaunchResult(launchState))
                        }
                        is ErrorWrapper.ServerError -> {
                            // Other server codes match no branch here, so flags stay at their
                            // defaults but the result is still routed below.
                            when (e.code) {
                                ErrorCode.SESSION_NOT_FOUND, ErrorCode.USER_NOT_SIGNED_IN -> {
                                    launchState.sessionExists = true
                                }
                                ErrorCode.SHIFT_CLOSED -> {
                                    launchState.sessionExists = true
                                    launchState.sessionAssigned = true
                                    launchState.shiftOpen = false
                                }
                                // Open shift without a run matches full success except that
                                // hasPendingRun is left unset.
                                ErrorCode.RUN_NOT_FOUND -> {
                                    launchState.sessionExists = true
                                    launchState.sessionAssigned = true
                                    launchState.shiftOpen = true
                                }
                            }

                            state.reduce(MainActivityAction.SetLaunchResult(launchState))
                        }
                        else -> {
                            // Any other error becomes a Failure action, which also clears
                            // inProgress in the reducer.
                            state.reduce(MainActivityAction.Failure(e))
                        }
                    }
                }
        }
    }

    fun observeRegisterChanges() {
        viewModelScope.launch {
            // distinctUntilChanged drops repeats of an equal register, so SetRegister is reduced
            // only when the value changes.
            registerRepository
                .registerStream
                .distinctUntilChanged()
                .collect { register -> state.reduce(MainActivityAction.SetRegister(register)) }
        }
    }

    fun needLock(): Boolean = lockManager.needLock()

    fun terminateSession() {
        viewModelScope.launch {
            // The session is cleared before TerminateSession is reduced, so observers react only
            // after clearSession returns.
            sessionManager.clearSession()
            state.reduce(MainActivityAction.TerminateSession)
        }
    }
}
