/*
 * Turns a list of drawable ids into pager pages: getItem builds a new SlideFragment for each
 * position and puts the image id and scale choice in its arguments, which the fragment reads back
 * in onCreateView. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
 */
package slideshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * One page a slide: each page shows one drawable of [images], cropped to fill the page when
 * [fillPage] is set, fitted inside it otherwise.
 */
class SlideDeckPagerAdapter(
    private val images: List<Int>,
    private val fillPage: Boolean,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = images.size

    override fun getItem(position: Int): Fragment = SlideFragment().apply {
        // The values go in arguments, not constructor fields, because the fragment manager
        // recreates a saved fragment through its no-argument constructor together with its saved
        // arguments.
        arguments = bundleOf(KEY_IMAGE to images[position], KEY_FILL to fillPage)
    }

    /** A page of the deck: one image. */
    class SlideFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ImageView(inflater.context).apply {
                scaleType = if (requireArguments().getBoolean(KEY_FILL)) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
                setImageResource(requireArguments().getInt(KEY_IMAGE))
            }
    }

    /**
     * Keys shared by getItem, which writes them, and SlideFragment, which reads them.
     */
    private companion object {
        const val KEY_IMAGE = "key:image"
        const val KEY_FILL = "key:fill"
    }
}
