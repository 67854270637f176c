/*
 * Defines a fixed set of 52 user actions. Each action is paired with a Russian-language
 * description string, which callers read back through getParams. The enum holds no other state and
 * has no behaviour beyond that lookup.
 */
package app.commerce

/**
 * Constants are identified by name and ordinal. Inserting one in the middle shifts the ordinals of
 * every later entry, while editing a label string changes only what getParams returns.
 */
enum class ActionLabel(private val params: String) {
    CONFIRM_ADDRESS("Подтвердить адрес доставки/ в магазин"),
    SELECT_PAYMENT_TYPE("Выбрать способ оплаты"),
    PAYMENT("Оплата"),
    PUSH_ON("Включите push-уведомления, чтобы не пропустить готовность заказа"),
    ORDER_SELF_CAR_ARRIVED("Я у магазина"),
    RATE_ORDER("Оценить заказ"),
    CANCEL_ORDER("Отмена заказа"),
    SEND_ORDER_RATE("Отправить оценку заказа"),
    SEND_COURIER_RATE("Отправить оценку курьера"),
    UPDATE_APP("Обновить приложение"),
    SKIP_LOGIN("Пропустить авторизацию"),
    SELECT_LOGIN_TYPE("Выберите способ подтверждения"),
    CLEAR_CART("Очистить корзину"),
    ADD_ITEM_BY_PLUS("Добавление товара через кнопку '+' в корзине"),
    REMOVE_ITEM_BY_MINUS("Удаление товара через кнопку '-' в корзине"),
    REMOVE_ITEM_BY_SWIPE("Удаление товара в корзине свайпом"),
    ADDITIONAL_PRODUCT("Дополнительная продукция"),
    RECOMMEND_PRODUCT("Рекомендованный продукт"),
    PARTIAL_PAYMENT("Частичное списание бонусов"),
    SLIDER_PARTIAL_PAYMENT("Слайдер частичного списания бонусов"),
    ROUND_BONUSES("Округление бонусов"),
    REPEAT_CALL_OR_SMS("Повторить звонок/смс"),
    BACK_FROM_ADDRESS("Отмена выбора адреса"),
    CHOOSE_CITY("Выбор города"),
    CHOOSE_USER_ADDRESS("Выбор адреса пользователя"),
    GET_CURRENT_GEOPOSITION("Текущая геопозиция"),
    ADDRESS_ON_MAP("Текущий адрес на карте"),
    DELIVERY_TYPE("Выбор типа доставки"),
    SIDE_MENU("Бургерное меню"),
    BONUSES_IN_CATALOG("Бонусы в каталоге"),
    /**
     * The trailing dots are part of the literal. Nothing in this enum fills in a value, so
     * getParams returns the string exactly as written.
     */
    DELIVERY_INFO("Доставим через ..."),
    STORIES("Сторис"),
    SEARCH_CATALOG("Поиск в каталоге"),
    SORT_CATALOG("Сортировка"),
    CATALOG_CATEGORIES("Выбор категории"),
    CATALOG_SUBCATEGORIES("Выбор подкатегории"),
    ITEM_WEIGHT("Вес продукта"),
    ITEM_DISCOUNT("Скидка на фото"),
    ITEM_SWIPE_PHOTOS("Скролл фото продуктов"),
    ITEM_RATING("Оценка продукта"),
    ITEM_TAGS("Теги продукта"),
    DISH_IN_CONSIST("Блюдо в составе"),
    ITEM_NUTRIENTS("КБЖУ и состав"),
    ITEM_EXCLUDE_INGRIDIENTS("Исключить ингредиент"),
    INPUT_PROMOEVENT("Поле для ввода: Введите промокод"),
    INPUT_FLAT("Поле для ввода: Квартира"),
    INPUT_INTERCOM("Поле для ввода: Домофон"),
    INPUT_ENTRANCE("Поле для ввода: Подъезд"),
    INPUT_FLOOR("Поле для ввода: Этаж"),
    INPUT_COMMENT_ADDRESS("Поле для ввода: Комментарий к адресу"),
    SWITCH_PRIVATE_HOUSE("Частный дом"),
    /**
     * The semicolon ends the constant list, and members declared after it are shared by every
     * constant.
     */
    EDIT_ADDRESS_INFO("Изменить адрес");

    /**
     * Returns the constructor string unchanged. Because params is private, this getter is the only
     * way to read the label from outside the enum.
     */
    fun getParams(): String = params
}
