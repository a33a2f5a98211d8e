/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit.IExtensionModule): a module of the conversation
   screen's input bar, offering its plugin buttons and emoticon tabs (see RongExtensionManager). */
package io.rong.imkit;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);

    List<IEmoticonTab> getEmoticonTabs();
}
