/*
 * Pairs each of 16 tracked events with two names: a snake_case Firebase event key and a Russian
 * label for AppMetrica. Each name is read through its own getter below.
 */
package app.commerce

/**
 * Both strings are private, and each getter returns one of them unchanged. A caller picks the
 * analytics backend by choosing which getter to call.
 */
enum class AnalyticsEvent(private val firebase: String, private val yandexAnalytics: String) {
    SHOW_SCREEN("show_screen", "Переход на экран"),
    SHOW_CART_SCREEN("show_cart_screen", "Переход на экран корзины"),
    SHOW_PAYMENT_SCREEN("show_payment_screen", "Переход на экран оплаты"),
    CLICK_CATEGORY("open_category", "Переход в категорию"),
    ADD_TO_CART("add_product_to_cart", "Добавление товаров в корзину"),
    REMOVE_FROM_CART("remove_product_from_cart", "Удаление товаров из корзины"),
    PURCHASE("order_created", "Заказ оформлен"),
    BUTTON_CLICK("button_click", "Нажатие на кнопку"),
    /**
     * ActionLabel also has a CLEAR_CART constant, but the two enums are distinct types, so the
     * shared name does not make them one value.
     */
    CLEAR_CART("clear_cart", "Очистить корзину"),
    LOGIN_SUCCESS("authorization_registration", "Авторизация"),
    CHANGE_DELIVERY("delivery_changed", "Изменение формата доставки"),
    ENABLED_PUSH_NOTIFICATION("push_notification_enabled", "Доставка пушей"),
    CHANGE_DELIVERY_TIME("change_delivery_time", "Изменено время доставки"),
    ADD_RECOMMENDED_CART_PRODUCT("add_recommended_product_to_cart", "Добавление рекомендуемых товаров в корзину"),
    CHANGE_DELIVERY_DAY("change_delivery_day", "Изменен день доставки"),
    SOURCE_SCREEN_TIME("screen_time", "Время на экране");

    fun getFirebaseName(): String = firebase
    fun getYandexName(): String = yandexAnalytics
}
