/*
 * Loads the year review once, when the first view attaches, and feeds it to the view. On success
 * the review is shown and its reward URL kept; an error closes the screen. openReviewUrl opens
 * that URL and does nothing while it is null or blank, such as before loading succeeds.
 */
package ru.obterel.android.feature.user_year_review.flow

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import rx.wrap
import app.usecase.UserBrivoNoUseCase

@InjectViewState
class UserBrivoNoPresenter(private val getUserBrivoNoUseCase: UserBrivoNoUseCase) : BasePresenter<UserBrivoNoView>() {

    private var reviewUrl: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadReview()
    }

    private fun loadReview() {
        getUserBrivoNoUseCase.getUserBrivoNo2()
            .wrap()
            .doAfterSuccess {
                viewState.showReview(it)
                reviewUrl = it.reward?.url
            }
            .subscribeBy(onError = { viewState.close() })
            .addTo(disposables)
    }

    fun openReviewUrl() {
        reviewUrl?.let {
            if (it.isNotBlank()) {
                viewState.openUrl(it)
            }
        }
    }

}
