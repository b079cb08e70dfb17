/*
 * The contract the presenter binds to: share clicks go in and rendered states come out.
 */
package com.quavedor.feature.pelnevel

import io.reactivex.Observable
import com.hannesdorfmann.mosby3.mvp.MvpView

interface PelneVelView : MvpView {

    fun shareClicks(): Observable<PelneVelEvent.ShareClickEvent>

    fun render(viewState: PelneVelState)

}
