// Stand-in for Mapbox Maps SDK expression DSL (not served here): top-level builders for the
// stand-in Expression value.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun get(key: String): Expression = Expression.get(key)

fun interpolate(block: Expression.InterpolatorBuilder.() -> Unit): Expression = Expression.interpolate(block)

fun match(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.match(block)
