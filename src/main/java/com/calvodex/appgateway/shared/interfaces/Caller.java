/*
 * Functional interface for an action with no arguments and no result, usable as a lambda.
 */
package com.calvodex.appgateway.shared.interfaces;

@FunctionalInterface
public interface Caller {
    void apply();
}
