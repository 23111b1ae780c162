/*
 * Lays out a horizontal row with a bounded width so that its last child claims width first, and
 * the other children then share whatever width is left, in index order. In vertical orientation,
 * or when the width spec is unspecified, it falls back to LinearLayout's own measuring. The
 * reported height is the tallest child plus that child's vertical margins and the padding.
 */
package com.talvetra.biz.pop.notification.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class LastChildFillLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (orientation == VERTICAL) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)

            val finalWidth: Int
            var finalHeight = 0
            // The width budget starts as the content width, that is, the spec size minus
            // horizontal padding.
            if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
                var remaindWidth = widthSize - paddingLeft - paddingRight
                // Step 0 measures the last child, and step i measures child i-1, so each child is
                // measured exactly once.
                for (i in 0 until childCount) {
                    // The last child is measured first, then the others in order
                    val child = if (i == 0) getChildAt(childCount - 1) else getChildAt(i - 1)
                    if (child.visibility == View.GONE) continue
                    val childParam = child.layoutParams as LayoutParams

                    // A child's available width is the leftover budget minus its own horizontal
                    // margins, floored at 0 so a later child never gets a negative spec.
                    val childRemainWidth = (remaindWidth - (childParam.leftMargin + childParam.rightMargin)).coerceAtLeast(0)

                    val childWidthMeasureSpec: Int = when {
                        childParam.width == LayoutParams.WRAP_CONTENT -> {
                            MeasureSpec.makeMeasureSpec(childRemainWidth, MeasureSpec.AT_MOST)
                        }
                        childParam.width == LayoutParams.MATCH_PARENT -> {
                            MeasureSpec.makeMeasureSpec(childRemainWidth, MeasureSpec.EXACTLY)
                        }
                        else -> {
                            // A fixed width is clipped to the space left: a width of 200 with 120
                            // left is measured at exactly 120.
                            if (childRemainWidth <= childParam.width) {
                                MeasureSpec.makeMeasureSpec(childRemainWidth, MeasureSpec.EXACTLY)
                            } else {
                                MeasureSpec.makeMeasureSpec(childParam.width, MeasureSpec.EXACTLY)
                            }
                        }
                    }

                    // If the parent height is unspecified, wrap and match children are measured
                    // unconstrained, while fixed heights are measured exactly.
                    val childHeightMeasureSpec: Int = if (heightMode == MeasureSpec.UNSPECIFIED) {
                        if (childParam.height == LayoutParams.MATCH_PARENT || childParam.height == LayoutParams.WRAP_CONTENT) {
                            MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.UNSPECIFIED)
                        } else {
                            MeasureSpec.makeMeasureSpec(childParam.height, MeasureSpec.EXACTLY)
                        }
                    } else {
                        val childRemainHeight = (heightSize - paddingTop - paddingBottom - childParam.topMargin - childParam.bottomMargin).coerceAtLeast(0)
                        when {
                            childParam.height == LayoutParams.WRAP_CONTENT -> {
                                MeasureSpec.makeMeasureSpec(childRemainHeight, MeasureSpec.AT_MOST)
                            }
                            childParam.height == LayoutParams.MATCH_PARENT -> {
                                MeasureSpec.makeMeasureSpec(childRemainHeight, MeasureSpec.EXACTLY)
                            }
                            else -> {
                                // A fixed height is capped at the full heightSize, padding and
                                // margins included: 80 against a 60 spec is measured at 60.
                                if (heightSize <= childParam.height) {
                                    MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
                                } else {
                                    MeasureSpec.makeMeasureSpec(childParam.height, MeasureSpec.EXACTLY)
                                }
                            }
                        }
                    }

                    child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
                    // The budget shrinks by the child's margins and its measured width: with 300
                    // left, margins of 10 and 10, and a child 100 wide, 180 remains.
                    remaindWidth = childRemainWidth - child.measuredWidth

                    if (finalHeight < child.measuredHeight + childParam.topMargin + childParam.bottomMargin + paddingTop + paddingBottom) {
                        finalHeight = child.measuredHeight + childParam.topMargin + childParam.bottomMargin + paddingTop + paddingBottom
                    }
                }
                // Unused budget is subtracted from the spec size, for AT_MOST and EXACTLY alike,
                // so padding stays in: a width of 400 with 20+20 padding, where the children use
                // 250, leaves 110 and reports 290.
                finalWidth = widthSize - remaindWidth

                setMeasuredDimension(finalWidth, finalHeight)
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }
}
