// Stand-in for Xaero's Minimap: only what this mod calls.
package xaero.common.minimap;

public class MinimapProcessor {
    private boolean fairPlayOnly;
    public boolean getForcedFairPlay() { return fairPlayOnly; }
    public void setFairPlayOnlyMessageReceived(boolean fairPlayOnly) { this.fairPlayOnly = fairPlayOnly; }
}
