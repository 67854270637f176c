/*
 * One inject entry point for the Firebase messaging service.
 */
package app.di3

import ru.obterel.android.firebase.FireBaseMessagingService

interface MessagingServiceInjector {

    fun inject(service: FireBaseMessagingService)
}
