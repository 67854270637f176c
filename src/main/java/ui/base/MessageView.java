package ui.base;

import androidx.annotation.StringRes;
import moxy.MvpView;

/**
 * A view that shows messages and errors to the user. Java, so that a screen may take the error as
 * nullable (a null error clears what a screen shows, as the delivery flow's presenter sends it).
 */
public interface MessageView extends MvpView {
    /**
     * These name no strategy, so each screen's view state gives its own and replay differs by
     * screen.
     */
    void showDefaultError();

    void showMessage(@StringRes int messageResId);

    void showMessage(String message);

    void showError(Throwable e);
}
