/*
 * Drives a register activation screen through three separate reducer stores. One store holds
 * whether couriers can be created, one holds the registers offered for reactivation, and one
 * handles assigning a new register to an office. Each operation first reduces a Progress action
 * synchronously, then launches a coroutine in viewModelScope that calls the repository and reduces
 * either a success action or a Failure carrying the error. Office loading, office selection and
 * activation all share the assign store, so activation reads whatever office selectOffice last
 * stored there.
 */
package dorsavo.driver.ui.activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.activation.OfficeList
import dorsavo.driver.manager.DeviceTokenManager
import dorsavo.driver.repository.register.RegisterRepository
import dorsavo.driver.ui.activation.adapter.AssignItemView
import dorsavo.driver.ui.activation.adapter.ReassignItemView
import dorsavo.driver.utils.ReducerStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivateRegisterViewModel(
    private val repository: RegisterRepository
) : ViewModel() {

    private val _activateState = ReducerStore<ActivateRegisterState, ActivateRegisterAction>(
        ::activateRegisterReducer,
        ActivateRegisterState()
    )
    val activateState get() = _activateState

    private val _reassignState = ReducerStore<ReassignState, ReassignStateAction>(
        ::reassignStateReducer,
        ReassignState()
    )
    val reassignState get() = _reassignState

    private val _assignState = ReducerStore<AssignRegisterState, AssignRegisterAction>(
        ::assignRegisterReducer,
        AssignRegisterState()
    )
    val assignState get() = _assignState

    /**
     * The three loads start together in separate coroutines, so their results can reach the stores
     * in any order.
     */
    init {
        loadCanCreateCourier()
        fetchRegistersList()
        loadOfficeList()
    }

    fun activateRegister(name: String) {
        _assignState.reduce(AssignRegisterAction.Progress(true))
        viewModelScope.launch {
            val office = _assignState.value.selectedOffice
            val validate = validateActivation(name, office)
            // A validation error goes through the same Failure action as a network error, and no
            // device token is requested in that case.
            if (validate is Err) {
                _assignState.reduce(AssignRegisterAction.Failure(validate.error))
                return@launch
            }

            when (val token = DeviceTokenManager.getToken()) {
                is Ok -> {
                    val result = repository.activateRegister(
                        token.value,
                        office!!.id,
                        name
                    )

                    when (result) {
                        is Ok -> _assignState.reduce(AssignRegisterAction.RegisterAssigned)
                        is Err -> _assignState.reduce(AssignRegisterAction.Failure(result.error))
                    }
                }
                is Err -> {
                    _assignState.reduce(AssignRegisterAction.Failure(token.error))
                }
            }
        }
    }

    fun loadCanCreateCourier() {
        _activateState.reduce(ActivateRegisterAction.Progress(true))
        viewModelScope.launch {
            when (val result = repository.canCreateCourier()) {
                is Ok -> _activateState.reduce(ActivateRegisterAction.Success(result.value.toInt()))
                is Err -> _activateState.reduce(ActivateRegisterAction.Failure(result.error))
            }
        }
    }

    fun loadOfficeList() {
        _assignState.reduce(AssignRegisterAction.Progress(true))
        viewModelScope.launch {
            // Mapping offices to item views runs on Dispatchers.Default. The Err branch passes the
            // original result through unchanged, so the outer when still sees the repository
            // error.
            val itemsResult = withContext(Dispatchers.Default) {
                when (val result = repository.getOfficesList()) {
                    is Ok -> Ok(result.value.map { AssignItemView(it) })
                    is Err -> result
                }
            }

            when (itemsResult) {
                is Ok -> _assignState.reduce(AssignRegisterAction.OfficeListReceived(itemsResult.value))
                is Err -> _assignState.reduce(AssignRegisterAction.Failure(itemsResult.error))
            }
        }
    }

    fun fetchRegistersList() {
        _reassignState.reduce(ReassignStateAction.Progress(true))
        viewModelScope.launch {
            // This mapping has no withContext, so unlike the office list it runs on the dispatcher
            // the coroutine was launched on.
            val itemsResult = when (val result = repository.getRegistersForReactivate()) {
                is Ok -> Ok(result.value.map { ReassignItemView(it) })
                is Err -> result
            }

            when (itemsResult) {
                is Ok -> _reassignState.reduce(ReassignStateAction.RegisterList(itemsResult.value))
                is Err -> _reassignState.reduce(ReassignStateAction.Failure(itemsResult.error))
            }
        }
    }

    fun validateActivation(
        name: String,
        offices: OfficeList?
    ): Result<Boolean, ErrorWrapper.Register> {
        // The checks run in order, so a name of "" with a null office yields NameIsEmpty rather
        // than OfficeNotSelected. A name made only of spaces passes, because isEmpty does not
        // trim.
        return when {
            name.isEmpty() -> Err(ErrorWrapper.Register.Activation.NameIsEmpty)
            offices == null -> Err(ErrorWrapper.Register.Activation.OfficeNotSelected)
            else -> Ok(true)
        }
    }

    fun reactivateRegister(registerId: Int) {
        _reassignState.reduce(ReassignStateAction.Progress(true))
        viewModelScope.launch {
            // If no token is available, the repository is never called and the token's error is
            // reported on the reassign store.
            when (val token = DeviceTokenManager.getToken()) {
                is Ok -> {
                    val result = repository.reactivateRegister(token.value, registerId)
                    when (result) {
                        is Ok -> _reassignState.reduce(ReassignStateAction.Reassigned)
                        is Err -> _reassignState.reduce(ReassignStateAction.Failure(result.error))
                    }
                }
                is Err -> {
                    _reassignState.reduce(ReassignStateAction.Failure(token.error))
                }
            }
        }
    }

    fun selectOffice(office: OfficeList) {
        // Runs synchronously with no Progress step, and it only changes the selection that
        // activateRegister later reads.
        _assignState.reduce(AssignRegisterAction.OfficeSelected(office))
    }
}
