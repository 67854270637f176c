/*
 * Forwards main screen updates to attached MainView instances and keeps enough of them to rebuild
 * a view that attaches later. Each method passes its command to viewCommands.beforeApply and
 * returns if no view is attached; otherwise it calls each view and then afterApply. Data commands
 * use AddToEndSingleStrategy, so the queue keeps the newest command of each class and replays them
 * in the order they were last issued. The error command uses SkipStrategy and reaches only views
 * attached at the time.
 */
package app.home.view;

import app.shop.User;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import navigation.NavigationItem;

import app.shop.BonusProgram;

public class MainViewState extends MvpViewState<MainView> implements MainView {

  @Override
  public void showBonusProgram(BonusProgram bonusProgram, User user) {
    ShowBonusProgramCommand showBonusProgramCommand = new ShowBonusProgramCommand(bonusProgram, user);
    // beforeApply runs even with no view attached, which is how the bonus program and user reach a
    // view that attaches later.
    viewCommands.beforeApply(showBonusProgramCommand);

    if (hasNotView()) {
      return;
    }

    for (MainView view : views) {
      view.showBonusProgram(bonusProgram, user);
    }

    viewCommands.afterApply(showBonusProgramCommand);
  }

  @Override
  public void showNavigationItems(List<NavigationItem> items) {
    ShowNavigationItemsCommand showNavigationItemsCommand = new ShowNavigationItemsCommand(items);
    viewCommands.beforeApply(showNavigationItemsCommand);

    if (hasNotView()) {
      return;
    }

    for (MainView view : views) {
      view.showNavigationItems(items);
    }

    viewCommands.afterApply(showNavigationItemsCommand);
  }

  @Override
  public void showUserData(User data) {
    ShowUserDataCommand showUserDataCommand = new ShowUserDataCommand(data);
    viewCommands.beforeApply(showUserDataCommand);

    if (hasNotView()) {
      return;
    }

    for (MainView view : views) {
      view.showUserData(data);
    }

    viewCommands.afterApply(showUserDataCommand);
  }

  @Override
  public void showDepartments(int count) {
    // Example: showDepartments(3) then showDepartments(5) while detached leaves one
    // ShowDepartmentsCommand with count 5; an attaching view gets showDepartments(5) only.
    ShowDepartmentsCommand showDepartmentsCommand = new ShowDepartmentsCommand(count);
    viewCommands.beforeApply(showDepartmentsCommand);

    if (hasNotView()) {
      return;
    }

    for (MainView view : views) {
      view.showDepartments(count);
    }

    viewCommands.afterApply(showDepartmentsCommand);
  }

  @Override
  public void showUnreadMessages(boolean unread) {
    ShowUnreadMessagesCommand showUnreadMessagesCommand = new ShowUnreadMessagesCommand(unread);
    viewCommands.beforeApply(showUnreadMessagesCommand);

    if (hasNotView()) {
      return;
    }

    for (MainView view : views) {
      view.showUnreadMessages(unread);
    }

    viewCommands.afterApply(showUnreadMessagesCommand);
  }

  @Override
  public void showThrowError(Throwable e) {
    // SkipStrategy: an error raised while no view is attached is dropped rather than shown on the
    // next attach.
    ShowThrowErrorCommand showThrowErrorCommand = new ShowThrowErrorCommand(e);
    viewCommands.beforeApply(showThrowErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (MainView view : views) {
      view.showThrowError(e);
    }

    viewCommands.afterApply(showThrowErrorCommand);
  }

  public class ShowBonusProgramCommand extends ViewCommand<MainView> {
    /**
     * Both values are stored in one command, so replay always shows the bonus program with the
     * user it was sent with, and a newer call replaces both.
     */
    public final BonusProgram profile;
    public final User userData;

    ShowBonusProgramCommand(BonusProgram profile, User userData) {
      super("showBonusProgram", AddToEndSingleStrategy.class);
      this.profile = profile;
      this.userData = userData;
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showBonusProgram(profile, userData);
    }
  }

  public class ShowNavigationItemsCommand extends ViewCommand<MainView> {
    public final List<NavigationItem> items;

    ShowNavigationItemsCommand(List<NavigationItem> items) {
      // Each command class is its own replacement group under AddToEndSingleStrategy, so a new
      // navigation list replaces the queued one without touching queued user data or department
      // counts.
      super("showNavigationItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showNavigationItems(items);
    }
  }

  public class ShowUserDataCommand extends ViewCommand<MainView> {
    public final User data;

    ShowUserDataCommand(User data) {
      super("showUserData", AddToEndSingleStrategy.class);
      this.data = data;
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showUserData(data);
    }
  }

  public class ShowDepartmentsCommand extends ViewCommand<MainView> {
    public final int count;

    ShowDepartmentsCommand(int count) {
      super("showDepartments", AddToEndSingleStrategy.class);
      this.count = count;
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showDepartments(count);
    }
  }

  public class ShowUnreadMessagesCommand extends ViewCommand<MainView> {
    public final boolean unread;

    ShowUnreadMessagesCommand(boolean unread) {
      // A true then false unread flag set while detached collapses to a single replayed false.
      super("showUnreadMessages", AddToEndSingleStrategy.class);
      this.unread = unread;
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showUnreadMessages(unread);
    }
  }

  public class ShowThrowErrorCommand extends ViewCommand<MainView> {
    public final Throwable error;

    ShowThrowErrorCommand(Throwable error) {
      super("showThrowError", SkipStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showThrowError(error);
    }
  }
}
