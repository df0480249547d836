package dorsavo.driver.ui.checkout.view

/**
 * Receives SignatureView events: stroke start, each drawn point, and clearing.
 */
interface OnSignedListener {
    fun onStartSigning()
    fun onSigned()
    fun onClear()
}
