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

/**
 * Moxy view state: records each command so views attached later can be replayed per its strategy,
 * then forwards it to current views.
 */
public class RegistrationBonusViewState extends MvpViewState<BonusRegistrationView> implements BonusRegistrationView {
  @Override
  public void setAgreementLink(String link, int code) {
      AgreementLinkCommand command = new AgreementLinkCommand(link, code);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      // With no view attached, the command stays recorded by beforeApply for replay, and
      // afterApply is skipped.
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.setAgreementLink(link, code);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void setUser(User user) {
      SetUserCommand command = new SetUserCommand(user);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.setUser(user);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void successfulCreation() {
      SuccessfulCreationCommand command = new SuccessfulCreationCommand();
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.successfulCreation();
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void showError(int code) {
      ShowErrorCodeCommand command = new ShowErrorCodeCommand(code);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showError(code);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void showLoading(boolean loading) {
      ShowLoadingCommand command = new ShowLoadingCommand(loading);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showLoading(loading);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void showInputFieldError(List<? extends RegistrationField> fields) {
      ShowInputFieldErrorCommand command = new ShowInputFieldErrorCommand(fields);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showInputFieldError(fields);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void setDate(Date date) {
      SetDateCommand command = new SetDateCommand(date);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.setDate(date);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void showThrowError(Throwable error) {
      ShowThrowErrorCommand command = new ShowThrowErrorCommand(error);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showThrowError(error);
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
  public void showError(String message) {
      ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showError(message);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void showDateTimePicker(Date date) {
      ShowDateTimePickerCommand command = new ShowDateTimePickerCommand(date);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.showDateTimePicker(date);
      }
      this.viewCommands.afterApply(command);
  }

  @Override
  public void updateBirthdayPromo(boolean enabled) {
      UpdateBirthdayPromoCommand command = new UpdateBirthdayPromoCommand(enabled);
      this.viewCommands.beforeApply(command);
      boolean isViewEmpty = hasNotView();
      if (isViewEmpty)
          return;
      for (BonusRegistrationView view: this.views) {
        view.updateBirthdayPromo(enabled);
      }
      this.viewCommands.afterApply(command);
  }

  public class AgreementLinkCommand extends ViewCommand<BonusRegistrationView> {
    public final String link;

    public final int code;

    AgreementLinkCommand(String link, int code) {
        // AddToEndSingle keeps only the latest call with this tag, so a reattached view gets the
        // current link once.
        super("setAgreementLink", AddToEndSingleStrategy.class);
        this.link = link;
        this.code = code;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.setAgreementLink(this.link, this.code);
    }
  }

  public class SetUserCommand extends ViewCommand<BonusRegistrationView> {
    public final User user;

    SetUserCommand(User user) {
        super("setUser", AddToEndSingleStrategy.class);
        this.user = user;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.setUser(this.user);
    }
  }

  public class UpdateBirthdayPromoCommand extends ViewCommand<BonusRegistrationView> {
    public final boolean enabled;

    UpdateBirthdayPromoCommand(boolean enabled) {
        super("updateBirthdayPromo", AddToEndSingleStrategy.class);
        this.enabled = enabled;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.updateBirthdayPromo(this.enabled);
    }
  }

  public class ShowDateTimePickerCommand extends ViewCommand<BonusRegistrationView> {
    public final Date date;

    ShowDateTimePickerCommand(Date date) {
        // One-execution: delivered once and then dropped, so a reattached view does not reopen the
        // picker.
        super("showDateTimePicker", OneExecutionStateStrategy.class);
        this.date = date;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showDateTimePicker(this.date);
    }
  }

  public class SetDateCommand extends ViewCommand<BonusRegistrationView> {
    public final Date date;

    SetDateCommand(Date date) {
        // One-execution, so the date is not pushed again on reattach; the view must keep it
        // itself.
        super("setDate", OneExecutionStateStrategy.class);
        this.date = date;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.setDate(this.date);
    }
  }

  public class SuccessfulCreationCommand extends ViewCommand<BonusRegistrationView> {
    SuccessfulCreationCommand() { super("successfulCreation", OneExecutionStateStrategy.class); }

    @Override
    public void apply(BonusRegistrationView view) {
      view.successfulCreation();
    }
  }

  public class ShowInputFieldErrorCommand extends ViewCommand<BonusRegistrationView> {
    public final List<? extends RegistrationField> fields;

    ShowInputFieldErrorCommand(List<? extends RegistrationField> fields) {
        super("showInputFieldError", OneExecutionStateStrategy.class);
        this.fields = fields;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showInputFieldError(this.fields);
    }
  }

  public class ShowEmailErrorCommand extends ViewCommand<BonusRegistrationView> {
    ShowEmailErrorCommand() { super("showEmailError", OneExecutionStateStrategy.class); }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showEmailError();
    }
  }

  public class ShowLoadingCommand extends ViewCommand<BonusRegistrationView> {
    public final boolean loading;

    ShowLoadingCommand(boolean loading) {
        // Latest loading state is kept and replayed, so a reattached view shows the right spinner
        // state.
        super("showLoading", AddToEndSingleStrategy.class);
        this.loading = loading;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showLoading(this.loading);
    }
  }

  public class ShowErrorMessageCommand extends ViewCommand<BonusRegistrationView> {
    public final String message;

    ShowErrorMessageCommand(String message) {
        // Skip: never stored, so this error is lost if no view is attached at the time of the
        // call.
        super("showError", SkipStrategy.class);
        this.message = message;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showError(this.message);
    }
  }

  public class ShowErrorCodeCommand extends ViewCommand<BonusRegistrationView> {
    public final int code;

    ShowErrorCodeCommand(int code) {
        // Shares the showError tag with the message form; neither is stored under the skip
        // strategy.
        super("showError", SkipStrategy.class);
        this.code = code;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showError(this.code);
    }
  }

  public class ShowThrowErrorCommand extends ViewCommand<BonusRegistrationView> {
    public final Throwable error;

    ShowThrowErrorCommand(Throwable error) {
        super("showThrowError", SkipStrategy.class);
        this.error = error;
    }

    @Override
    public void apply(BonusRegistrationView view) {
      view.showThrowError(this.error);
    }
  }
}
