/*
 * Loads the stored user profile together with the user's addresses and emits them as one Pair. The
 * Int? parameter becomes the page argument of getUserAddresses, while pageSize is always null, so
 * the page size is left to the repository. Both Singles must succeed for the Pair to be emitted.
 */
package domain.usecase

import app.data.repository.UserRepository2
import app.shop.Address
import app.shop.User
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import usecase.BaseUseCase

class UserWithAddressesUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Pair<User, List<Address>>, Int?>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: Int?): Single<Pair<User, List<Address>>> {
        return repository.getUserProfile()
            .zipWith(
                    repository.getUserAddresses(params, null),
                    UserAddressesZipper
            )
    }

    private object UserAddressesZipper : BiFunction<User, List<Address>, Pair<User, List<Address>>> {
        override fun apply(user: User, addresses: List<Address>): Pair<User, List<Address>> {
            return user to addresses
        }
    }
}
