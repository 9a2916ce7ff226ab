// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns that count down each tick.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    /** Start and end tick of each running cooldown. */
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;
    /** The client's cooldowns, to which the server sends each cooldown that starts; null on the client. */
    public ItemCooldowns client;

    public boolean isOnCooldown(Item item) {
        return getCooldownPercent(item, 0.0f) > 0.0f;
    }

    public float getCooldownPercent(Item item, float partialTick) {
        int[] cooldown = cooldowns.get(item);
        if (cooldown == null) return 0.0f;
        // No upper clamp here; Minecraft clamps to 0..1.
        return Math.max(0.0f, (cooldown[1] - (tickCount + partialTick)) / (cooldown[1] - cooldown[0]));
    }

    public int getTicksLeft(Item item) {
        int[] cooldown = cooldowns.get(item);
        return cooldown == null ? 0 : cooldown[1] - tickCount;
    }

    public void addCooldown(Item item, int ticks) {
        cooldowns.put(item, new int[] { tickCount, tickCount + ticks });
        if (client != null) client.addCooldown(item, ticks);
    }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(cooldown -> cooldown[1] <= tickCount);
    }
}
