package com.alletia.sbaseobjects.views

/**
 * A view's size and its offset inside a root view, as View.getPosition gives them.
 */
data class SizeAndPosition(
    val width: Int,
    val height: Int,
    val x: Int,
    val y: Int,
)
