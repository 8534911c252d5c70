// Stand-in for FTB Library: only what this mod calls.
package dev.ftb.mods.ftblibrary.util;

import java.util.ArrayList;
import java.util.List;

public class TooltipList {
    private final List<String> lines = new ArrayList<>();
    public void string(String text) { lines.add(text); }
    public List<String> getLines() { return lines; }
}
