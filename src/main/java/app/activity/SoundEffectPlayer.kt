/*
 * Plays a short sound when a rental starts or ends. On construction it subscribes to the activity
 * stream and pairs each state with its predecessor. It classifies each transition, maps it to a
 * raw sound resource and plays that sound on the main thread. The mediaPlayer field holds the
 * latest player, and replacing it releases the previous one.
 */
package app.activity

import android.content.Context
import android.media.MediaPlayer
import app.extensions.observeOnMainThread
import app.extensions.toPairs
import kotlin.properties.Delegates
import io.reactivex.schedulers.Schedulers

class SoundEffectPlayer(private val context: Context, activityController: ActivityController) {

    // The previous player is released whenever a new one replaces it
    private var mediaPlayer: MediaPlayer? by Delegates.observable<MediaPlayer?>(null) { _, old, _ ->
        old?.release()
    }

    init {
        activityController
                .activityStream
                .observeOn(Schedulers.io())
                .toPairs()
                .map { (old, new) -> old detectTransitionTo new!! }
                .map(::soundEffectForTransition)
                .filter { it != 0 }
                .observeOnMainThread()
                .subscribe(::play)
    }

    private fun play(resourceId: Int) {
        MediaPlayer.create(context, resourceId).let {
            it.setOnCompletionListener { mediaPlayer -> mediaPlayer.release() }
            it.start()
            mediaPlayer = it
        }
    }

    private fun soundEffectForTransition(state: ActivityStateChangeEnum) = when (state) {
        // Example: StartingRental followed by ActiveRental yields RENTAL_STARTED, which plays the
        // raw resource named check_in.
        ActivityStateChangeEnum.RENTAL_STARTED -> context.resources.getIdentifier("check_in", "raw", context.packageName)
        ActivityStateChangeEnum.RENTAL_ENDED -> context.resources.getIdentifier("check_out", "raw", context.packageName)
        ActivityStateChangeEnum.OTHER -> 0
    }

    private infix fun ActivityState?.detectTransitionTo(new: ActivityState) = when {
        this startingFinished new -> ActivityStateChangeEnum.RENTAL_STARTED
        this endingFinished new -> ActivityStateChangeEnum.RENTAL_ENDED
        else -> ActivityStateChangeEnum.OTHER
    }

    private infix fun ActivityState?.startingFinished(new: ActivityState) = this is ActivityState.ReservationActivity.StartingRental && new is ActivityState.RentalActivity.ActiveRental

    private infix fun ActivityState?.endingFinished(new: ActivityState) = this is ActivityState.RentalActivity.EndingRental && new is ActivityState.RentalEnded

    private enum class ActivityStateChangeEnum { RENTAL_STARTED, RENTAL_ENDED, OTHER }
}
