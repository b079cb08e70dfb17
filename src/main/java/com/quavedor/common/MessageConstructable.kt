/*
 * Holds user-facing text as parcelable data and produces the String only when resolve is given a
 * Context. Each variant resolves differently: a literal, a string resource, a format resource with
 * raw or resource-id arguments, or a separator-joined list of nested messages resolved
 * recursively.
 */
package com.quavedor.common

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

// Message that requires a Context to construct
sealed class MessageConstructable : Parcelable {
    @Parcelize
    data class StringValue(
        private val string: String
    ) : MessageConstructable() {
        override fun resolve(context: Context): String {
            return string
        }
    }

    @Parcelize
    data class Res(
        @StringRes private val stringRes: Int
    ): MessageConstructable() {
        override fun resolve(context: Context): String {
            return context.getString(stringRes)
        }
    }

    @Parcelize
    data class ResWithArgs(
        @StringRes private val stringRes: Int,
        private val args: List<@RawValue Any>
    ): MessageConstructable() {
        constructor(
            @StringRes stringRes: Int,
            vararg args: Any
        ) : this(stringRes, args.toList())

        override fun resolve(context: Context): String {
            return context.getString(stringRes, *args.toTypedArray())
        }
    }

    @Parcelize
    data class ResWithResArgs(
        @StringRes private val stringRes: Int,
        private val args: List<Int>
    ): MessageConstructable() {
        constructor(@StringRes stringRes: Int, vararg args: Int) : this(stringRes, args.toList())

        override fun resolve(context: Context): String {
            // Each argument id is resolved first: args [a, b] become getString(a) and
            // getString(b), filling the format's placeholders in order.
            return context.getString(stringRes, *args.map { context.getString(it) }.toTypedArray())
        }
    }

    @Parcelize
    data class Join(
        private val messageConstructables: List<MessageConstructable>,
        private val separator: String
    ): MessageConstructable() {
        override fun resolve(context: Context): String {
            // An empty list resolves to an empty string.
            return messageConstructables.map { it.resolve(context) }.joinToString(separator = separator)
        }
    }

    abstract fun resolve(context: Context): String
}
