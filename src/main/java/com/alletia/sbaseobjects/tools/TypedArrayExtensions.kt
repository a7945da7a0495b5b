/*
 * Extension functions that read styled attribute values from a TypedArray. When an entry is a
 * resource reference, they resolve it through the Context's resources; otherwise they read the
 * value directly. Each one first probes the entry's type with getValue and then picks a branch.
 * Most return null when nothing usable is found, boolean falls back to a default, and float passes
 * straight through to getFloat.
 */
package com.alletia.sbaseobjects.tools

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * A literal color of 0 (fully transparent black) is the default given to getColor, so it is
 * treated as absent and yields null.
 */
fun TypedArray.color(context: Context, index: Int): Int? {
    val typedValue = TypedValue()
    getValue(index, typedValue)
    when (typedValue.type) {
        TypedValue.TYPE_REFERENCE -> {
            // -1 is the "no resource id" default; if the reference gives -1, the function falls
            // through to the final null.
            val resId = getResourceId(index, -1)
            if (resId != -1) {
                return ContextCompat.getColor(context, resId)
            }
        }
        else -> {
            val value = getColor(index, 0)
            if (value != 0) return value
        }
    }
    return null
}

fun TypedArray.string(context: Context, index: Int): String? {
    val typedValue = TypedValue()
    getValue(index, typedValue)
    when (typedValue.type) {
        TypedValue.TYPE_REFERENCE -> {
            val resId = getResourceId(index, -1)
            if (resId != -1) {
                return context.getString(resId)
            }
        }
        else -> {
            // Non-reference entries go to getString, which can itself return null.
            return getString(index)
        }
    }
    return null
}

fun TypedArray.dimen(context: Context, index: Int): Float? {
    val typedValue = TypedValue()
    getValue(index, typedValue)
    when (typedValue.type) {
        TypedValue.TYPE_REFERENCE -> {
            val resId = getResourceId(index, -1)
            if (resId != -1) {
                return context.resources.getDimension(resId)
            }
        }
        else -> {
            // -1f is the default that marks "not found", so a stored dimension equal to -1 also
            // yields null.
            val value = getDimension(index, -1f)
            if (value != -1f) return value
        }
    }
    return null
}

fun TypedArray.dimenPixelSize(context: Context, index: Int): Int? {
    val typedValue = TypedValue()
    getValue(index, typedValue)
    when (typedValue.type) {
        TypedValue.TYPE_REFERENCE -> {
            val resId = getResourceId(index, -1)
            if (resId != -1) {
                return context.resources.getDimensionPixelSize(resId)
            }
        }
        else -> {
            // As with dimen, a stored pixel size of -1 cannot be told apart from a missing value
            // and gives null.
            val value = getDimensionPixelSize(index, -1)
            if (value != -1) return value
        }
    }
    return null
}

fun TypedArray.int(context: Context, index: Int): Int? {
    val typedValue = TypedValue()
    getValue(index, typedValue)
    when (typedValue.type) {
        TypedValue.TYPE_REFERENCE -> {
            val resId = getResourceId(index, -1)
            if (resId != -1) {
                return context.resources.getInteger(resId)
            }
        }
        else -> {
            // A stored integer of -1 is indistinguishable from the default here and returns null.
            val value = getInteger(index, -1)
            if (value != -1) return value
        }
    }
    return null
}

/**
 * Returns the raw resource id for reference entries and for string-typed entries that carry a
 * non-negative id; every other type gives null.
 */
fun TypedArray.reference(context: Context, index: Int): Int? {
    val typedValue = TypedValue()
    getValue(index, typedValue)
    when (typedValue.type) {
        TypedValue.TYPE_REFERENCE -> {
            val resId = getResourceId(index, -1)
            if (resId != -1) {
                return resId
            }
        }
        TypedValue.TYPE_STRING -> {
            val resId = getResourceId(index, -1)
            // A string with no backing resource gets the -1 default from getResourceId, so this
            // check rejects it.
            if (resId >= 0) {
                return resId
            }
        }
        else -> {
            return null
        }
    }
    return null
}

/**
 * Never returns null: an unresolvable reference gives defValue, and other types go through
 * getBoolean with the same default.
 */
fun TypedArray.boolean(context: Context, index: Int, defValue: Boolean = false): Boolean {
    val typedValue = TypedValue()
    getValue(index, typedValue)
    when (typedValue.type) {
        TypedValue.TYPE_REFERENCE -> {
            val resId = getResourceId(index, -1)
            return if (resId != -1) {
                context.resources.getBoolean(resId)
            } else {
                defValue
            }
        }
        else -> {
            return getBoolean(index, defValue)
        }
    }
}

fun TypedArray.float(index: Int, defValue: Float): Float {
    return getFloat(index, defValue)
}
