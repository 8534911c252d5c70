// Stand-in for NeoForge 21.1: only what this mod calls.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
}
