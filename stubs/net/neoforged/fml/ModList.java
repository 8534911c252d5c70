// Stand-in for NeoForge 21.1: only what this mod calls.
package net.neoforged.fml;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>();
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return loaded.contains(modId); }
    /**
     * Absent from NeoForge, which fills the list itself.
     */
    public void markLoaded(String... modIds) { loaded.addAll(List.of(modIds)); }
}
