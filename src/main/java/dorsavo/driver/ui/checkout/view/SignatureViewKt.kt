/*
 * Crops a bitmap to the smallest box that holds every pixel differing from the given color, which
 * is fully transparent by default. It finds that box by reading each pixel with getPixel.
 */
@file:JvmName("SignatureViewKt")

package dorsavo.driver.ui.checkout.view

import android.graphics.Bitmap

import androidx.annotation.ColorInt

fun Bitmap.trimBorders(@ColorInt color: Int = 0): Bitmap {
    var left = width
    var top = height
    var right = 0
    var bottom = 0

    for (x in 0 until width) {
        for (y in 0 until height) {
            if (getPixel(x, y) == color) continue
            if (top > y) top = y
            if (bottom < y) bottom = y
            if (left > x) left = x
            if (right < x) right = x
        }
    }

    return Bitmap.createBitmap(this, left, top, right - left, bottom - top)
}
