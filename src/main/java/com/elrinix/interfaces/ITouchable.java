package com.elrinix.interfaces;

/**
 * Receives touches in virtual coordinates on the action thread once registered for the step with
 * Engine.addTouchListener. Returning true takes the event: later listeners do not see it.
 */
public interface ITouchable {
    boolean onProcessTouchDown(int x, int y);

    boolean onProcessTouchMove(int x, int y);

    boolean onProcessTouchUp(int x, int y);
}
