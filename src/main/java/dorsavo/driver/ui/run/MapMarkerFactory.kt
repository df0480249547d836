/*
 * Draws map marker icons into bitmaps: a fixed office icon, and order icons whose drawable comes
 * from the order's sorting icon and may carry the stop number in white bold text. Each build call
 * creates a new ARGB_8888 bitmap, stretches the drawable over the whole canvas and wraps the
 * bitmap with BitmapDescriptorFactory. If a drawable cannot be loaded, the bitmap stays
 * transparent and is still returned.
 */
package dorsavo.driver.ui.run

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import dorsavo.driver.R
import dorsavo.driver.data.model.order.Order
import dorsavo.driver.ext.getPx
import dorsavo.driver.ext.getSortingIcon
import dorsavo.driver.ext.isCancelled
import dorsavo.driver.ext.isDelivered
import dorsavo.driver.ext.isNotAtHome

class MapMarkerFactory(val context: Context) {

    private val resources: Resources = context.resources

    private fun drawMarkerText(canvas: Canvas, text: String) {
        val textPaint = TextPaint().apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER

            // Resources.getFont exists only from API 26, so older devices load the font through
            // ResourcesCompat.
            typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resources.getFont(R.font.gotham_bold)
            } else {
                ResourcesCompat.getFont(context, R.font.gotham_bold)
            }

            textSize = resources.getDimension(R.dimen.map_marker_text_size)
        }

        // Distance from the canvas center down to the baseline that centers the glyph box
        // vertically; e.g. ascent -30 and descent 8 give 38 / 2 - 8 = 11, so the baseline sits 11
        // px below center.
        val yPos = (textPaint.descent() - textPaint.ascent()) / 2 - textPaint.descent()

        canvas.drawText(text, canvas.width / 2f, canvas.height / 2f + yPos, textPaint)
    }

    fun buildOfficeIcon(): BitmapDescriptor? {
        val size = 64.getPx()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        ResourcesCompat.getDrawable(resources, R.drawable.ic_office, context.theme).also { drawable ->
            val canvas = Canvas(bitmap)
            drawable?.let {
                it.setBounds(0, 0, canvas.width, canvas.height)
                it.draw(canvas)
            }
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    fun buildOrderIcon(order: Order, number: Int): BitmapDescriptor {
        val size = 32.getPx()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        ResourcesCompat.getDrawable(resources, order.getSortingIcon(), context.theme).also { drawable ->
            val canvas = Canvas(bitmap)
            drawable?.let {
                it.setBounds(0, 0, canvas.width, canvas.height)
                it.draw(canvas)
            }
            // Delivered, cancelled and not-at-home orders show only their icon, with no stop
            // number.
            if (!order.isDelivered && !order.isCancelled && !order.isNotAtHome) {
                drawMarkerText(canvas, number.toString())
            }
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
