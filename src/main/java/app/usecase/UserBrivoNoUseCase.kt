/*
 * Reads the settings first, then uses their flag to decide whether to query the repository for the
 * user's review or to fail.
 */
package app.usecase

import auth.UserYearReview as UserBrivoNo

import app.data.repository.SettingsRepository
import app.data.repository.UserRepository2

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class UserBrivoNoUseCase(private val userRepository: UserRepository2,
                            private val settingsRepository: SettingsRepository,
                            private val executionScheduler: Scheduler) {
    fun getUserBrivoNo2(): Single<UserBrivoNo> {
        // Settings are fetched on the execution scheduler, and flatMap chains the review request
        // after them. When the flag is false, subscribers get onError with a bare Throwable and
        // the review query is never made.
        return settingsRepository.getSettings().subscribeOn(executionScheduler)
            .flatMap {settings ->
                // The review is only loaded when the settings allow it
                if (settings.isHasBrivoNo) userRepository.getUserBrivoNo()
                else Single.error(Throwable())
            }
    }
}
