// Stand-in for the maker's camera scanner view (dorsavo.barcodex, not served): no camera here, a run or test feeds the scanned codes through feed().
package dorsavo.barcodex

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import dorsavo.barcodex.utils.BarcodeXAnalyzerCallBack

class BarcodeX(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var owner: LifecycleOwner? = null
    private var callBack: BarcodeXAnalyzerCallBack? = null
    private var paused = false
    private val torch = MutableLiveData<Boolean?>()

    /** null until setup binds the scanner, then whether the torch is lit. */
    val torchStatus: LiveData<Boolean?> get() = torch

    fun setup(lifecycleOwner: LifecycleOwner, callBack: BarcodeXAnalyzerCallBack) {
        owner = lifecycleOwner
        this.callBack = callBack
        paused = false
        if (torch.value == null) torch.value = false
    }

    fun pauseDetection() {
        paused = true
    }

    fun resumeDetection() {
        paused = false
    }

    fun toggleTorch() {
        torch.value?.let { torch.value = !it }
    }

    fun enableTorch(enable: Boolean) {
        if (torch.value != null) torch.value = enable
    }

    /**
     * Hands the given codes to the callback as CODE_128 barcodes, as a camera frame would, while
     * the scanner is set up, not paused and its owner at least started.
     */
    fun feed(vararg rawValues: String) {
        val target = callBack ?: return
        if (paused || owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) != true) return
        target.onDetected(rawValues.map { Barcode(ScannedCode(it)) })
    }

    private class ScannedCode(private val raw: String) : BarcodeSource {
        override fun getFormat() = Barcode.FORMAT_CODE_128
        override fun getValueType() = Barcode.TYPE_TEXT
        override fun getBoundingBox(): Rect? = null
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
        override fun getDisplayValue() = raw
        override fun getRawValue() = raw
        override fun getRawBytes() = raw.toByteArray()
        override fun getCornerPoints(): Array<Point>? = null
    }
}
