/*
 * Builds the NavDirections objects for navigation actions that leave the login screen. Actions
 * local to this screen wrap their ids in ActionOnlyNavDirections, and global ones are delegated to
 * MainDirections. Only the forgot-password action carries an argument, which
 * ForgotPasswordDirections builds.
 */
package dorsavo.driver.ui.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dorsavo.driver.MainDirections
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ui.menu.Screen

class LoginFragmentDirections {

    companion object {

        /**
         * Returns a ForgotPasswordDirections, so the email travels with the action as a Bundle
         * argument.
         */
        fun actionLoginFragmentToForgotPasswordFragment(
            email: String = "\"\""
        ): NavDirections = ForgotPasswordDirections(email)


        /**
         * Argument-free actions need only their id, which ActionOnlyNavDirections supplies with
         * empty arguments.
         */
        fun actionLoginFragmentToActivateRegisterFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_activateRegisterFragment)

        /**
         * Global actions are not redefined here; each forwards to the matching MainDirections
         * factory with the same parameters.
         */
        fun actionGlobalLoginFragment(): NavDirections = MainDirections.actionGlobalLoginFragment()

        fun actionGlobalPrinterListFragment(): NavDirections = MainDirections.actionGlobalPrinterListFragment()

        fun actionLoginFragmentToRegisterPinFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_registerPinFragment)

        fun actionLoginFragmentToDevModeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_devModeFragment)

        fun actionGlobalOrderDetailsFragment(externalOrderId: Int, order: Order? = null): NavDirections = MainDirections.actionGlobalOrderDetailsFragment(externalOrderId, order)

        fun actionGlobalMenuFragment(previousScreen: Screen): NavDirections = MainDirections.actionGlobalMenuFragment(previousScreen)

        fun actionGlobalAccessLocationFragment(): NavDirections = MainDirections.actionGlobalAccessLocationFragment()

        fun actionGlobalGpsFragment(): NavDirections = MainDirections.actionGlobalGpsFragment()

        fun actionGlobalPendingOrdersFragment(): NavDirections = MainDirections.actionGlobalPendingOrdersFragment()

        fun actionGlobalRegisterPinFragment(): NavDirections = MainDirections.actionGlobalRegisterPinFragment()

        fun actionGlobalSettingsFragment(): NavDirections = MainDirections.actionGlobalSettingsFragment()

        fun actionGlobalBagFragment(): NavDirections = MainDirections.actionGlobalBagFragment()

        fun actionGlobalPromoFragment(): NavDirections = MainDirections.actionGlobalPromoFragment()

        fun actionGlobalShiftFragment(): NavDirections = MainDirections.actionGlobalShiftFragment()

        fun actionGlobalRunFragment(): NavDirections = MainDirections.actionGlobalRunFragment()

        fun actionGlobalHubPendingOrdersListFragment(): NavDirections = MainDirections.actionGlobalHubPendingOrdersListFragment()
    }

    /**
     * Carries the email for the forgot-password action; equality and hash depend only on email, so
     * two instances with the same email compare equal.
     */
    class ForgotPasswordDirections(
        val email: String = "\"\""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_loginFragment_to_forgotPasswordFragment

            /**
             * Builds a fresh Bundle on each call, storing the email under the key "email".
             */
            override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }

        /**
         * Identity short-circuits to true, any other type is unequal, and otherwise the emails
         * decide.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ForgotPasswordDirections) {
                return false
            }
            return email == other.email
        }

        override fun hashCode(): Int = email.hashCode()

        /**
         * Prints the action name with the email value rather than the class name.
         */
        override fun toString(): String = "ActionLoginFragmentToForgotPasswordFragment(email=$email)"
    }
}
