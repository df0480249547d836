/*
 * Selects which card content and count handling ActivationView applies.
 */
package dorsavo.driver.ui.activation.view

enum class ActivationType {
    ASSIGN,
    REASSIGN;
}
