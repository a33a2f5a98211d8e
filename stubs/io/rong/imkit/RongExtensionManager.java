/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit.RongExtensionManager): the registered input bar
   modules, starting with the kit's DefaultExtensionModule; the stand-in's RongExtension shows the
   plugins of every module in this order. */
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {

    private static final RongExtensionManager instance = new RongExtensionManager();

    private final List<IExtensionModule> extensionModules = new ArrayList<>();

    private RongExtensionManager() {
        extensionModules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return instance;
    }

    public List<IExtensionModule> getExtensionModules() {
        return extensionModules;
    }

    public void registerExtensionModule(IExtensionModule extensionModule) {
        if (!extensionModules.contains(extensionModule)) {
            extensionModules.add(extensionModule);
        }
    }

    public void unregisterExtensionModule(IExtensionModule extensionModule) {
        extensionModules.remove(extensionModule);
    }
}
