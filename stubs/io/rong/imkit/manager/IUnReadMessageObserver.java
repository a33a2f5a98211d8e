/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit.manager.IUnReadMessageObserver): told by RongIM the
   number of unread messages of the conversation types it was added for, when added and whenever it
   changes. */
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {

    void onCountChanged(int count);
}
