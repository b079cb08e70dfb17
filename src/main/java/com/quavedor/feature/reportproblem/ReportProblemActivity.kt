/*
 * Hosts the report-problem screen for the single ProblemContext passed in the starting intent, and
 * adds a send action to the toolbar. start puts the context into the extras, and createFragment
 * reads it lazily and hands it to ReportProblemFragment.newInstance. Tapping send calls
 * submitReport on the fragment in the container. The home button shows a close icon.
 */
package com.quavedor.feature.reportproblem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.extensions.BaseFragmentActivity
import app.extensions.requireExtras
import app.extensions.requireParcelable
import app.resources2.DrawableRes
import app.di.MenuIds
import app.di.StringResources
import app.di.ViewIds

private const val KEY_PROBLEM_TYPE = "key:problem_type"

class ReportProblemActivity : BaseFragmentActivity() {

    companion object {
        fun start(context: Context, problemType: ProblemContext) {
            val starter = Intent(context, ReportProblemActivity::class.java)
            starter.putExtra(KEY_PROBLEM_TYPE, problemType)
            context.startActivity(starter)
        }
    }

    override val toolbarTitle: String
        get() = getString(StringResources.report_problem__title)

    private val problemContext: ProblemContext by lazy {
        // start is the only place shown that fills this extra, so the activity is meant to be
        // launched through it.
        intent.requireExtras().requireParcelable(KEY_PROBLEM_TYPE) as ProblemContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setHomeAsUpIndicator(
            DrawableRes.ic_toolbar_close
        )
    }

    override fun createFragment(): ReportProblemFragment {
        return ReportProblemFragment.newInstance(problemContext)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.report_problem_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == ViewIds.send) {
            // If the container holds no ReportProblemFragment, the tap is still consumed but
            // nothing is submitted.
            val container = supportFragmentManager.findFragmentById(ViewIds.fragmentContainer)
            (container as? ReportProblemFragment)?.submitReport()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        var wasRun = super.onSupportNavigateUp()
        // When the superclass finds no parent to navigate up to, the activity finishes instead, so
        // the close icon still leaves the screen.
        if (!wasRun) {
            finish()
            wasRun = true
        }
        return wasRun
    }
}
