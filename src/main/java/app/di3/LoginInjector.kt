/*
 * Login inject overloads; SmsFragment2 comes from the login package and SmsFragment from
 * feature.login.sms, so they are distinct types.
 */
package app.di3

import login.SmsFragment2
import ru.obterel.android.feature.common.agreement.AgreementFragment
import ru.obterel.android.feature.login.LoginFromCartFragment
import ru.obterel.android.feature.login.sms.SmsFragment

interface LoginInjector {

    fun inject(fragment: SmsFragment)
    fun inject(fragment: SmsFragment2)
    fun inject(fragment: AgreementFragment)
    fun inject(fragment: LoginFromCartFragment)
}
