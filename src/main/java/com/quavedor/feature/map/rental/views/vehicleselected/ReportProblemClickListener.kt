/*
 * Click listener that opens the report problem screen from the pane's context, passing the
 * ProblemContext given at construction.
 */
package com.quavedor.feature.map.rental.views.vehicleselected

import android.view.View
import com.quavedor.feature.reportproblem.ProblemContext
import com.quavedor.feature.reportproblem.ReportProblemActivity

internal class ReportProblemClickListener internal constructor(
    private val pane: VehiclePane,
    private val problemContext: ProblemContext
) : View.OnClickListener {
    override fun onClick(view: View) {
        ReportProblemActivity.Companion.start(pane.getContext(), problemContext)
    }
}
