/*
 * Pure reducer: each action copies the old MenuState and keeps every field that the action does
 * not set.
 */
@file:JvmName("MenuStateKt")

package dorsavo.driver.ui.menu

import dorsavo.driver.utils.Event

fun menuStateReducer(old: MenuState, action: MenuStateAction): MenuState {
    // The when is exhaustive over the sealed actions, so any new action needs a branch here.
    return when (action) {
        is MenuStateAction.SetMenu -> old.copy(menu = action.menu, inProgress = false)
        is MenuStateAction.LockSuccess -> old.copy(lockEvent = Event(Unit), inProgress = false)
        is MenuStateAction.Progress -> old.copy(inProgress = action.progress)
        is MenuStateAction.Failure -> old.copy(error = Event(action.e), inProgress = false)
    }
}
