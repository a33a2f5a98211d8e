/*
 * Replaces the kit's default extension panel. For every conversation type, the plugins are an
 * image picker and a camera plugin. A camera image is sent through ConversationActivity.sendImage
 * only when the plugin's context is that activity, and is otherwise dropped. Emoticon tabs stay as
 * the parent provides them.
 */
package com.dalretec.doctor.im.rong.extension;

import android.content.Context;
import android.net.Uri;

import com.dalretec.doctor.im.plugin.CameraPlugin;
import com.dalretec.doctor.module.im.message.ConversationActivity;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<IPluginModule>();
        pluginModules.add(new ImagePlugin());
        pluginModules.add(new CameraPlugin(new CameraPlugin.ImageCallback() {
            @Override
            public void onImageReady(Context context, Uri uri) {
                if (context instanceof ConversationActivity)
                    ((ConversationActivity)context).sendImage(uri);
            }
        }));

        return pluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }
}
