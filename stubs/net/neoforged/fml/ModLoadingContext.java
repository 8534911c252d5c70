// Stand-in for NeoForge 21.1: only what this mod calls.
package net.neoforged.fml;

import java.util.function.Supplier;

public class ModLoadingContext {
    /**
     * One shared context, unlike NeoForge, which keeps one per thread.
     */
    private static final ModLoadingContext CONTEXT = new ModLoadingContext();
    private ModContainer activeContainer;
    public static ModLoadingContext get() { return CONTEXT; }
    public void setActiveContainer(ModContainer container) { this.activeContainer = container; }

    public <T> void registerExtensionPoint(Class<? extends T> point, Supplier<T> extension) {
        activeContainer.registerExtensionPoint(point, extension);
    }
}
