/*
 * A pure reducer that builds the next RegisterPinState from the old one and an action by copying,
 * so any field the action does not name keeps its value.
 */
@file:JvmName("RegisterPinStateKt")

package dorsavo.driver.ui.activation

import dorsavo.driver.utils.Event

/**
 * The when is an expression over a sealed type, so adding a new action fails to compile until it
 * gets a branch here. Once Progress(true) sets progress, only LoginSuccess, Failure, Clockin or
 * Progress(false) clear it.
 */
fun registerPinStateReducer(old: RegisterPinState, action: RegisterPinStateAction): RegisterPinState =
    when (action) {
        is RegisterPinStateAction.PasswordChanged -> old.copy(password = action.password)
        is RegisterPinStateAction.RegisterReceived -> old.copy(register = action.register)
        is RegisterPinStateAction.LoginSuccess -> old.copy(
            currentRun = action.run, isOnDemandOffice = action.isOnDemandOffice,
            onLoginSuccess = Event(Unit), password = "", inProgress = false
        )
        is RegisterPinStateAction.TrialWarning -> old.copy(
            trialEvent = Event(action.daysLeft)
        )
        is RegisterPinStateAction.Failure -> old.copy(password = "", inProgress = false, error = Event(action.error))
        is RegisterPinStateAction.Progress -> old.copy(inProgress = action.progress)
        is RegisterPinStateAction.Clockin -> old.copy(
            clockinEvent = Event(action.message), inProgress = false
        )
    }
