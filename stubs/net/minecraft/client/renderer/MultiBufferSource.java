// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
        public void endBatch() {
        }
    }
}
