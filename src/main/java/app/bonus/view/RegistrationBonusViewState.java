/*
 * Moxy view state for the bonus registration screen, standing between the presenter and any
 * attached views. Each view method wraps its arguments in a command and passes it to beforeApply,
 * where the command's strategy decides whether to queue it. With no view attached it returns
 * there, so queued commands wait to be replayed when a view attaches. Otherwise it calls every
 * attached view directly and then afterApply. AddToEndSingleStrategy keeps the latest state for
 * replay, OneExecutionStateStrategy keeps a command until it has run once, and SkipStrategy never
 * queues.
 */
package app.bonus.view;

import app.shop.User;

import java.util.Date;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.obterel.android.feature.bonus.registration.RegistrationField;

public class RegistrationBonusViewState extends MvpViewState<BonusRegistrationView> implements BonusRegistrationView {
  @Override
  public void showMessage(String link, int code) {
      // Recording the command before the view check keeps this showMessage form queued even when
      // no view is attached.
      AgreementLinkCommand command = new AgreementLinkCommand(link, code);
      this.viewCommands.beforeApply(command);
      // Returning early also skips afterApply, so a queued one-execution command stays pending
      // until a view attaches.
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      // Attached views get the call directly, not through command.apply.
      for (BonusRegistrationView view: this.views) {
        view.showMessage(link, code);
      }
      // afterApply lets the strategy drop a command that was only meant to run once.
      this.viewCommands.afterApply(command);
  }

