/*
 * Collects the factories that the app's router uses to get navigation screens, each wrapping one
 * fragment's constructor, newInstance or create call in a Cicerone FragmentScreen. Calling a
 * factory only captures its arguments in a lambda, and the fragment is built later, when the
 * navigator runs that lambda for a navigation command. The object keeps no state, so the factories
 * can be called in any order and as often as needed. Some imports are aliases, so differently
 * named factories here build the same fragment class.
 */
package ru.obterel.android

import android.os.Bundle
import com.github.terrakok.cicerone.androidx.FragmentScreen
import auth.InfoPageType
import auth.LoginType
import app.shop.OrderType
import app.shop.User
import app.dialogs.PushFeedbackFragment
import login.SmsFragment2
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.address.screen.city.SelectCityFragment
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.bonus.details.BonusDetailsFragment
import ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment
import ru.obterel.android.feature.burger.address.SavedAddressesRedesignFragment
import ru.obterel.android.feature.burger.cards.SavedCardsFragment
import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.cart.details.CartDetailsFragment
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment
import ru.obterel.android.feature.chat.MessagesFragment
import ru.obterel.android.feature.common.agreement.AgreementFragment
import ru.obterel.android.feature.courier.CourierPositionFragment
import ru.obterel.android.feature.launch.LaunchFragment
import ru.obterel.android.feature.login.LoginFromCartFragment
import ru.obterel.android.feature.login.sms.SmsFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.feature.order.finished.FinishedOrderFragment
import ru.obterel.android.feature.order.history.OrdersHistoryFragment
import ru.obterel.android.feature.order.tips.TipsReceiptFragment
import ru.obterel.android.feature.profile.EditProfileFlowFragment
import referral.ui.ReferralSystemFragment
import history.ui.HistoryFlowFragment
import app.cart.confirmation.RootFragment
import obbelia.ObbeLiaFragment
import app.auth.ui.ClearFocusFragment
import plain.PlainFragment
import ru.obterel.android.feature.launch.LaunchFragment as StubFragment
import app.auth.ui.ClearFocusFragment as InfoFragment
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment as CategoryFragment
import ru.obterel.android.feature.bonus.details.BonusDetailsFragment as FeatureFragment
import ui.tutorial.TutorialFlowFragment as FlowFragment

/** Factories of the navigation screens used by the app's router. */
object Screens {

    fun homeScreen(
        productId: Int? = null,
        productCategoryId: Int? = null,
    ) = FragmentScreen {
        // The arguments go to HomeFragment as category id first, then product id, the reverse of
        // this function's parameter order; both default to null.
        HomeFragment.newInstance(productCategoryId, productId)
    }

    fun launchScreen() = FragmentScreen {
        LaunchFragment()
    }

    fun stubScreen() = FragmentScreen {
        // StubFragment is an import alias of LaunchFragment, so this builds the same class as
        // launchScreen.
        StubFragment()
    }

    fun pageScreen(
        screen: String,
        showBack: Boolean = true,
        showClose: Boolean = false,
        sourceScreen: String = "",
    ) = FragmentScreen {
        // All four arguments go to SmsFragment2 unchanged and in the same order; by default the
        // back control is shown and the close control is hidden.
        SmsFragment2.newInstance(screen, showBack, showClose, sourceScreen)
    }

    fun loginFromCartScreen(
        showAccessCode: Boolean,
        showBonus: Boolean,
        hideClose: Boolean,
    ) = FragmentScreen {
        LoginFromCartFragment.newInstance(showAccessCode, showBonus, hideClose)
    }

    fun messagesScreen() = FragmentScreen {
        MessagesFragment()
    }

    /** The support chat's flow, with its own navigation, which opens the messages screen inside it. */
    fun chatScreen() = FragmentScreen {
        app.feature.ItemListActivity()
    }

    fun publicOfferScreen() = FragmentScreen {
        // This is a shortcut for agreementScreen(InfoPageType.PUBLIC_OFFER). It and privacyScreen
        // pass the same false second argument as agreementScreen.
        AgreementFragment.newInstance(InfoPageType.PUBLIC_OFFER, false)
    }

    fun agreementScreen(pageType: InfoPageType) = FragmentScreen {
        AgreementFragment.newInstance(pageType, false)
    }

    fun orderScreen(
        id: Int?,
        replaced: Boolean,
    ) = FragmentScreen {
        // The nullable id and the replaced flag pass through unchanged; ordersHistoryScreen and
        // unitScreen take the same pair but hand it to other fragments.
        OrderFragmentRemake.create(id, replaced)
    }

    fun ordersHistoryScreen(
        id: Int?,
        replaced: Boolean,
    ) = FragmentScreen {
        OrdersHistoryFragment.newInstance(id, replaced)
    }

    fun clearFocusScreen() = FragmentScreen {
        ClearFocusFragment.newInstance()
    }

    fun privacyScreen() = FragmentScreen {
        AgreementFragment.newInstance(InfoPageType.PRIVATE_POLICY, false)
    }

    fun bannerPagerScreen(
        selectedId: Int?,
        ids: IntArray?,
    ) = FragmentScreen {
        BannerPagerFragment.newInstance(selectedId, ids)
    }

