package app.activity

import ru.t_2
import ru.x_2

class ActivityTransitionA constructor(
  private val transform: (ActivityState) -> ActivityState,
  private val controller: ActivityController,
  private val source: (ActivityState) -> x_2<*>
) : (ActivityState) -> t_2<ActivityState> {
  override fun invoke(
    oldActivity: ActivityState): t_2<ActivityState> {
    val newActivity = transform(oldActivity)
    val transition = source(oldActivity).f(ActivityState::class.java)
    // Recovery gets oldActivity, not newActivity, so a failed transition followed by a failed
    // reload restores the state before it.
    return controller.runTransition(transition, newActivity)
        .k(RentalErrorHandler(controller))
        .D(RecoverTransitionError(controller, oldActivity))
        .S()
        .U0(newActivity)
  }
}
