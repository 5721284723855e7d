// Stand-in for the maker's signature view (jaltetec.be.view.sketch.SketchView), which is not
// served. Written from its callers (dialog_signature, dialog_sketch, BindingAdapters,
// ImageSketchView, ShutdownProtocolActivity): a view the user draws on with a finger, that keeps
// the drawing in a bitmap, tells whether something was drawn and the bounds of the drawn area.
package jaltetec.be.view.sketch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class SketchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Stroke width in pixels; the callers widen the crop of the drawn area by it. */
    val penSize: Float = 3f * resources.displayMetrics.density

    /** True once the user drew on the view (or a caller marked a loaded drawing as signed). */
    var isSigned: Boolean = false

    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    private val path = Path()
    private var lastX = 0f
    private var lastY = 0f

    private var xLow = Float.MAX_VALUE
    private var xHigh = 0f
    private var yLow = Float.MAX_VALUE
    private var yHigh = 0f

    private val paint = Paint().apply {
        isAntiAlias = true
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = penSize
    }

    /** The drawing, as large as the view (created on first use if the view has no bitmap yet). */
    var signatureBitmap: Bitmap
        get() = bitmap ?: newBitmap(width, height).also { attach(it) }
        @JvmName("assignSignatureBitmap")
        set(value) = setSignatureBitmap(value)

    /** Shows [value] as the drawing; the drawn area then starts at the origin. */
    fun setSignatureBitmap(value: Bitmap) {
        attach(if (value.isMutable) value else value.copy(Bitmap.Config.ARGB_8888, true))
        xLow = 0f
        yLow = 0f
        if (xHigh <= 0f) xHigh = value.width.toFloat()
        if (yHigh <= 0f) yHigh = value.height.toFloat()
        invalidate()
    }

    /** Erases the drawing. */
    fun clearCanvas() {
        path.reset()
        bitmap?.eraseColor(Color.TRANSPARENT)
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        isSigned = false
        xLow = Float.MAX_VALUE
        yLow = Float.MAX_VALUE
        xHigh = 0f
        yHigh = 0f
        invalidate()
    }

    fun getxLow(): Float = xLow
    fun getxHigh(): Float = xHigh
    fun getyLow(): Float = yLow
    fun getyHigh(): Float = yHigh
    fun setxHigh(value: Int) { xHigh = value.toFloat() }
    fun setyHigh(value: Int) { yHigh = value.toFloat() }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val old = bitmap
        // The drawing grows with the view and keeps what was drawn (or loaded) before.
        if (old == null || old.width < w || old.height < h) {
            val grown = newBitmap(maxOf(w, old?.width ?: 0), maxOf(h, old?.height ?: 0))
            old?.let { Canvas(grown).drawBitmap(it, 0f, 0f, null) }
            attach(grown)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                path.reset()
                path.moveTo(x, y)
                lastX = x
                lastY = y
                // A single tap leaves a dot.
                path.lineTo(x + 0.1f, y)
            }
            MotionEvent.ACTION_MOVE -> {
                for (i in 0 until event.historySize) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i))
                    extendBounds(event.getHistoricalX(i), event.getHistoricalY(i))
                }
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP -> {
                path.lineTo(x, y)
                signatureBitmap
                canvas?.drawPath(path, paint)
                path.reset()
                performClick()
            }
            else -> return false
        }
        extendBounds(x, y)
        isSigned = true
        invalidate()
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun extendBounds(x: Float, y: Float) {
        val cx = x.coerceIn(0f, width.toFloat())
        val cy = y.coerceIn(0f, height.toFloat())
        xLow = minOf(xLow, cx)
        xHigh = maxOf(xHigh, cx)
        yLow = minOf(yLow, cy)
        yHigh = maxOf(yHigh, cy)
    }

    private fun attach(value: Bitmap) {
        bitmap = value
        canvas = Canvas(value)
    }

    private fun newBitmap(w: Int, h: Int): Bitmap =
        Bitmap.createBitmap(maxOf(w, 1), maxOf(h, 1), Bitmap.Config.ARGB_8888)
}
