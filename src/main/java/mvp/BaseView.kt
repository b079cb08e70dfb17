package mvp

import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * The common supertype of the app's view interfaces, for both the MVP and the MVI presenters.
 */
interface BaseView : MvpView
