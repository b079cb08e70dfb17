package com.quavedor.altelio

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import altelio.AlteLioModuleImpl

/**
 * Saved-state factory so the view model receives a SavedStateHandle tied to this fragment.
 */
class ViewModelFactory(owner: AlteLioDialogFragment) :
    AbstractSavedStateViewModelFactory(owner, null) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The unchecked cast holds only while this factory is used for
        // AlteLioUploadViewModel.
        return AlteLioUploadViewModel(handle, AlteLioModuleImpl.alteLioComponent.uploader) as T
    }
}
