/*
 * Stand-in for the GrowingIO SDK 2.x (com.growingio.android.sdk), which no registry serves: the
 * mark that GrowingIO's build plugin puts on the classes and methods it has instrumented. It
 * changes nothing.
 */
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}
