package app.extensions

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.resources.ViewIds
import app.ui.sixdigit.FragmentHolderWithToolbarBinding
import app.ui.sixdigit.FragmentHolderWithoutToolbarBinding

/**
 * Base implementation for Activity that contains the single Fragment
 * that fills the whole screen.
 */
abstract class BaseFragmentActivity : AppCompatActivity() {

    /**
     * Enables or disables the toolbar.
     */
    open val toolbarEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must exist before the fragment is added into its container.
        inflateLayout()
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) {
            addFragment(createFragment(), ViewIds.fragmentContainer)
        }
    }

    private fun inflateLayout() {
        // toolbarEnabled is read during onCreate, so subclasses must fix its value before then.
        if (toolbarEnabled) {
            val binding = FragmentHolderWithToolbarBinding.inflate(layoutInflater)
            setContentView(binding.root)
            setupToolbar(binding)
        } else {
            val binding = FragmentHolderWithoutToolbarBinding.inflate(layoutInflater)
            setContentView(binding.root)
        }
    }

    private fun setupToolbar(binding: FragmentHolderWithToolbarBinding) {
        setSupportActionBar(binding.toolbar)
        // Called after setSupportActionBar, otherwise supportActionBar is still null and the title
        // is lost.
        supportActionBar?.title = toolbarTitle
    }

    /**
     * @return create a Fragment that should cover the whole Activity.
     */
    abstract fun createFragment(): Fragment

    /**
     * @return Activity title.
     */
    abstract val toolbarTitle: String
}
