// Stand-in for FTB Chunks: only what this mod calls.
package dev.ftb.mods.ftbchunks.api.client.icon;

import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.util.TooltipList;

import net.minecraft.world.phys.Vec3;

public interface MapIcon {
    boolean isVisible(MapType mapType, double distanceToPlayer, boolean outsideVisibleArea);
    boolean isIconOnEdge(MapType mapType, boolean outsideVisibleArea);
    void addTooltip(TooltipList list);

    class SimpleMapIcon implements MapIcon {
        private final Vec3 pos;
        private final Icon icon;

        public SimpleMapIcon(Vec3 pos, Icon icon) {
            this.pos = pos;
            this.icon = icon;
        }

        @Override
        public boolean isVisible(MapType mapType, double distanceToPlayer, boolean outsideVisibleArea) { return true; }

        @Override
        public boolean isIconOnEdge(MapType mapType, boolean outsideVisibleArea) { return false; }

        @Override
        public void addTooltip(TooltipList list) {
        }

        @Override
        public String toString() { return pos + " " + icon; }
    }
}
