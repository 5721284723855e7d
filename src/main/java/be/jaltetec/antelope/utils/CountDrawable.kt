package be.jaltetec.antelope.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import be.jaltetec.antelope.R
import kotlin.math.max

/**
 * Custom count drawable, for menu icon (notifications en messages)
 */
class CountDrawable(context: Context) : Drawable() {

    private val textPaint = Paint()
    private val badgePaint = Paint()
    private val rectangularText: Rect = Rect()
    private var willDraw: Boolean = false

    var count: String = ""
        set(value) {
            field = value
            // The count is trimmed only for the zero check, so " 0 " hides the badge. The
            // untrimmed text is what gets drawn.
            willDraw = !(value.trim() == "0" || value.isBlank())
            invalidateSelf()
        }

    init {
        val textSize = context.resources.getDimension(R.dimen.badge_count_text_size)

        badgePaint.apply {
            color = ContextCompat.getColor(context.applicationContext, R.color.colorAccent)
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        textPaint.apply {
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT
            color = Color.WHITE
            this.textSize = textSize
            isAntiAlias = true
        }
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.UNKNOWN

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        //leave unimplemented
    }

    /**
     * Draws a filled circle near the top-right corner of the bounds with the count centred in it.
     * Nothing is drawn while the count is "0" or blank.
     */
    override fun draw(canvas: Canvas) {
        // hide if count is 0 or blank
        if (!willDraw) return
        val height: Int = bounds.bottom - bounds.top
        val width: Int = bounds.right - bounds.left

        // With 96x96 bounds: size = 24, centre = (76, 19), radius = 29.5.
        val size: Int = (max(width, height) / 2) / 2
        val centerX: Float = (width - size + 4).toFloat()
        val centerY: Float = (size - 5).toFloat()

        var radius: Float = size + 5.5F
        var label: String = count
        // growing circle size when big numbers
        if (count.length > 2) {
            radius = size + 6.5F
            // Any count of three or more characters is shown as "99+" with a slightly larger
            // circle. Only the drawn label changes; the stored count stays as set.
            label = "99+"
        }

        // draw the background
        canvas.drawCircle(centerX, centerY, radius, badgePaint)

        // Draw the label text
        textPaint.getTextBounds(label, 0, label.length, rectangularText)

        // baseline
        val textBaseLineY = centerY + (rectangularText.bottom - rectangularText.top) / 2.0f

        canvas.drawText(label, centerX, textBaseLineY, textPaint)
    }
}
