/*
 * Holds one named graph series: colors, unit, rounding, values, plus optional currency, maximum,
 * suffix and hint-division settings.
 */
package com.alletia.sbaseobjects.objects

data class GraphValue(
    var name: String,
    var color: Int,
    var rippleColor: Int,
    var unit: String,
    var rounding: Int,
    var values: List<Number>,
    var isCurrency: Boolean = false,
    var customMax: Number? = null,
    var valueSuffix: String? = null,
    var yHintDivision: Double = 1.0
)
