package homeview;

import app.catalog.model.CatalogAdapterModel;
import app.menu.model.MainCatalogAdapterModel;
import app.shop.Cart;
import app.shop.Order;
import app.shop.OrderInfo;
import app.shop.OrderType;
import app.shop.PromoPage;
import app.shop.CartItem;
import catalogitems.DeliveryTimeBarState;
import java.util.Date;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/** Keeps the HomeView calls as commands and replays them to a view that attaches. */
public class HomeView$$State extends MvpViewState<HomeView> implements HomeView {

  @Override
  public void showLoading(boolean isLoading) {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(isLoading);
    // The command is queued first, per its strategy, so a view that attaches later can still get
    // it even when none is attached now.
    viewCommands.beforeApply(showLoadingCommand);

    // With no view the call ends here; it lives on only if its strategy kept it in the queue.
    if (hasNotView()) {
      return;
    }

    // Every attached view gets the call, not just one.
    for (HomeView view : views) {
      view.showLoading(isLoading);
    }

    // After running, the strategy may drop the command; one-shot commands leave the queue here.
    viewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void showLoadingError(Throwable error) {
    ShowLoadingErrorCommand showLoadingErrorCommand = new ShowLoadingErrorCommand(error);
    viewCommands.beforeApply(showLoadingErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showLoadingError(error);
    }

    viewCommands.afterApply(showLoadingErrorCommand);
  }

  @Override
  public void showError(Throwable error) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
    viewCommands.beforeApply(showErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showError(error);
    }

    viewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void showSettingsError(String message) {
    ShowSettingsErrorCommand showSettingsErrorCommand = new ShowSettingsErrorCommand(message);
    viewCommands.beforeApply(showSettingsErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showSettingsError(message);
    }

    viewCommands.afterApply(showSettingsErrorCommand);
  }

  @Override
  public void openPendingScreen(Integer deliveryId, Integer selfId) {
    OpenPendingScreenCommand openPendingScreenCommand = new OpenPendingScreenCommand(deliveryId, selfId);
    viewCommands.beforeApply(openPendingScreenCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.openPendingScreen(deliveryId, selfId);
    }

    viewCommands.afterApply(openPendingScreenCommand);
  }

  @Override
  public void showCityConfirmation(String cityName, boolean isSelf) {
    ShowCityConfirmationCommand showCityConfirmationCommand = new ShowCityConfirmationCommand(cityName, isSelf);
    viewCommands.beforeApply(showCityConfirmationCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showCityConfirmation(cityName, isSelf);
    }

    viewCommands.afterApply(showCityConfirmationCommand);
  }

  @Override
  public void showDeliveryTypeChooser(OrderType.Mode selectedType) {
    ShowDeliveryTypeChooserCommand showDeliveryTypeChooserCommand = new ShowDeliveryTypeChooserCommand(selectedType);
    viewCommands.beforeApply(showDeliveryTypeChooserCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showDeliveryTypeChooser(selectedType);
    }

    viewCommands.afterApply(showDeliveryTypeChooserCommand);
  }

  @Override
  public void showDeliveryAddresses(OrderType.Mode deliveryType) {
    ShowDeliveryAddressesCommand showDeliveryAddressesCommand = new ShowDeliveryAddressesCommand(deliveryType);
    viewCommands.beforeApply(showDeliveryAddressesCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showDeliveryAddresses(deliveryType);
    }

    viewCommands.afterApply(showDeliveryAddressesCommand);
  }

  @Override
  public void showDeliveryTypes(OrderType.Mode deliveryType, List<? extends OrderType.Mode> availableTypes, Date deliveryDate, Integer deliveryDuration, float deliveryCost) {
    ShowDeliveryTypesCommand showDeliveryTypesCommand = new ShowDeliveryTypesCommand(deliveryType, availableTypes, deliveryDate, deliveryDuration, deliveryCost);
    viewCommands.beforeApply(showDeliveryTypesCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showDeliveryTypes(deliveryType, availableTypes, deliveryDate, deliveryDuration, deliveryCost);
    }

    viewCommands.afterApply(showDeliveryTypesCommand);
  }

  @Override
  public void showDeliveryInfo(OrderType.Mode deliveryType, Date deliveryDate, Integer deliveryDuration, float deliveryCost) {
    ShowDeliveryInfoCommand showDeliveryInfoCommand = new ShowDeliveryInfoCommand(deliveryType, deliveryDate, deliveryDuration, deliveryCost);
    viewCommands.beforeApply(showDeliveryInfoCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showDeliveryInfo(deliveryType, deliveryDate, deliveryDuration, deliveryCost);
    }

    viewCommands.afterApply(showDeliveryInfoCommand);
  }

  @Override
  public void showDeliveryTimeBar(DeliveryTimeBarState state) {
    ShowDeliveryTimeBarCommand showDeliveryTimeBarCommand = new ShowDeliveryTimeBarCommand(state);
    viewCommands.beforeApply(showDeliveryTimeBarCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showDeliveryTimeBar(state);
    }

    viewCommands.afterApply(showDeliveryTimeBarCommand);
  }

  @Override
  public void showOrderRate(OrderInfo order) {
    ShowOrderRateCommand showOrderRateCommand = new ShowOrderRateCommand(order);
    viewCommands.beforeApply(showOrderRateCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showOrderRate(order);
    }

    viewCommands.afterApply(showOrderRateCommand);
  }

  @Override
  public void showStopList(List<CartItem> items) {
    ShowStopListCommand showStopListCommand = new ShowStopListCommand(items);
    viewCommands.beforeApply(showStopListCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showStopList(items);
    }

    viewCommands.afterApply(showStopListCommand);
  }

  @Override
  public void showCatalog(List<MainCatalogAdapterModel> catalog) {
    ShowCatalogCommand showCatalogCommand = new ShowCatalogCommand(catalog);
    viewCommands.beforeApply(showCatalogCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showCatalog(catalog);
    }

    viewCommands.afterApply(showCatalogCommand);
  }

  @Override
  public void showCategoryItems(List<CatalogAdapterModel.CatalogCategoryAdapterModel> categories) {
    ShowCategoryItemsCommand showCategoryItemsCommand = new ShowCategoryItemsCommand(categories);
    viewCommands.beforeApply(showCategoryItemsCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showCategoryItems(categories);
    }

    viewCommands.afterApply(showCategoryItemsCommand);
  }

  @Override
  public void showCart(Cart cart) {
    ShowCartCommand showCartCommand = new ShowCartCommand(cart);
    viewCommands.beforeApply(showCartCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showCart(cart);
    }

    viewCommands.afterApply(showCartCommand);
  }

  @Override
  public void showAddress(String street, String number) {
    ShowAddressCommand showAddressCommand = new ShowAddressCommand(street, number);
    viewCommands.beforeApply(showAddressCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showAddress(street, number);
    }

    viewCommands.afterApply(showAddressCommand);
  }

  @Override
  public void showActiveOrders(List<Order> orders) {
    ShowActiveOrdersCommand showActiveOrdersCommand = new ShowActiveOrdersCommand(orders);
    viewCommands.beforeApply(showActiveOrdersCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showActiveOrders(orders);
    }

    viewCommands.afterApply(showActiveOrdersCommand);
  }

  @Override
  public void showStories(List<PromoPage> stories, boolean isAvailableReviewYearForUser) {
    ShowStoriesCommand showStoriesCommand = new ShowStoriesCommand(stories, isAvailableReviewYearForUser);
    viewCommands.beforeApply(showStoriesCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showStories(stories, isAvailableReviewYearForUser);
    }

    viewCommands.afterApply(showStoriesCommand);
  }

  @Override
  public void openStories(int position, int[] pageIdArray) {
    OpenStoriesCommand openStoriesCommand = new OpenStoriesCommand(position, pageIdArray);
    viewCommands.beforeApply(openStoriesCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.openStories(position, pageIdArray);
    }

    viewCommands.afterApply(openStoriesCommand);
  }

  @Override
  public void showUnreadMessages(boolean hasUnread) {
    ShowUnreadMessagesCommand showUnreadMessagesCommand = new ShowUnreadMessagesCommand(hasUnread);
    viewCommands.beforeApply(showUnreadMessagesCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showUnreadMessages(hasUnread);
    }

    viewCommands.afterApply(showUnreadMessagesCommand);
  }

  @Override
  public void showWelcomeBonuses(String title, int amount) {
    ShowWelcomeBonusesCommand showWelcomeBonusesCommand = new ShowWelcomeBonusesCommand(title, amount);
    viewCommands.beforeApply(showWelcomeBonusesCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showWelcomeBonuses(title, amount);
    }

    viewCommands.afterApply(showWelcomeBonusesCommand);
  }

  @Override
  public void showFanfaraDialog() {
    ShowFanfaraDialogCommand showFanfaraDialogCommand = new ShowFanfaraDialogCommand();
    viewCommands.beforeApply(showFanfaraDialogCommand);

    if (hasNotView()) {
      return;
    }

    for (HomeView view : views) {
      view.showFanfaraDialog();
    }

    viewCommands.afterApply(showFanfaraDialogCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<HomeView> {
    public final boolean isLoading;

    ShowLoadingCommand(boolean isLoading) {
      // AddToEndSingle keeps only the latest command with this tag, moved to the end, so an
      // attaching view gets the current state, not the history.
      super("showLoading", AddToEndSingleStrategy.class);
      this.isLoading = isLoading;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showLoading(isLoading);
    }
  }

  public class ShowLoadingErrorCommand extends ViewCommand<HomeView> {
    public final Throwable error;

    ShowLoadingErrorCommand(Throwable error) {
      // Kept like showLoading, so a failed load still shows when the view comes back.
      super("showLoadingError", AddToEndSingleStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showLoadingError(error);
    }
  }

  public class ShowErrorCommand extends ViewCommand<HomeView> {
    public final Throwable error;

    ShowErrorCommand(Throwable error) {
      // Skip: never queued, so an error raised while no view is attached is lost, and it is not
      // shown again on reattach.
      super("showError", SkipStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showError(error);
    }
  }

  public class ShowSettingsErrorCommand extends ViewCommand<HomeView> {
    public final String message;

    ShowSettingsErrorCommand(String message) {
      // One-shot: queued until a view runs it once, then removed, so the message shows once even
      // across recreation.
      super("showSettingsError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showSettingsError(message);
    }
  }

  public class OpenPendingScreenCommand extends ViewCommand<HomeView> {
    public final Integer deliveryId;
    public final Integer selfId;

    OpenPendingScreenCommand(Integer deliveryId, Integer selfId) {
      // One-shot, so the navigation happens once and is not repeated when the view attaches again.
      super("openPendingScreen", OneExecutionStateStrategy.class);
      this.deliveryId = deliveryId;
      this.selfId = selfId;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.openPendingScreen(deliveryId, selfId);
    }
  }

  public class ShowCityConfirmationCommand extends ViewCommand<HomeView> {
    public final String cityName;
    public final boolean isSelf;

    ShowCityConfirmationCommand(String cityName, boolean isSelf) {
      // Shown once; a call made with no view waits for the next attach.
      super("showCityConfirmation", OneExecutionStateStrategy.class);
      this.cityName = cityName;
      this.isSelf = isSelf;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showCityConfirmation(cityName, isSelf);
    }
  }

  public class ShowDeliveryTypeChooserCommand extends ViewCommand<HomeView> {
    public final OrderType.Mode selectedType;

    ShowDeliveryTypeChooserCommand(OrderType.Mode selectedType) {
      // One-shot, like the city confirmation.
      super("showDeliveryTypeChooser", OneExecutionStateStrategy.class);
      this.selectedType = selectedType;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showDeliveryTypeChooser(selectedType);
    }
  }

  public class ShowDeliveryAddressesCommand extends ViewCommand<HomeView> {
    public final OrderType.Mode deliveryType;

    ShowDeliveryAddressesCommand(OrderType.Mode deliveryType) {
      // One-shot, so the address list opens once per call.
      super("showDeliveryAddresses", OneExecutionStateStrategy.class);
      this.deliveryType = deliveryType;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showDeliveryAddresses(deliveryType);
    }
  }

  public class ShowDeliveryTypesCommand extends ViewCommand<HomeView> {
    public final OrderType.Mode deliveryType;
    public final List<? extends OrderType.Mode> availableTypes;
    public final Date deliveryDate;
    public final Integer deliveryDuration;
    public final float deliveryCost;

    ShowDeliveryTypesCommand(OrderType.Mode deliveryType, List<? extends OrderType.Mode> availableTypes, Date deliveryDate, Integer deliveryDuration, float deliveryCost) {
      // One-shot, unlike showDeliveryInfo: the choice of types is offered once, while the info
      // line is replayed.
      super("showDeliveryTypes", OneExecutionStateStrategy.class);
      this.deliveryType = deliveryType;
      // Lists and dates are kept by reference, so changes made to them before a replay show up in
      // it.
      this.availableTypes = availableTypes;
      this.deliveryDate = deliveryDate;
      this.deliveryDuration = deliveryDuration;
      this.deliveryCost = deliveryCost;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showDeliveryTypes(deliveryType, availableTypes, deliveryDate, deliveryDuration, deliveryCost);
    }
  }

  public class ShowDeliveryInfoCommand extends ViewCommand<HomeView> {
    public final OrderType.Mode deliveryType;
    public final Date deliveryDate;
    public final Integer deliveryDuration;
    public final float deliveryCost;

    ShowDeliveryInfoCommand(OrderType.Mode deliveryType, Date deliveryDate, Integer deliveryDuration, float deliveryCost) {
      // Sticky: the last delivery info is replayed to every attaching view.
      super("showDeliveryInfo", AddToEndSingleStrategy.class);
      this.deliveryType = deliveryType;
      this.deliveryDate = deliveryDate;
      this.deliveryDuration = deliveryDuration;
      this.deliveryCost = deliveryCost;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showDeliveryInfo(deliveryType, deliveryDate, deliveryDuration, deliveryCost);
    }
  }

  public class ShowDeliveryTimeBarCommand extends ViewCommand<HomeView> {
    public final DeliveryTimeBarState state;

    ShowDeliveryTimeBarCommand(DeliveryTimeBarState state) {
      // Only the latest bar state is kept.
      super("showDeliveryTimeBar", AddToEndSingleStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showDeliveryTimeBar(state);
    }
  }

  public class ShowOrderRateCommand extends ViewCommand<HomeView> {
    public final OrderInfo order;

    ShowOrderRateCommand(OrderInfo order) {
      // One-shot, so the rating prompt does not return after recreation.
      super("showOrderRate", OneExecutionStateStrategy.class);
      this.order = order;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showOrderRate(order);
    }
  }

  public class ShowStopListCommand extends ViewCommand<HomeView> {
    public final List<CartItem> items;

    ShowStopListCommand(List<CartItem> items) {
      // One-shot: the stop list shows once per call.
      super("showStopList", OneExecutionStateStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showStopList(items);
    }
  }

  public class ShowCatalogCommand extends ViewCommand<HomeView> {
    public final List<MainCatalogAdapterModel> catalog;

    ShowCatalogCommand(List<MainCatalogAdapterModel> catalog) {
      // Catalog, categories, cart, address, orders and stories each keep only their latest call;
      // their tags differ, so none replaces another.
      super("showCatalog", AddToEndSingleStrategy.class);
      this.catalog = catalog;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showCatalog(catalog);
    }
  }

  public class ShowCategoryItemsCommand extends ViewCommand<HomeView> {
    public final List<CatalogAdapterModel.CatalogCategoryAdapterModel> categories;

    ShowCategoryItemsCommand(List<CatalogAdapterModel.CatalogCategoryAdapterModel> categories) {
      super("showCategoryItems", AddToEndSingleStrategy.class);
      this.categories = categories;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showCategoryItems(categories);
    }
  }

  public class ShowCartCommand extends ViewCommand<HomeView> {
    public final Cart cart;

    ShowCartCommand(Cart cart) {
      super("showCart", AddToEndSingleStrategy.class);
      this.cart = cart;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showCart(cart);
    }
  }

  public class ShowAddressCommand extends ViewCommand<HomeView> {
    public final String street;
    public final String number;

    ShowAddressCommand(String street, String number) {
      super("showAddress", AddToEndSingleStrategy.class);
      this.street = street;
      this.number = number;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showAddress(street, number);
    }
  }

  public class ShowActiveOrdersCommand extends ViewCommand<HomeView> {
    public final List<Order> orders;

    ShowActiveOrdersCommand(List<Order> orders) {
      super("showActiveOrders", AddToEndSingleStrategy.class);
      this.orders = orders;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showActiveOrders(orders);
    }
  }

  public class ShowStoriesCommand extends ViewCommand<HomeView> {
    public final List<PromoPage> stories;
    public final boolean isAvailableReviewYearForUser;

    ShowStoriesCommand(List<PromoPage> stories, boolean isAvailableReviewYearForUser) {
      // The flag travels with the list, so both replay together.
      super("showStories", AddToEndSingleStrategy.class);
      this.stories = stories;
      this.isAvailableReviewYearForUser = isAvailableReviewYearForUser;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showStories(stories, isAvailableReviewYearForUser);
    }
  }

  public class OpenStoriesCommand extends ViewCommand<HomeView> {
    public final int position;
    public final int[] pageIdArray;

    OpenStoriesCommand(int position, int[] pageIdArray) {
      // One-shot, so stories open once and not on every reattach.
      super("openStories", OneExecutionStateStrategy.class);
      this.position = position;
      this.pageIdArray = pageIdArray;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.openStories(position, pageIdArray);
    }
  }

  public class ShowUnreadMessagesCommand extends ViewCommand<HomeView> {
    public final boolean hasUnread;

    ShowUnreadMessagesCommand(boolean hasUnread) {
      // Only the latest unread flag is replayed.
      super("showUnreadMessages", AddToEndSingleStrategy.class);
      this.hasUnread = hasUnread;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showUnreadMessages(hasUnread);
    }
  }

  public class ShowWelcomeBonusesCommand extends ViewCommand<HomeView> {
    public final String title;
    public final int amount;

    ShowWelcomeBonusesCommand(String title, int amount) {
      // One-shot: the bonus greeting shows once per call.
      super("showWelcomeBonuses", OneExecutionStateStrategy.class);
      this.title = title;
      this.amount = amount;
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showWelcomeBonuses(title, amount);
    }
  }

  public class ShowFanfaraDialogCommand extends ViewCommand<HomeView> {

    ShowFanfaraDialogCommand() {
      // No arguments; one-shot like the other dialogs.
      super("showFanfaraDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(HomeView mvpView) {
      mvpView.showFanfaraDialog();
    }
  }
}
