/*
 * Builds a snackbar-style bottom bar with a title, an optional body, an optional action button and
 * an optional severity style. make finds a parent ViewGroup by walking up from a given view. It
 * then inflates one of three layouts chosen by severity and passes the inflated
 * BottomBarContentLayout as both the content and the content view callback. The new bar gets its
 * texts, action, background and text colors set in that order. init sets an indefinite duration so
 * the bar never times out, and the base class's swipe behavior is replaced by
 * BottomBarNoSwipeBehavior.
 */
package resources.ids

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.extensions.getDrawableCompat
import app.extensions.getThemeColor
import app.extensions.setRelativePadding
import com.quavedor.bottombar.BottomBarContentLayout
import com.quavedor.bottombar.BottomBarNoSwipeBehavior
import com.quavedor.bottombar.CountdownButton
import com.quavedor.common.MessageConstructable
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Private, so instances come only from make, which supplies the parent and an inflated content
 * layout.
 */
class BottomBarView private constructor(
    parent: ViewGroup,
    content: View,
    callback: BaseTransientBottomBar.ContentViewCallback
) : BaseTransientBottomBar<BottomBarView>(parent, content, callback) {
    /**
     * These views are looked up lazily in the bar's view, so their ids must exist in every layout
     * make can inflate.
     */
    private val titleTextView: TextView by lazy {
        view.findViewById(R.id.error_title)
    }

    private val bodyTextView: TextView by lazy {
        view.findViewById(R.id.error_body)
    }

    private val actionButtonView: CountdownButton by lazy {
        view.findViewById(R.id.action_button)
    }

    /**
     * Supplies BottomBarNoSwipeBehavior in place of the behavior the base class would otherwise
     * create.
     */
    override fun getNewBehavior(): SwipeDismissBehavior<out View> {
        return BottomBarNoSwipeBehavior()
    }

    /**
     * Makes the button visible and replaces its text and click listener; nothing in this class
     * hides it again.
     */
    fun showAction(actionName: CharSequence, action: View.OnClickListener) {
        actionButtonView.also { button ->
            button.visibility = View.VISIBLE
            button.text = actionName
            button.setOnClickListener(action)
        }
    }

    /**
     * Assigns the receiver lambda to countDownClickListener instead of calling setOnClickListener,
     * so any listener set by showAction stays in place.
     */
    fun showCountdownAction(actionName: CharSequence, action: CountdownButton.() -> Unit) {
        actionButtonView.also { button ->
            button.visibility = View.VISIBLE
            button.text = actionName
            button.countDownClickListener = action
        }
    }

    /**
     * A null message hides the body and gives the title the snackbar's vertical padding at its
     * bottom edge. A later non-null message does not undo that hiding or padding.
     */
    fun setBodyText(message: CharSequence?) {
        bodyTextView.text = message
        if (message == null) {
            val padding = context.resources.getDimensionPixelSize(R.dimen.design_snackbar_padding_vertical)
            titleTextView.setRelativePadding(bottom = padding)
            bodyTextView.visibility = View.GONE
        }
    }

    fun setTitleText(text: CharSequence) {
        titleTextView.text = text
    }

    /**
     * Picks the layout, background and text color in make. A null severity uses the default layout
     * with no overrides.
     */
    enum class Severity {
        NOTICE,
        WARNING;
    }

    /**
     * Default maps to showAction and Countdown to showCountdownAction. In both cases the button
     * label is resolved against the bar's context.
     */
    sealed class Action {
        data class Countdown(
            val actionButton: MessageConstructable,
            val action: CountdownButton.() -> Unit
        ) : Action()

        data class Default(
            val actionButton: MessageConstructable,
            val action: View.OnClickListener
        ) : Action()
    }

    companion object {

        /**
         * Walks up from view and returns the first CoordinatorLayout, or else the decor content
         * FrameLayout. Failing both, it returns the last other FrameLayout passed on the way up.
         * It returns null when the chain holds none of these, including when view is null.
         */
        private fun findSuitableParent(view: View?): ViewGroup? {
            var node: View? = view
            var fallback: ViewGroup? = null
            do {
                if (node is CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    return node
                } else if (node is FrameLayout) {
                    if (node.id == android.R.id.content) {
                        // If we've hit the decor content view, then we didn't find a CoL in the
                        // hierarchy, so use it.
                        return node
                    } else {
                        // It's not the content view but we'll use it as our fallback
                        fallback = node
                    }
                }
                // The as? cast ends the walk at a parent that is not a View, such as the view
                // root.
                if (node != null) {
                    // Else, we will loop and crawl up the view hierarchy and try to find a parent
                    node = node.parent as? View
                }
            } while (node != null)

            // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
            return fallback
        }

        /**
         * Throws IllegalArgumentException when no suitable parent exists, and ClassCastException
         * if the inflated root is not a BottomBarContentLayout.
         */
        fun make(
            outer: View,
            title: CharSequence,
            body: CharSequence? = null,
            action: Action? = null,
            severity: Severity? = null
        ): BottomBarView {
            // Inflation is attached to nothing (false), and the pair carries the parent and
            // content out of the lambda.
            val parent = requireNotNull(findSuitableParent(outer)?.let { parent ->
                LayoutInflater.from(parent.context).run {
                    when (severity) {
                        null -> inflate(
                            R.layout.bottom_bar_default, parent, false
                        )

                        Severity.NOTICE -> inflate(
                            R.layout.bottom_bar_notice, parent, false
                        )

                        Severity.WARNING -> inflate(
                            R.layout.bottom_bar_warning, parent, false
                        )
                    } as BottomBarContentLayout
                }.let { content ->
                    parent to content
                }
            })
            // The content layout doubles as the ContentViewCallback that the base class calls for
            // its show and hide animations.
            return BottomBarView(parent.first, parent.second, parent.second)
                .apply {
                    setTitleText(title)
                    setBodyText(body)

                    // With no action, the button keeps whatever state the layout gives it.
                    when (action) {
                        is Action.Default -> showAction(action.actionButton.resolve(context), action.action)
                        is Action.Countdown -> showCountdownAction(action.actionButton.resolve(context), action.action)
                        null -> Unit
                    }

                    // Only NOTICE and WARNING replace the background; with a null severity the
                    // layout's own background stays.
                    when (severity) {
                        Severity.NOTICE -> context.getDrawableCompat(R.drawable.bottom_bar_notice)
                        Severity.WARNING -> context.getDrawableCompat(R.drawable.bottom_bar_warning)
                        null -> null
                    }?.also { view.background = it }

                    // The theme color for the severity is applied to the title, body and button
                    // alike, and a null severity keeps the layout's colors.
                    when (severity) {
                        Severity.NOTICE -> context.getThemeColor(R.attr.colorOnNotice)
                        Severity.WARNING -> context.getThemeColor(R.attr.colorOnWarning)
                        null -> null
                    }?.also { color ->
                        titleTextView.setTextColor(color)
                        bodyTextView.setTextColor(color)
                        actionButtonView.setTextColor(color)
                    }
                }
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the bar shown until something dismisses it, rather than timing out.
     */
    init {
        duration = LENGTH_INDEFINITE
    }
}
