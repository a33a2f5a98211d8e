/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit.emoticon.IEmoticonTab): a tab of the emoticon
   panel; the stand-in's input bar has no emoticon panel, and the app only passes the list on. */
package io.rong.imkit.emoticon;

public interface IEmoticonTab {
}
