package com.elrinix;

/**
 * The type of the error reporter that Engine.getErrorReporter gives; the engine installs none.
 */
public interface ErrorReporter {
}
