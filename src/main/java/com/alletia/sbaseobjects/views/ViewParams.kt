package com.alletia.sbaseobjects.views

/**
 * Private to this file, so nothing else in the package can use it.
 */
private data class ViewParams(
    val width: Int,
    val height: Int,
    val xLocation: Int,
    val yLocation: Int,
)
