// Stand-in for Mapbox Maps SDK style expressions (not served here): builds an expression value that
// can be read back (operator, literal, arguments, toJson); nothing evaluates or draws it.
package com.mapbox.maps.extension.style.expressions.generated

import android.graphics.Color

class Expression private constructor(
    /** The operator, e.g. "interpolate", "get"; null for a literal. */
    val operator: String?,
    /** The value of a literal expression (number, string, boolean or list). */
    val literalValue: Any?,
    val arguments: List<Expression>,
) {
    val isLiteral: Boolean get() = operator == null

    /** The style-spec JSON form, e.g. ["interpolate",["linear"],["zoom"],10.0,0.0]. */
    fun toJson(): String = buildString { appendJson(this@Expression) }

    override fun toString() = toJson()
    override fun equals(other: Any?) = other is Expression && operator == other.operator &&
        literalValue == other.literalValue && arguments == other.arguments
    override fun hashCode() = ((operator?.hashCode() ?: 0) * 31 + (literalValue?.hashCode() ?: 0)) * 31 + arguments.hashCode()

    open class ExpressionBuilder(protected val operator: String) {
        internal val arguments = mutableListOf<Expression>()

        fun addArgument(expression: Expression) = apply { arguments += expression }
        fun build(): Expression = Expression(operator, null, arguments.toList())

        fun literal(value: String) = addArgument(Expression.literal(value as Any))
        fun literal(value: Double) = addArgument(Expression.literal(value as Any))
        fun literal(value: Long) = addArgument(Expression.literal(value as Any))
        fun literal(value: Boolean) = addArgument(Expression.literal(value as Any))
        fun literal(value: List<Any>) = addArgument(Expression.literal(value as Any))
        fun get(key: String) = addArgument(Expression.get(key))
        fun has(key: String) = addArgument(op("has", Expression.literal(key as Any)))
        fun id() = addArgument(op("id"))
        fun zoom() = addArgument(op("zoom"))
        fun color(color: Int) = addArgument(Expression.color(color))
        fun match(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.match(block))
        fun all(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.all(block))
        fun toString(block: ExpressionBuilder.() -> Unit) = addArgument(ExpressionBuilder("to-string").apply(block).build())
        fun toColor(block: ExpressionBuilder.() -> Unit) = addArgument(ExpressionBuilder("to-color").apply(block).build())

        /** Adds the arguments the block builds (an input and its output) to this expression. */
        fun stop(block: ExpressionBuilder.() -> Unit) = apply { arguments += ExpressionBuilder("").apply(block).arguments }

        fun stop(input: Number, block: ExpressionBuilder.() -> Unit) = apply {
            literal(input.toDouble())
            stop(block)
        }
    }

    class InterpolatorBuilder(operator: String) : ExpressionBuilder(operator) {
        fun linear() = addArgument(op("linear"))
    }

    companion object {
        private fun op(operator: String, vararg args: Expression) = Expression(operator, null, args.toList())

        @JvmStatic
        fun literal(value: Any): Expression = Expression(null, value, emptyList())

        @JvmStatic
        fun get(key: String): Expression = op("get", literal(key as Any))

        /** An ["rgba", r, g, b, a] colour from an ARGB int. */
        @JvmStatic
        fun color(color: Int): Expression = op(
            "rgba",
            literal(Color.red(color).toDouble()),
            literal(Color.green(color).toDouble()),
            literal(Color.blue(color).toDouble()),
            literal(Color.alpha(color) / 255.0),
        )

        @JvmStatic
        fun interpolate(block: InterpolatorBuilder.() -> Unit): Expression = InterpolatorBuilder("interpolate").apply(block).build()

        @JvmStatic
        fun match(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("match").apply(block).build()

        @JvmStatic
        fun all(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("all").apply(block).build()

        @JvmStatic
        fun not(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("!").apply(block).build()

        @JvmStatic
        fun eq(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("==").apply(block).build()

        @JvmStatic
        fun neq(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("!=").apply(block).build()

        private fun StringBuilder.appendJson(e: Expression) {
            if (e.operator == null) {
                val v = e.literalValue
                if (v is List<*>) {
                    append("[\"literal\",")
                    appendValue(v)
                    append(']')
                } else {
                    appendValue(v)
                }
                return
            }
            append("[\"").append(e.operator).append('"')
            e.arguments.forEach { append(','); appendJson(it) }
            append(']')
        }

        private fun StringBuilder.appendValue(v: Any?) {
            when (v) {
                null -> append("null")
                is String -> append('"').append(v.replace("\\", "\\\\").replace("\"", "\\\"")).append('"')
                is List<*> -> {
                    append('[')
                    v.forEachIndexed { i, item -> if (i > 0) append(','); appendValue(item) }
                    append(']')
                }
                else -> append(v.toString())
            }
        }
    }
}
