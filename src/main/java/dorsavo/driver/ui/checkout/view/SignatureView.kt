/*
 * Captures a finger-drawn signature into an offscreen ARGB bitmap, which onDraw copies to the
 * screen. onTouchEvent turns a gesture into calls to startStroke, addStrokePoint and endStroke.
 * These keep a sliding window of three points and draw a quadratic curve through the middle one.
 * The pen width shrinks as the smoothed speed rises. The bitmap is sized from the layout bounds in
 * onLayout, and until it exists strokes are not drawn. OnSignedListener hears when a stroke
 * starts, when points are added and when the pad is cleared.
 */
package dorsavo.driver.ui.checkout.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.WorkerThread

import kotlin.math.pow

import timber.log.Timber

open class SignatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    class SignaturePoint(val x: Float, val y: Float, val time: Long) {

        // Функция расстояния от этой точки до заданной точки
        fun distanceTo(point: SignaturePoint): Float {
            return kotlin.math.sqrt(
                (x - point.x).toDouble().pow(2.0) + (y - point.y).toDouble()
                    .pow(2.0)
            ).toFloat()
        }

        // Функция скорости от этой точки до заданной точки
        fun velocityFrom(point: SignaturePoint): Float {
            // Speed in pixels per millisecond, since the times come from System.currentTimeMillis.
            return distanceTo(point) / (time - point.time)
        }
    }

    /**
     * Sliding window of the last three points, with earlierPoint the oldest and latestPoint the
     * newest. A null previousPoint means no stroke is in progress.
     */
    private var latestPoint: SignaturePoint? = null
    private var previousPoint: SignaturePoint? = null
    private var earlierPoint: SignaturePoint? = null

    /**
     * Hold the filtered velocity and the width at which the last segment ended, so each new
     * segment starts where the previous one left off.
     */
    private var lastVelocity = 0f
    private var lastWidth = 0f

    private lateinit var penPaint: Paint
    private lateinit var bitmapPaint: Paint

    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null

    /**
     * Last layout bounds in parent coordinates; clear rebuilds a blank bitmap of this size.
     */
    private var boundsLeft = 0
    private var boundsRight = 0
    private var boundsTop = 0
    private var boundsBottom = 0
    /**
     * Bounds captured at ACTION_DOWN, in parent coordinates, used to test whether move events
     * leave the view.
     */
    private var clipRect: Rect? = null
    /**
     * Set once a move leaves clipRect, so the stroke ends only once and a new stroke starts when
     * the finger returns.
     */
    private var outOfBounds = false

    private var onSignedListener: OnSignedListener? = null

    /**
     * When false, touches are not consumed and nothing is drawn.
     */
    var enableSignature = true

    var penColor = Color.BLACK
    /**
     * Width at the start of each stroke; speed is subtracted from it.
     */
    var penSize = 12f

    init {
        // Ensures onDraw runs, so the bitmap is copied to the screen.
        setWillNotDraw(false)

        penPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        penPaint.color = penColor
        penPaint.isAntiAlias = true
        penPaint.style = Paint.Style.FILL_AND_STROKE
        penPaint.strokeJoin = Paint.Join.ROUND
        penPaint.strokeCap = Paint.Cap.ROUND
        penPaint.strokeWidth = penSize

        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bitmapPaint.isAntiAlias = true
        bitmapPaint.style = Paint.Style.STROKE
        bitmapPaint.strokeJoin = Paint.Join.ROUND
        bitmapPaint.strokeCap = Paint.Cap.ROUND
        bitmapPaint.color = android.graphics.Color.BLACK
    }

    private fun interpolate(a: Float, b: Float, t: Float): Float {
        return a + (b - a) * t
    }

    private fun drawCurve(
        point1: SignaturePoint,
        point2: SignaturePoint,
        point3: SignaturePoint,
        lastWidth: Float,
        currentWidth: Float,
        velocity: Float
    ) {
        val canvas = canvas ?: return
        // Faster strokes get a smaller step between the drawn points.
        val increment = if (velocity > 1.6f && velocity < 15.0f) {
            0.0085f - velocity * 0.0005f
        } else {
            0.01f
        }

        var t = 0.0f
        // Draws a quadratic Bezier by repeated interpolation. point2 is the control point, so the
        // curve starts at point1, bends toward point2 and runs up to point3.
        while (t < 1.0f) {
            val startX = interpolate(point1.x, point2.x, t)
            val startY = interpolate(point1.y, point2.y, t)
            val endX = interpolate(point2.x, point3.x, t)
            val endY = interpolate(point2.y, point3.y, t)
            val x = interpolate(startX, endX, t)
            val y = interpolate(startY, endY, t)
            var penWidth = interpolate(lastWidth, currentWidth, t)
            // The width never drops below one pixel. This covers the zero width that endStroke
            // tapers to and any negative width at high speed.
            if (penWidth < 1f) {
                penWidth = 1f
            }
            penPaint.strokeWidth = penWidth
            canvas.drawPoint(x, y, penPaint)
            t += increment
        }
    }

    // Returns midpoint between the two points.
    private fun halfPoint(a: SignaturePoint, b: SignaturePoint): SignaturePoint {
        return SignaturePoint(
            (a.x + b.x) / 2f,
            (a.y + b.y) / 2,
            (a.time + b.time) / 2
        )
    }

    /**
     * Draws a smooth curve through previousPoint between its midpoints
     * with earlierPoint and latestPoint.
     */
    private fun drawSmoothSegment(lastWidth: Float, currentWidth: Float, velocity: Float) {
        // The curve runs from midpoint to midpoint with previousPoint as the control point, so
        // consecutive segments meet at shared midpoints without corners. Right after startStroke,
        // earlierPoint equals previousPoint, so the first segment starts at the touch-down point.
        val curvePoint1 = halfPoint(previousPoint!!, earlierPoint!!)
        val curvePoint2 = halfPoint(latestPoint!!, previousPoint!!)
        val curvePoint3: SignaturePoint = previousPoint!!
        drawCurve(curvePoint1, curvePoint3, curvePoint2, lastWidth, currentWidth, velocity)
    }

    /**
     * Drops the stroke state, replaces the bitmap with a blank one of the last layout size,
     * redraws and then tells the listener.
     */
    fun clear() {
        previousPoint = null
        earlierPoint = null
        latestPoint = null
        lastVelocity = 0f
        lastWidth = 0f

        resetBitmap(boundsLeft, boundsTop, boundsRight, boundsBottom)

        postInvalidate()

        onSignedListener?.onClear()
    }

    /**
     * Only the width and height of the bounds matter. If either is zero or negative, bitmap and
     * canvas stay null, and drawCurve then draws nothing.
     */
    fun resetBitmap(l: Int, t: Int, r: Int, b: Int) {
        bitmap = null
        canvas = null

        val w = r - l
        if (w > 0) {
            val h = b - t
            if (h > 0) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                canvas = Canvas(bitmap!!)
            }
        }
    }

    private fun widthForVelocity(velocity: Float): Float {
        // Example: penSize 12 and a smoothed velocity of 2 give a width of 10. Above 11 px/ms the
        // result falls below 1, and drawCurve clamps it.
        return penSize - 1.0f * velocity
    }

    /**
     * Seeds all three window points with the touch-down point and the full pen width, so the next
     * move draws from exactly there.
     */
    private fun startStroke(x: Float, y: Float) {
        previousPoint = null
        earlierPoint = null
        latestPoint = null

        lastVelocity = 0f
        lastWidth = penSize

        val strokePoint = SignaturePoint(x, y, System.currentTimeMillis())
        previousPoint = strokePoint
        earlierPoint = strokePoint
        latestPoint = strokePoint

        postInvalidate()
    }

    protected fun addStrokePoint(x: Float, y: Float) {
        // Move events that come before any stroke has started are ignored.
        if (previousPoint == null) {
            return
        }

        val mt = System.currentTimeMillis()

        earlierPoint = previousPoint
        previousPoint = latestPoint
        latestPoint = SignaturePoint(x, y, mt)

        // Calculate velocity and apply low-pass filter
        val velocity = 0.2f * latestPoint!!.velocityFrom(previousPoint!!) + (1 - 0.2f) * lastVelocity
        // Low-pass example: with lastVelocity 0 and a raw speed of 5 px/ms, the filtered value is
        // 0.2 × 5 = 1.0. A steady speed raises it only gradually, which keeps the width from
        // jumping.
        val strokeWidth = widthForVelocity(velocity)
        drawSmoothSegment(lastWidth, strokeWidth, velocity)
        lastVelocity = velocity
        lastWidth = strokeWidth

        postInvalidate()

        // Fires for every added point, not once per stroke.
        onSignedListener?.onSigned()
    }

    /**
     * Adds the final point and draws the last segment, tapering from the current width down to
     * zero at the last filtered velocity.
     */
    protected fun endStroke(x: Float, y: Float) {
        if (previousPoint == null) {
            return
        }

        val mt = System.currentTimeMillis()

        earlierPoint = previousPoint
        previousPoint = latestPoint
        latestPoint = SignaturePoint(x, y, mt)

        drawSmoothSegment(lastWidth, 0f, lastVelocity)

        postInvalidate()
    }

    /**
     * Get the signature bitmap.
     *
     * @param trimBorders crop the transparent border around the signature
     */
    @WorkerThread
    fun getSignatureBitmap(trimBorders: Boolean = true): Bitmap? {
        // Null until onLayout or setBitmap supplies a bitmap. Trimming scans every pixel, which is
        // why this method is marked for worker threads.
        val bitmap = bitmap ?: return null
        return if (trimBorders) {
            bitmap.trimBorders()
        } else {
            Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
        }
    }

    /**
     * The bitmap is recycled and nulled here, so a later onLayout builds a fresh, blank one and
     * the drawing does not survive detaching.
     */
    override fun onDetachedFromWindow() {
        try {
            bitmap?.recycle()
        } catch (t: Throwable) {
        }
        bitmap = null
        canvas = null

        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val bmp = bitmap

        if (bmp != null) {
            // Draws the stroke bitmap at the view's top-left corner without scaling.
            canvas.drawBitmap(bmp, 0f, 0f, bitmapPaint)
        } else {
            Timber.d("bmp is null")
        }
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        boundsLeft = l
        boundsTop = t
        boundsRight = r
        boundsBottom = b

        // A bitmap is built only when none exists, so a size change keeps the old bitmap and its
        // drawing.
        if (bitmap == null) {
            resetBitmap(l, t, r, b)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (!enableSignature) {
            return false
        }

        // Multi-touch not supported.
        if (event.pointerCount > 1) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                outOfBounds = false
                clipRect = Rect(left, top, right, bottom)
                startStroke(event.x, event.y)

                onSignedListener?.onStartSigning()
            }
            MotionEvent.ACTION_MOVE -> {
                // clipRect is in parent coordinates, while event coordinates are relative to the
                // view, so they are shifted by left and top before the test.
                if (!clipRect!!.contains(
                        left + event.x.toInt(),
                        top + event.y.toInt()
                    )
                ) {
                    // Leaving the area ends the stroke at the exit point. Later moves outside draw
                    // nothing, and coming back starts a new stroke.
                    if (!outOfBounds) {
                        outOfBounds = true
                        endStroke(event.x, event.y)
                    }
                } else if (outOfBounds) {
                    outOfBounds = false
                    startStroke(event.x, event.y)
                } else {
                    addStrokePoint(event.x, event.y)
                }
            }
            // Ends the stroke whether the gesture finishes normally or is cancelled.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> endStroke(event.x, event.y)
        }

        return true
    }

    /**
     * A null bitmap is ignored. Otherwise the old bitmap is recycled and new strokes draw onto the
     * given one, which must be mutable for Canvas to accept it.
     */
    fun setBitmap(bmp: Bitmap?) {
        if (bmp != null) {
            try {
                bitmap?.recycle()
            } catch (t: Throwable) {
            }

            bitmap = bmp
            canvas = Canvas(bmp)
            postInvalidate()
        }
    }

    open fun setOnSignedListener(listener: OnSignedListener) {
        this.onSignedListener = listener
    }
}
