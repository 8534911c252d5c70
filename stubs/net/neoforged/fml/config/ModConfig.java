// Stand-in for NeoForge 21.1: only what this mod calls.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        CLIENT
    }
}
