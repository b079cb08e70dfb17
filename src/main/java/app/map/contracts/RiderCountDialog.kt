/*
 * Asks the user how many riders will take the rental and delivers the answer as a Maybe of
 * StartRentalUserInput. riderCountPrompt creates the Maybe, and showDialogOnEmitter opens the
 * dialog and connects its listeners to the emitter. Picking a row succeeds with the rider count,
 * while the cancel button or backing out completes the Maybe empty. Disposing the subscription
 * dismisses the dialog.
 */
package app.map.contracts

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.di.LayoutIds
import app.di.StringResources
import app.di.ViewIds
import app.resources2.ColorRes
import app.service.di.FlavorFeatures
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import ui.DialogBuilder
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter

object RiderCountDialog {

    /**
     * The dialog appears only when FlavorFeatures.isHelpEnabled is true. Otherwise no dialog is
     * shown, successListener runs at once with null, and the function returns null.
     */
    private fun showRiderCountDialog(context: Context, successListener: (Int?) -> Unit, cancelListener: () -> Unit): AlertDialog? =
        FlavorFeatures.isHelpEnabled.takeIf { it }
            ?.let {
                DialogBuilder(context).apply {
                    val customTitle = View.inflate(this.context, LayoutIds.dialog_title_with_body, null).apply {
                        findViewById<TextView>(ViewIds.title).setText(StringResources.alert__rider_count_prompt__title)
                        findViewById<TextView>(ViewIds.message).setText(StringResources.alert__rider_count_prompt__message)
                    }
                    setView(customTitle)
                    val listItems = ArrayAdapter(
                        context, LayoutIds.item_dialog_button, ViewIds.dialogButton, listOf(
                        context.getString(StringResources.alert__rider_count_prompt__button__one),
                        context.getString(StringResources.alert__rider_count_prompt__button__two)
                    ))
                    // Row index i becomes a rider count of i+1, so the first button gives 1 and
                    // the second gives 2.
                    setAdapter( listItems) { _, i -> successListener(i+1) }
                    // The negative button and a plain cancel (back press or outside tap) both end
                    // the Maybe empty rather than with an error.
                    setNegativeButton(StringResources.ui_alert_action__cancel) { _, _ -> cancelListener() }
                    setOnCancelListener { cancelListener() }
                }.create().apply {
                    listView.setSelector(ColorRes.transparent)
                    show()
                }
            }
            ?: successListener(null).let { null }

    private fun showDialogOnEmitter( context: Context, emitter: MaybeEmitter<StartRentalUserInput> ){
        val dialog = showRiderCountDialog(context, RiderCountSuccessListener(emitter), RiderCountCancelListener(emitter))
        // Registered after the dialog is shown, so disposing the Maybe dismisses it. A null dialog
        // (feature off) makes this a no-op through the safe call in dismissDialog.
        emitter.setCancellable { dismissDialog(dialog) }
    }

    private fun dismissDialog( dialog : AlertDialog? ) = dialog?.dismiss()

    fun riderCountPrompt(context: Context): Maybe<StartRentalUserInput> = Maybe.create { showDialogOnEmitter(context, it) }

    private class RiderCountSuccessListener(private val emitter: MaybeEmitter<StartRentalUserInput>) : (Int?) -> Unit {
                    /**
                     * A null count, from the feature-off path, still succeeds, wrapped in
                     * StartRentalUserInput.
                     */
                    override fun invoke(p1: Int?) { emitter.onSuccess( StartRentalUserInput( p1)) }
                }

    private class RiderCountCancelListener( private val emitter: MaybeEmitter<StartRentalUserInput>) : () -> Unit {
                    override fun invoke() { emitter.onComplete() }
                }
}
