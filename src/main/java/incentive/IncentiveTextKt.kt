/*
 * Builds the idle-vehicle explanation for an incentive by filling a string resource with the
 * minimum ride duration, formatted as short minutes, and the discount description.
 */
package incentive

import android.content.Context
import app.di.StringResources
import com.quavedor.data.incentives.model.Incentive
import duration.format.ShortMinutesDurationFormatter

fun Incentive.idleVehicleExplanation(context: Context): String =
    when (this) {
        is Incentive.Vehicle -> context.getString(
            StringResources.incentive__idle_vehicle__explanation,
            ShortMinutesDurationFormatter.format(
                context,
                minimumRideDuration,
            ),
            discount.description,
        )
    }
