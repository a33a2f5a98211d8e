/*
 * Stand-in for the GrowingIO SDK 2.x (com.growingio.android.sdk), which no registry serves: the
 * analytics settings given to GrowingIO.startWithConfiguration, kept as set.
 */
package com.growingio.android.sdk.collection;

public class Configuration {

    boolean useId;
    boolean trackAllFragments;
    String channel;

    public Configuration useID() {
        this.useId = true;
        return this;
    }

    public Configuration trackAllFragments() {
        this.trackAllFragments = true;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
