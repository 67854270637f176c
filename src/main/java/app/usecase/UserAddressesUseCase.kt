/*
 * Fetches one page of the user's addresses on the execution scheduler, with no observeOn, so
 * callers choose their own delivery thread.
 */
package app.usecase

import app.shop.Address

import app.data.repository.UserRepository2

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class UserAddressesUseCase(
    private val userRepository: UserRepository2,
    private val executionScheduler: Scheduler
) {
    /**
     * page and pageSize pass through unchanged, nulls included.
     */
    fun getUserAddresses(page: Int?, pageSize: Int?): Single<List<Address>> {
        return userRepository.getUserAddresses(page, pageSize)
            .subscribeOn(executionScheduler)
    }
}
