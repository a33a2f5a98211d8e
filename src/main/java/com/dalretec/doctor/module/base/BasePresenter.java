package com.dalretec.doctor.module.base;

/**
 * Counts failed and finished requests against the request count. All methods are synchronized, so
 * the counts and the reset always change together.
 */
public abstract class BasePresenter {

    private int primaryCount;
    private int secondaryCount;

    protected synchronized void onRequestFailed(String mobile, int type) {
        primaryCount++;
        // Example with a count of 3: three failed requests in a row reach notifyError. Two failed
        // requests plus one finished request reach notifySuccess. Both counts are zeroed before
        // either callback runs.
        if (primaryCount >= getRequestCount()) {
            resetRequests();
            notifyError(mobile, type);
        } else if ((primaryCount + secondaryCount) >= getRequestCount()) {
            resetRequests();
            notifySuccess();
        }
    }

    protected synchronized void onRequestFinished() {
        secondaryCount++;
        if (secondaryCount == getRequestCount() || (primaryCount + secondaryCount) >= getRequestCount()) {
            resetRequests();
            notifySuccess();
        }
    }

    protected synchronized void resetRequests() {
        primaryCount = 0;
        secondaryCount = 0;
    }

    protected abstract int getRequestCount();
    protected abstract void notifyError(String mobile, int type);
    protected abstract void notifySuccess();
}
