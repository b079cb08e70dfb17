package app.di.reportproblem;

import com.quavedor.feature.reportproblem.ReportProblemFragment;

import fu.b_2;

/**
 * Subcomponent that injects ReportProblemFragment; its builder type comes from b_2.a_2.
 */
public interface ReportProblemComponent extends b_2<ReportProblemFragment> {
    interface Builder extends b_2.a_2<ReportProblemFragment> {
    }
}
