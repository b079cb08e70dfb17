/*
 * Uploads one photo per rental and exposes the upload progress as LiveData. submitPhoto stores the
 * pending photo in the SavedStateHandle, and the init chain turns each stored photo into an
 * upload. When an upload ends, the stored photo is cleared, so after state restoration only an
 * unfinished upload is started again.
 */
package com.quavedor.altelio

import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.extensions.SingleEvent
import app.extensions.concatWithItem
import app.extensions.asNullSafeObservable
import app.extensions.unwrapOptionalObservable
import altelio.AlteLioUploader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.parcelize.Parcelize

internal class AlteLioUploadViewModel(
    savedStateHandle: SavedStateHandle,
    private val alteLioSendInteractor: AlteLioUploader
) : ViewModel() {
    private val stateData = MutableLiveData<UploadState>(UploadState.Idle())
    val state: LiveData<UploadState> = stateData

    /**
     * Keyed "photo" in the saved state; null means no upload is pending.
     */
    private val photoReadyData: MutableLiveData<AlteLioReady> =
        savedStateHandle.getLiveData("photo")
    private val disposables = CompositeDisposable()

    init {
        disposables += photoReadyData.asNullSafeObservable()
            .unwrapOptionalObservable()
            .switchMap { photoReady ->
                upload(photoReady.rentalId, photoReady.uri)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { uploadState ->
                // Drop the saved photo once its upload has finished or failed
                if (uploadState is UploadState.Idle || uploadState is UploadState.Success) {
                    photoReadyData.value = null
                }

                stateData.value = uploadState
            }
    }

    fun submitPhoto(rentalId: String, uri: Uri) {
        photoReadyData.value = AlteLioReady(rentalId, uri)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun upload(
        rentalId: String,
        uri: Uri
    ): Observable<UploadState> {
        // A successful upload emits InProgress then Success; a failing one emits InProgress then
        // Idle carrying the error, and the stream never terminates with an error.
        return alteLioSendInteractor.uploadPhoto(rentalId, uri)
            .toObservable<UploadState>()
            .startWith(UploadState.InProgress)
            .concatWithItem(UploadState.Success)
            .onErrorReturn { throwable -> UploadState.Idle(throwable) }
    }

    sealed class UploadState {
        data class Idle(
            val error: SingleEvent<Throwable>? = null
        ) : UploadState() {
            constructor(error: Throwable) : this(SingleEvent(error))
        }

        data object InProgress : UploadState()

        data object Success : UploadState()
    }

    /**
     * Parcelable so the SavedStateHandle can persist the pending photo.
     */
    @Parcelize
    private data class AlteLioReady(
        val rentalId: String,
        val uri: Uri
    ) : Parcelable
}
