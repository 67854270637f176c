/*
 * Assembles one UserBonusModel from three sources: the stored user profile, the bonus program and
 * the app settings. buildSingle zips the profile with the bonus program into a Pair, then zips
 * that Pair with the settings. All three Singles must succeed before anything is emitted, and an
 * error from any one of them fails the whole result. From the settings, only bonusCardCodeProvider
 * is kept.
 */
package domain.usecase

import app.data.repository.SettingsRepository
import app.data.repository.UserRepository2
import app.bonus.BonusCardCodeProvider
import app.shop.BonusProgram
import app.shop.User
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import usecase.BaseUseCase

class UserBonusSettingsUseCase(
    private val repository: UserRepository2,
    private val settingsRepository: SettingsRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<UserBonusSettingsUseCase.UserBonusModel, Void?>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: Void?): Single<UserBonusModel> {
        // Each zipWith emits only after both of its sources have produced a value, and it passes
        // the two values to the given zipper.
        return repository.getUserProfile()
            .zipWith(
                repository.bonusProgram(),
                UserBonusPairZipper
            )
            .zipWith(
                settingsRepository.getSettings(),
                BonusModelZipper
            )
    }

    data class UserBonusModel(
        val user: User,
        val bonusProgram: BonusProgram,
        val bonusSystemSettings: BonusCardCodeProvider?
    ) {
        override fun toString(): String {
            return "Model(user=$user, bonusProgram=$bonusProgram, bonusSystemSettings=$bonusSystemSettings)"
        }
    }

    private object UserBonusPairZipper : BiFunction<User, BonusProgram, Pair<User, BonusProgram>> {
        override fun apply(user: User, bonusProgram: BonusProgram): Pair<User, BonusProgram> {
            return user to bonusProgram
        }
    }

    /**
     * Splits the Pair from the first zip back into user and bonus program and adds the provider.
     * For example, the pair (u, p) with settings provider X gives UserBonusModel(u, p, X).
     */
    private object BonusModelZipper : BiFunction<Pair<User, BonusProgram>, app.settings.AppSettings,
            UserBonusModel> {
        override fun apply(userAndBonusProgram: Pair<User, BonusProgram>,
                           settings: app.settings.AppSettings): UserBonusModel {
            val (user, bonusProgram) = userAndBonusProgram
            val bonusSystemSettings = settings.bonusCardCodeProvider
            return UserBonusModel(user, bonusProgram, bonusSystemSettings)
        }
    }
}