    fun categoryScreen(
        selectedId: Int? = null,
        ids: IntArray? = null,
    ) = FragmentScreen {
        // CategoryFragment aliases BannerPagerFragment, so this matches bannerPagerScreen except
        // that both arguments here default to null.
        CategoryFragment.newInstance(selectedId, ids)
    }

    fun serviceScreen(serviceUrl: String) = FragmentScreen {
        PushFeedbackFragment.newInstance(serviceUrl)
    }

    fun referralScreen(referralSystem: User.ReferralSystem) = FragmentScreen {
        ReferralSystemFragment.newInstance(referralSystem)
    }

    fun bonusDetailsScreen(haveToLogin: Boolean) = FragmentScreen {
        BonusDetailsFragment.newInstance(haveToLogin)
    }

    fun plainScreen() = FragmentScreen {
        PlainFragment()
    }

    fun featureScreen(
        isPush: Boolean = false,
    ) = FragmentScreen {
        // FeatureFragment aliases BonusDetailsFragment, so isPush goes into the same newInstance
        // parameter that bonusDetailsScreen fills with haveToLogin.
        FeatureFragment.newInstance(isPush)
    }

    fun savedAddressesScreen() = FragmentScreen {
        SavedAddressesRedesignFragment()
    }

    fun savedCardsScreen() = FragmentScreen {
        SavedCardsFragment()
    }

    fun cartDetailsScreen() = FragmentScreen {
        CartDetailsFragment()
    }

    fun selectCityScreen(level: Int?) = FragmentScreen {
        // A null level is passed on as null; this function applies no default.
        SelectCityFragment.newInstance(level)
    }

    fun tabScreen() = FragmentScreen {
        RootFragment()
    }

    fun selectDeliveryScreen(fromCart: Boolean = false) = FragmentScreen {
        SelectDeliveryFlowFragment.newInstance(fromCart)
    }

    fun cartDeliveryScreen() = FragmentScreen {
        CartDeliveryFragment()
    }

    fun infoScreen() = FragmentScreen {
        // InfoFragment aliases ClearFocusFragment; this calls its constructor directly, while
        // clearFocusScreen goes through newInstance().
        InfoFragment()
    }

    /**
     * By default the screen is opened outside the cart flow, with the pin animated and no order
     * mode.
     */
    fun selectAddressOnMapScreen(
        fromCart: Boolean = false,
        animatePin: Boolean = true,
        orderType: OrderType.Mode? = null,
    ) = FragmentScreen { SelectAddressOnMapFragment.newInstance(fromCart, animatePin, orderType) }

    /**
     * A null loginType falls back to the ordinal of LoginType.SMS, so smsScreen(phone, false,
     * null) passes that ordinal. The value therefore depends on the enum's declaration order.
     */
    fun smsScreen(phone: String, isProfile: Boolean, loginType: Int?) =
        FragmentScreen { SmsFragment.newInstance(phone, isProfile, loginType ?: LoginType.SMS.ordinal) }

    fun courierPositionScreen(deliveryType: Boolean, orderNumber: String) =
        FragmentScreen { CourierPositionFragment.newInstance(deliveryType, orderNumber) }

    /**
     * Every argument is optional and goes to MainTabsFragment.newInstance in the same order. With
     * no arguments, the tabs open with no action, ids or bundle and restoreState false.
     */
    fun mainTabsScreen(
        action: MainActivity.NavigationAction? = null,
        productId: Int? = null,
        productCategoryId: Int? = null,
        orderId: Int? = null,
        params: Bundle? = null,
        restoreState: Boolean = false,
    ) = FragmentScreen { MainTabsFragment.newInstance(action, productId, productCategoryId, orderId, params, restoreState) }

    fun orderInfoScreen(orderNumber: String) = FragmentScreen { ObbeLiaFragment.newInstance(orderNumber) }

    fun tipsReceiptScreen(orderId: Int) = FragmentScreen { TipsReceiptFragment.newInstance(orderId) }

    fun departmentsInfoScreen() = FragmentScreen { DepartmentsInfoFlowFragment() }

    /**
     * FlowFragment aliases TutorialFlowFragment; the two flags are passed in the order given.
     */
    fun flowScreen(firstFlag: Boolean, secondFlag: Boolean) = FragmentScreen { FlowFragment.newInstance(firstFlag, secondFlag) }

    fun editProfileScreen() = FragmentScreen { EditProfileFlowFragment() }

    fun registrationBonusScreen() = FragmentScreen { RegistrationBonusFragment.create() }

    /** The bonus program's description: its levels and rules. */
    fun bonusProgram() = FragmentScreen { ru.obterel.android.feature.bonus.program.BonusProgramFragment() }

    /**
     * Unlike orderScreen, this requires a non-null order id.
     */
    fun finishedOrderScreen(id: Int) = FragmentScreen { FinishedOrderFragment.newInstance(id) }

    /**
     * Both parameters have defaults, so unitScreen() passes a null id and replaced false to
     * HistoryFlowFragment.
     */
    fun unitScreen(id: Int? = null, replaced: Boolean = false) =
        FragmentScreen { HistoryFlowFragment.newInstance(id, replaced) }

}
