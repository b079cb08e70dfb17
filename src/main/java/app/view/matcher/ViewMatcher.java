/*
 * Pairs a match kind with a value for ViewMatchers to test views against.
 */
package app.view.matcher;

public class ViewMatcher<T> {

    /**
     * NONE makes every match attempt return false without looking at the view.
     */
    public enum MatchType {
        NONE,
        NAME
    }

    /**
     * Both constants compare by fully qualified class name, one for the plain button and one for
     * the AppCompat button.
     */
    public static final ViewMatcher<String> androidButton = new ViewMatcher<>(MatchType.NAME, "android.widget.Button");
    public static final ViewMatcher<String> appCompatButton = new ViewMatcher<>(MatchType.NAME, "androidx.appcompat.widget.AppCompatButton");

    public MatchType matchType;
    public T value;

    public ViewMatcher(MatchType matchType, T value) {
        this.matchType = matchType;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public MatchType getMatchType() {
        return matchType;
    }

}
