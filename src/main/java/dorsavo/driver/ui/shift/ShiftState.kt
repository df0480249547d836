/*
 * Holds the shift screen's view state as one immutable value. Fields wrapped in Event carry
 * one-off signals such as lock, error or a chosen more-action. Plain booleans like inProgress and
 * printProgress describe ongoing status.
 */
package dorsavo.driver.ui.shift

import dorsavo.driver.data.exception.ErrorWrapper
import dorsavo.driver.data.model.session.Register
import dorsavo.driver.data.model.session.User
import dorsavo.driver.data.model.session.Vehicle
import dorsavo.driver.ui.shift.adapter.ShiftItemView
import dorsavo.driver.utils.Event
import dorsavo.driver.utils.State

/**
 * Every field has a default, so an empty state needs no arguments.
 */
data class ShiftState(
    val register: Register? = null,
    val xReportEnabled: Boolean = false,
    val isEnabledMetrcDeliverySales : Boolean = false,
    val user: User? = null,
    val infoList: List<ShiftItemView> = emptyList(),
    val lockEvent: Event<Unit>? = null,
    val vehicles: List<Vehicle> = emptyList(),
    val currentVehicle: Vehicle? = null,
    val eventMoreAction: Event<ShiftMoreActionType>? = null,
    val statusChanged: Event<Unit>? = null,
    val error: Event<ErrorWrapper>? = null,
    val inProgress: Boolean = false,
    val printProgress: Boolean = false
) : State
