// Stand-in for Minecraft's Player: hands, health, item cooldowns and what the player is shown.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory;
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private float health = 20.0f;
    public boolean shiftKeyDown;
    public boolean sleeping;

    public Player(Level level, Inventory inventory) {
        super(level);
        this.inventory = inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.items[inventory.selected] : inventory.offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items[inventory.selected] = stack;
        else inventory.offhand = stack;
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public boolean isSleeping() {
        return sleeping;
    }

    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        // Fixed at 20 here; Minecraft reads the max-health attribute.
        return 20.0f;
    }

    public void heal(float amount) {
        health = Math.min(getMaxHealth(), health + amount);
    }

    public boolean hurt(DamageSource source, float amount) {
        // Damage comes off in full and true is always returned, whereas Minecraft applies armour
        // and invulnerability time and can return false.
        health = Math.max(0.0f, health - amount);
        return true;
    }

    /** Shows the message in the action bar above the hotbar, or in the chat. */
    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString().replaceAll("\u00a7.", ""));
    }
}
