/*
 * Shows a bottom sheet whose image, title and description come from fragment arguments set by
 * newInstance, and which closes when its acknowledge button is tapped. onCreateView inflates the
 * layout. onViewCreated fills the bound views from the arguments, which are read lazily on first
 * use. Because the content lives in the arguments bundle, a recreated sheet shows the same tip.
 */
package app.qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import app.extensions.fragmentViewBinding
import app.scan.HowItWorksBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import res.LayoutIds

/**
 * Bottom sheet showing a "how it works" tip made of an image, a title and a description.
 */
class QrHowItWorksBottomSheet : BottomSheetDialogFragment() {

    private val binding by fragmentViewBinding(HowItWorksBinding::bind)

    /**
     * Each lazy reads the arguments on first access, which happens in onViewCreated, and caches
     * the value for this instance. requireArguments throws IllegalStateException if the sheet was
     * created without newInstance.
     */
    private val titleLazy = lazy { requireArguments().getString(KEY_TITLE) }
    private fun getTitle() = titleLazy.value

    private val descriptionLazy = lazy { requireArguments().getString(KEY_DESCRIPTION) }
    private fun getDescription() = descriptionLazy.value

    private val imageLazy = lazy { requireArguments().getInt(KEY_IMAGE) }
    private fun getImageRes() = imageLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.fragment_qr_how_it_works, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            howItWorksTipImage.setImageResource(getImageRes())
            howItWorksTitle.setText(getTitle())
            howItWorksDescription.setText(getDescription())
            // Tapping the acknowledge button is the only in-sheet action, and it just closes the
            // sheet.
            howItWorksUnderstood.setOnClickListener { dismiss() }
        }
    }

    companion object {
        fun newInstance(@DrawableRes image: Int, title: String, description: String): QrHowItWorksBottomSheet {
            val instance = QrHowItWorksBottomSheet()
            // Fragment arguments are kept across recreation, unlike constructor parameters, so the
            // content survives a configuration change.
            instance.arguments = bundleOf(
                KEY_IMAGE to image,
                KEY_TITLE to title,
                KEY_DESCRIPTION to description
            )
            return instance
        }

        /**
         * newInstance and the lazy readers share these keys, so renaming one without the other
         * leaves the views with missing values.
         */
        private const val KEY_TITLE = "key:title"
        private const val KEY_DESCRIPTION = "key:description"
        private const val KEY_IMAGE = "key:image"
    }
}
