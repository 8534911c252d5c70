// Stand-in for FTB Library: only what this mod calls.
package dev.ftb.mods.ftblibrary.icon;

import net.minecraft.resources.ResourceLocation;

public record Icon(ResourceLocation texture, Color4I tint) {
    public static Icon getIcon(ResourceLocation texture) { return new Icon(texture, null); }
    public Icon withTint(Color4I tint) { return new Icon(texture, tint); }

    @Override
    public String toString() { return texture + (tint == null ? "" : " tint " + tint); }
}