  @Override
  public void showBonusCard(User user) {
      // Kept under AddToEndSingleStrategy, so a view that attaches later receives only the newest
      // user.
      SetUserCommand command = new SetUserCommand(user);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showBonusCard(user);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
      // One-execution: with no view attached it waits in the queue, fires once on the next attach
      // and is then dropped.
      SuccessfulCreationCommand command = new SuccessfulCreationCommand();
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showLoading();
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void showMessage(int code) {
      // Skip strategy: with no view attached this code is lost, not queued.
      ShowErrorCodeCommand command = new ShowErrorCodeCommand(code);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showMessage(code);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void showProgress(boolean loading) {
      // The progress flag is kept as the latest state and replayed each time a view attaches.
      ShowLoadingCommand command = new ShowLoadingCommand(loading);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showProgress(loading);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void showItems(List<? extends RegistrationField> fields) {
      // One-execution, like the start and end date commands and the email error.
      ShowInputFieldErrorCommand command = new ShowInputFieldErrorCommand(fields);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showItems(fields);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void showStartDate(Date date) {
      SetDateCommand command = new SetDateCommand(date);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showStartDate(date);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void showError(Throwable error) {
      // Skipped when no view is attached, so the error is never replayed.
      ShowThrowErrorCommand command = new ShowThrowErrorCommand(error);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showError(error);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void showEmailError() {
      ShowEmailErrorCommand command = new ShowEmailErrorCommand();
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showEmailError();
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void showMessage(String message) {
      // Like the code form, a message sent with no view attached is dropped.
      ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showMessage(message);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void showEndDate(Date date) {
      ShowDateTimePickerCommand command = new ShowDateTimePickerCommand(date);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showEndDate(date);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void setButtonEnabled(boolean enabled) {
      // Only the latest enabled flag survives in the queue for replay.
      UpdateBirthdayPromoCommand command = new UpdateBirthdayPromoCommand(enabled);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.setButtonEnabled(enabled);
      }
      this.viewCommands.afterApply(command);
  }

  /**
   * Captures the arguments of showMessage(link, code) so apply can replay them later with the same
   * values. Unlike the other two showMessage forms it uses AddToEndSingleStrategy, so it is
   * queued.
   */
  public class AgreementLinkCommand extends ViewCommand<BonusRegistrationView> {
    public final String link;

    public final int code;

    AgreementLinkCommand(String link, int code) {
        // The tag string is the view method name that this command replays.
        super("showMessage", AddToEndSingleStrategy.class);
        this.link = link;
        this.code = code;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showMessage(this.link, this.code);
    }
  }

  public class SetUserCommand extends ViewCommand<BonusRegistrationView> {
    public final User user;

    SetUserCommand(User user) {
        super("showBonusCard", AddToEndSingleStrategy.class);
        this.user = user;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showBonusCard(this.user);
    }
  }

  /**
   * Replays setButtonEnabled despite its name; the captured flag is the one replayed.
   */
  public class UpdateBirthdayPromoCommand extends ViewCommand<BonusRegistrationView> {
    public final boolean enabled;

    UpdateBirthdayPromoCommand(boolean enabled) {
        super("setButtonEnabled", AddToEndSingleStrategy.class);
        this.enabled = enabled;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.setButtonEnabled(this.enabled);
    }
  }

  /**
   * Replays showEndDate; the date is held as given.
   */
  public class ShowDateTimePickerCommand extends ViewCommand<BonusRegistrationView> {
    public final Date date;

    ShowDateTimePickerCommand(Date date) {
        super("showEndDate", OneExecutionStateStrategy.class);
        this.date = date;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showEndDate(this.date);
    }
  }

  /**
   * Replays showStartDate with the captured date.
   */
  public class SetDateCommand extends ViewCommand<BonusRegistrationView> {
    public final Date date;

    SetDateCommand(Date date) {
        super("showStartDate", OneExecutionStateStrategy.class);
        this.date = date;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showStartDate(this.date);
    }
  }

  /**
   * Has no arguments; it replays showLoading once.
   */
  public class SuccessfulCreationCommand extends ViewCommand<BonusRegistrationView> {
    SuccessfulCreationCommand() { super("showLoading", OneExecutionStateStrategy.class); }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showLoading();
    }
  }

  public class ShowInputFieldErrorCommand extends ViewCommand<BonusRegistrationView> {
    /**
     * The list reference is stored, not copied, so changes the caller makes before replay are
     * visible to the view.
     */
    public final List<? extends RegistrationField> fields;

    ShowInputFieldErrorCommand(List<? extends RegistrationField> fields) {
        super("showItems", OneExecutionStateStrategy.class);
        this.fields = fields;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showItems(this.fields);
    }
  }

  public class ShowEmailErrorCommand extends ViewCommand<BonusRegistrationView> {
    ShowEmailErrorCommand() { super("showEmailError", OneExecutionStateStrategy.class); }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showEmailError();
    }
  }

  /**
   * Replays showProgress with the captured flag.
   */
  public class ShowLoadingCommand extends ViewCommand<BonusRegistrationView> {
    public final boolean loading;

    ShowLoadingCommand(boolean loading) {
        super("showProgress", AddToEndSingleStrategy.class);
        this.loading = loading;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showProgress(this.loading);
    }
  }

  public class ShowErrorMessageCommand extends ViewCommand<BonusRegistrationView> {
    public final String message;

    ShowErrorMessageCommand(String message) {
        super("showMessage", SkipStrategy.class);
        this.message = message;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showMessage(this.message);
    }
  }

  public class ShowErrorCodeCommand extends ViewCommand<BonusRegistrationView> {
    public final int code;

    ShowErrorCodeCommand(int code) {
        // Shares the showMessage tag with the message form; neither is stored under the skip
        // strategy.
        super("showMessage", SkipStrategy.class);
        this.code = code;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showMessage(this.code);
    }
  }

  /**
   * Replays showError; because it is skipped when no view is attached, it only exists for the
   * direct call.
   */
  public class ShowThrowErrorCommand extends ViewCommand<BonusRegistrationView> {
    public final Throwable error;

    ShowThrowErrorCommand(Throwable error) {
        super("showError", SkipStrategy.class);
        this.error = error;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showError(this.error);
    }
  }

  @Override
  public void showDefaultError() {
      // Same pattern as the others, with no arguments and the skip strategy.
      ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
      this.viewCommands.beforeApply(command);
      if (hasNotView())
          return;
      for (BonusRegistrationView view: this.views) {
        view.showDefaultError();
      }
      this.viewCommands.afterApply(command);
  }

  public class ShowDefaultErrorCommand extends ViewCommand<BonusRegistrationView> {
    ShowDefaultErrorCommand() { super("showDefaultError", SkipStrategy.class); }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showDefaultError();
    }
  }
}
