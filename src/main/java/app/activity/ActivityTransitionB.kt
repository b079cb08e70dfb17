package app.activity

import ru.t_2
import ru.x_2

class ActivityTransitionB constructor(
  private val transform: (ActivityState) -> ActivityState,
  private val controller: ActivityController,
  private val source: (ActivityState) -> x_2<*>
) : (ActivityState) -> t_2<ActivityState> {
  override fun invoke(
    oldActivity: ActivityState): t_2<ActivityState> {
    val newActivity = transform(oldActivity)
    val transition = source(oldActivity).f(ActivityState::class.java)
    // LogTransitionDomainError sees the raw transition error first; recovery gets oldActivity so
    // it can restore the pre-transition state.
    return controller.runTransition(transition, newActivity)
        .k(LogTransitionDomainError(controller))
        .D(RecoverTransitionErrorB(controller, oldActivity))
        .S()
        .U0(newActivity)
  }
}
