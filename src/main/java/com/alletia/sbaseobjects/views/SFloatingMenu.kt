package com.alletia.sbaseobjects.views

import androidx.constraintlayout.widget.ConstraintSet

/**
 * Constraining both start and end to the target centers the view horizontally, with the default
 * bias of 0.5.
 */
private fun ConstraintSet.centerHorizontal(viewId: Int, targetId: Int = ConstraintSet.PARENT_ID) {
    connect(viewId, ConstraintSet.START, targetId, ConstraintSet.START)
    connect(viewId, ConstraintSet.END, targetId, ConstraintSet.END)
}

internal fun ConstraintSet.centerVertical(viewId: Int, targetId: Int = ConstraintSet.PARENT_ID) {
    connect(viewId, ConstraintSet.TOP, targetId, ConstraintSet.TOP)
    connect(viewId, ConstraintSet.BOTTOM, targetId, ConstraintSet.BOTTOM)
}

/**
 * Centers on both axes; the target defaults to the parent.
 */
internal fun ConstraintSet.center(viewId: Int, targetId: Int = ConstraintSet.PARENT_ID) {
    centerHorizontal(viewId, targetId)
    centerVertical(viewId, targetId)
}
