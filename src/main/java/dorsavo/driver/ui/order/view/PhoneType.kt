/*
 * Selects which order phone PhoneDetailsView shows: delivery or patient.
 */
package dorsavo.driver.ui.order.view

enum class PhoneType {
    DELIVERY, PATIENT
}
