package core;

import event.Event;

/**
 * Base type for event consumers; each subclass decides what handling an event means.
 */
public abstract class Handler {

    /**
     * <p>Handles event {@code e}.</p>
     */
    public abstract void handle(Event e);

}
