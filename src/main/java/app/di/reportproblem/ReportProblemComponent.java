package app.di.reportproblem;

import com.quavedor.feature.reportproblem.ReportProblemFragment;

import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects ReportProblemFragment; its builder type comes from AndroidInjector.Factory.
 */
public interface ReportProblemComponent extends AndroidInjector<ReportProblemFragment> {
    interface Builder extends AndroidInjector.Factory<ReportProblemFragment> {
    }
}
