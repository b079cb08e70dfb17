package button

import app.resources.setLoading
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.IndeterminateDrawable

/**
 * A button that is loading shows the small spinner as its icon and takes no taps (setLoading).
 */
var MaterialButton.isLoading: Boolean
    get() = icon is IndeterminateDrawable<*>
    set(value) = setLoading(value)
