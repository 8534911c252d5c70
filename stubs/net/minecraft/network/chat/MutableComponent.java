// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static Map<?, ?> language;
    final String text;
    final String key;
    final Object[] args;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) { return append(Component.literal(text)); }
    /**
     * Keeps only the color, unlike Minecraft, which also applies bold, italic and other formats.
     */
    public MutableComponent withStyle(ChatFormatting format) { return setStyle(style.withColor(format.getColor())); }
    public MutableComponent withStyle(UnaryOperator<Style> update) { return setStyle(update.apply(style)); }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public Style getStyle() { return style; }

    @Override
    public List<Component> getSiblings() { return siblings; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(text != null ? text : translate());
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    /**
     * Looks keys up only in this mod's en_us.json, loaded once, unlike Minecraft, which uses the
     * selected game language.
     */
    private String translate() {
        if (language == null) {
            var in = MutableComponent.class.getResourceAsStream("/assets/squadtpconquest/lang/en_us.json");
            language = in == null ? Map.of()
                    : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        }
        Object pattern = language.get(key);
        if (pattern == null) return key;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format((String) pattern, shown);
    }
}
