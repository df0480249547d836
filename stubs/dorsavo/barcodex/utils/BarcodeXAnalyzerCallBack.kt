// Stand-in for the maker's camera scanner library (dorsavo.barcodex, not served): the detection callback.
package dorsavo.barcodex.utils

import com.google.mlkit.vision.barcode.common.Barcode

interface BarcodeXAnalyzerCallBack {
    fun onDetected(barcodes: List<Barcode>)

    fun onFailed(exception: Exception)
}
