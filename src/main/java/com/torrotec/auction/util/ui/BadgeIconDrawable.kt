/*
 * Draws a count badge: a filled circle near the top-right of the drawable's bounds, with the count
 * centred in white text. setCount stores the text, decides whether anything is drawn, and
 * invalidates so that draw runs again with the new value.
 */
package com.torrotec.auction.util.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

import com.torrotec.auction.R

class BadgeIconDrawable(context: Context) : Drawable() {

    private var mBadgePaint: Paint? = null
    private var mTextPaint: Paint? = null
    private val mTxtRect = Rect()

    private var mCount = ""
    /**
     * Stays false until setCount receives something other than "0", so a new badge draws nothing.
     */
    private var mWillDraw: Boolean = false

    init {
        val textSize = context.resources.getDimension(R.dimen.badge_count_textsize)

        mBadgePaint = Paint()
        mBadgePaint!!.color = ContextCompat.getColor(context.applicationContext, R.color.badge_color)
        mBadgePaint!!.isAntiAlias = true
        mBadgePaint!!.style = Paint.Style.FILL

        mTextPaint = Paint()
        mTextPaint!!.color = Color.WHITE
        mTextPaint!!.typeface = Typeface.DEFAULT
        mTextPaint!!.textSize = textSize
        mTextPaint!!.isAntiAlias = true
        mTextPaint!!.textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        if (!mWillDraw) {
            return
        }

        val rec = bounds
        val widthCircle = (rec.right - rec.left).toFloat()
        val heightCircle = (rec.bottom - rec.top).toFloat()
        // The radius is a quarter of the larger side. For example, 48x48 bounds give radius 12 and
        // centre (40, 7), and the drawn circle of radius 19.5 overlaps the top-right corner.
        val radius = Math.max(widthCircle, heightCircle) / 2 / 2
        val centerX = widthCircle - radius - 1 + 5
        val centerY = radius - 5

        if (mCount.length <= 2) {
            canvas.drawCircle(centerX, centerY, radius + 7.5f, mBadgePaint)
        } else {
            canvas.drawCircle(centerX, centerY, radius + 8.5f, mBadgePaint)
        }

        mTextPaint!!.getTextBounds(mCount, 0, mCount.length, mTxtRect)
        val textHeight = (mTxtRect.bottom - mTxtRect.top).toFloat()
        // Adding half the measured text height to the centre places the baseline so the glyphs sit
        // vertically centred on the circle.
        val textY = centerY + textHeight / 2f

        // Any count longer than two characters, such as "100", is shown as "99+" on the slightly
        // larger circle.
        if (mCount.length > 2)
            canvas.drawText("99+", centerX, textY, mTextPaint)
        else
            canvas.drawText(mCount, centerX, textY, mTextPaint)

    }

    fun setCount(count: String) {
        mCount = count
        mWillDraw = !count.equals("0", ignoreCase = true)
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(cf: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return 0
    }
}
