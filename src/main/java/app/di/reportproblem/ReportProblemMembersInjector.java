/*
 * Sets the dependencies of a ReportProblemFragment through three static methods: a lazily resolved
 * presenter, the list of problem tags, and a StateCallback handed to setChatController.
 */
package app.di.reportproblem;

import app.rental.state.StateCallback;

import com.quavedor.common.model.SwitchTag;
import com.quavedor.feature.reportproblem.ReportProblemFragment;
import com.quavedor.feature.reportproblem.ReportProblemPresenter;

import dagger.Lazy;
import dagger.MembersInjector;

import java.util.List;

public final class ReportProblemMembersInjector implements MembersInjector<ReportProblemFragment> {

  @Override
  public void injectMembers(ReportProblemFragment instance) {
    // The graph calls the static inject methods below with their dependencies; this entry point always fails.
    throw new UnsupportedOperationException();
  }

    /**
     * The Lazy itself is stored, so the presenter is not built until the fragment first calls get
     * on it.
     */
    public static void injectListener(ReportProblemFragment instance,
            Lazy<ReportProblemPresenter> presenterProvider) {
        instance.presenter = presenterProvider;
    }

    public static void injectSwitchTags(ReportProblemFragment instance, List<SwitchTag> switchTags) {
        instance.problemTags = switchTags;
    }

    /**
     * This goes through the setter rather than a field, so any logic in setChatController runs at
     * injection time.
     */
    public static void injectSelection(ReportProblemFragment instance, StateCallback stateCallback) {
        instance.setChatController(stateCallback);
    }
}
