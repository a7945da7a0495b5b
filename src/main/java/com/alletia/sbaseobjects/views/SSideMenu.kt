package com.alletia.sbaseobjects.views

/**
 * Private to this file.
 */
private const val DEFAULT_SCALE = 0.7f
