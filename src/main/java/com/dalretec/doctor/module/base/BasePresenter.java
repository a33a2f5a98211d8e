package com.dalretec.doctor.module.base;

/**
 * Counts two kinds of events against one threshold. All methods are synchronized, so the counts
 * and the reset always change together.
 */
public abstract class BasePresenter {

    private int primaryCount;
    private int secondaryCount;

    protected synchronized void onPrimaryEvent(String mobile, int type) {
        primaryCount++;
        // Example with threshold 3: three primary events in a row reach onThresholdReached. Two
        // primary events plus one secondary event reach onFallback. Both counts are zeroed before
        // either callback runs.
        if (primaryCount >= getThreshold()) {
            reset();
            onThresholdReached(mobile, type);
        } else if ((primaryCount + secondaryCount) >= getThreshold()) {
            reset();
            onFallback();
        }
    }

    protected synchronized void onSecondaryEvent() {
        secondaryCount++;
        if (secondaryCount == getThreshold() || (primaryCount + secondaryCount) >= getThreshold()) {
            reset();
            onFallback();
        }
    }

    protected synchronized void reset() {
        primaryCount = 0;
        secondaryCount = 0;
    }

    protected abstract int getThreshold();
    protected abstract void onThresholdReached(String mobile, int type);
    protected abstract void onFallback();
}
