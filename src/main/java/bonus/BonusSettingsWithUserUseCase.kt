/*
 * Produces one Single that pairs the bonus card code provider from the app settings with the
 * user's bonus count. The settings are fetched and passed through an identity flatMap. They are
 * then zipped with the user profile request. The pair is emitted only after both sources succeed,
 * and an error from either fails the whole result.
 */
package bonus

import app.data.repository.SettingsRepository
import app.data.repository.UserRepository2
import app.bonus.BonusCardCodeProvider
import app.settings.AppSettings as BonusProgram
import app.shop.User
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import usecase.BaseUseCase

class BonusSettingsWithUserUseCase(
    private val repository: SettingsRepository,
    private val userRepository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,

    ) :
    BaseUseCase<Pair<BonusCardCodeProvider?, Int>, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Void?): Single<Pair<BonusCardCodeProvider?, Int>> {
        // getSettings and getUserProfile are separate sources, and the zip waits for both.
        return repository.getSettings()
            .flatMap(SettingsToSingle)
            .zipWith(userRepository.getUserProfile(), BonusSettingsWithUser)
    }

    /**
     * Wraps the settings unchanged in Single.just, so the flatMap passes them through as they are.
     */
    private object SettingsToSingle : Function<BonusProgram, SingleSource<out BonusProgram>> {
        override fun apply(t: BonusProgram): SingleSource<out BonusProgram> {
            return Single.just(t)
        }
    }

    private object BonusSettingsWithUser :
        BiFunction<BonusProgram, User, Pair<BonusCardCodeProvider?, Int>> {
        override fun apply(
            bonusSystemSettings: BonusProgram,
            user: User
        ): Pair<BonusCardCodeProvider?, Int> {
            return Pair(
                bonusSystemSettings.bonusCardCodeProvider,
                user.bonusCard?.bonuses?.toInt() ?: 0
            )
        }
    }
}
