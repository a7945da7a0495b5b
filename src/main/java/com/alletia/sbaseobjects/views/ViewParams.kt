package com.alletia.sbaseobjects.views

/**
 * Width, height and offset of a view, as SBarGraphView's getViewParamsObject gives them.
 */
internal data class ViewParams(
    val width: Int,
    val height: Int,
    val xLocation: Int,
    val yLocation: Int,
)
