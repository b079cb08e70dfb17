/*
 * Tests whether a view's class, or its direct superclass, has a matcher's name, for one matcher or
 * a list.
 */
package app.view.matcher;

import android.view.View;

import java.util.List;

public class ViewMatchers {

    /**
     * Stops at the first match; an empty list gives false.
     */
    public static <T> boolean matchesAny(View source, List<ViewMatcher<T>> viewMatchers) {
        for (ViewMatcher<T> matcher : viewMatchers) {
            if (matches(source, matcher))
                return true;
        }
        return false;
    }

    public static <T> boolean matches(View source, ViewMatcher<T> viewMatcher) {
        if (source != null && viewMatcher.getMatchType() != ViewMatcher.MatchType.NONE) {
            boolean match = false;
            if (viewMatcher.getMatchType() == ViewMatcher.MatchType.NAME) {
                // A non-string value is compared by its toString text.
                String templateClassName = String.valueOf(viewMatcher.getValue());
                String viewClassName = source.getClass().getName();
                // Only one level up is checked, ignoring case: an AppCompatButton matches
                // androidButton because its superclass is Button, but a subclass of a subclass of
                // Button does not.
                String viewSuperClassName = source.getClass().getSuperclass().getName();
                match = viewClassName.equalsIgnoreCase(templateClassName) || viewSuperClassName.equalsIgnoreCase(templateClassName);
            }
            return match;
        }
        return false;
    }
}
