/*
 * Runs after each client tick to drive the plushie's client-side behaviour while the player holds
 * one in either hand. It reads the held stack's stats and trait, works out a mood from them plus
 * thunder and nearby monsters, and passes the stats and mood to the HUD overlay. That mood then
 * drives mood clips, idle clips and particles. Three static fields carry timers and the last mood
 * between ticks and are reset when the plushie is put away. Heal key presses are sent to the
 * server whether or not a plushie is held.
 */
package com.example.reiplushie.client;

import com.example.reiplushie.ModSounds;
import com.example.reiplushie.ReiPlushieMod;
import com.example.reiplushie.item.ReiPlushieItem;
import com.example.reiplushie.network.HealPacket;
import com.example.reiplushie.util.PlushieData;
import com.example.reiplushie.util.PlushieMood;
import com.example.reiplushie.util.PlushieTrait;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = ReiPlushieMod.MOD_ID, bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class ClientEvents {
    /**
     * Shared by the sound picks, the timer lengths and the particle rolls below.
     */
    private static final Random RANDOM = new Random();
    /**
     * Ticks left until the next idle clip; it counts down only while a plushie is held.
     */
    private static int idleSoundTimer = 0;
    /**
     * Mood seen at the last accepted change; it is set back to null when the plushie is put away,
     * so the next check treats the mood as new.
     */
    private static PlushieMood lastMood = null;
    /**
     * Decremented on every unpaused tick that has a player, whether a plushie is held or not.
     */
    private static int moodSoundCooldown = 0;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Paused ticks and ticks with no player leave every timer untouched.
        if (mc.player == null || mc.isPaused()) return;

        // Tick down mood sound cooldown
        if (moodSoundCooldown > 0) moodSoundCooldown--;

        // Find the Rei Plushie in either hand
        ItemStack plushieStack = ItemStack.EMPTY;
        // The main hand wins when both hands hold a plushie.
        if (mc.player.getMainHandItem().getItem() instanceof ReiPlushieItem) {
            plushieStack = mc.player.getMainHandItem();
        } else if (mc.player.getOffhandItem().getItem() instanceof ReiPlushieItem) {
            plushieStack = mc.player.getOffhandItem();
        }

        boolean holdingPlushie = !plushieStack.isEmpty();

        if (holdingPlushie) {
            PlushieTrait trait = PlushieData.getTrait(plushieStack);
            // Without a trait the scare radius falls back to 8 blocks.
            double scaredRange = trait != null ? trait.scaredRange() : 8.0;

            // Check mood conditions for sounds and the HUD
            boolean thunderstorm = mc.level != null && mc.level.isThundering();
            // inflate grows the player's box by the radius on every side, so with 8.0 any monster
            // within 8 blocks along each axis counts.
            boolean hostileMobNearby = mc.level != null &&
                    !mc.level.getEntitiesOfClass(Monster.class,
                            mc.player.getBoundingBox().inflate(scaredRange), e -> true).isEmpty();

            PlushieMood currentMood = PlushieMood.compute(
                    PlushieData.getHunger(plushieStack),
                    PlushieData.getLove(plushieStack),
                    PlushieData.getSleepiness(plushieStack),
                    thunderstorm, hostileMobNearby
            );
            PlushieHudOverlay.updateStats(plushieStack, currentMood);

            // Detect mood change and play mood sound
            if (currentMood != lastMood && moodSoundCooldown <= 0) {
                // Moods that currently have dedicated sounds assigned
                SoundEvent moodSound = switch (currentMood) {
                    case SCARED  -> ModSounds.REI_SCARED.get();
                    case SLEEPY  -> ModSounds.REI_SLEEPY.get();
                    case SAD     -> ModSounds.REI_SAD.get();
                    default      -> null;
                };
                // Moods without a clip still update lastMood below but leave the cooldown and the
                // idle timer alone.
                if (moodSound != null) {
                    mc.player.playSound(moodSound, 0.8f, 1.0f);
                    moodSoundCooldown = 100; // 5 second cooldown between mood sounds
                    idleSoundTimer = 200 + RANDOM.nextInt(200); // reset idle timer after mood speech
                }
                // This sits inside the cooldown check, so a mood change during the cooldown stays
                // pending and is handled once the cooldown reaches zero.
                lastMood = currentMood;
            }

            // Idle voice clip — plays a random voice every ~10-20 seconds by default
            idleSoundTimer--;
            // Example: a fresh timer of 250 reaches zero after 250 held ticks, and then one of the
            // three clips plays at random.
            if (idleSoundTimer <= 0) {
                SoundEvent[] idles = {
                    ModSounds.REI_IDLE1.get(),
                    ModSounds.REI_IDLE2.get(),
                    ModSounds.REI_IDLE3.get()
                };
                SoundEvent chosen = idles[RANDOM.nextInt(idles.length)];
                mc.player.playSound(chosen, 0.7f, 1.0f);
                int idleBase = trait != null ? trait.idleSoundBase() : 200;
                // With the default base of 200 the next wait is 200 to 399 ticks; a trait's base
                // sets both the floor and the spread.
                idleSoundTimer = idleBase + RANDOM.nextInt(idleBase);
            }

            // Mood particles
            if (mc.level != null) {
                int hunger = PlushieData.getHunger(plushieStack);
                int love = PlushieData.getLove(plushieStack);

                // Particles spawn on one tick in ten on average.
                if (RANDOM.nextInt(10) == 0) {
                    // The spawn point lies within 0.4 blocks of the player horizontally and 1.8 to
                    // 2.2 blocks above their feet.
                    double px = mc.player.getX() + (RANDOM.nextDouble() - 0.5) * 0.8;
                    double py = mc.player.getY() + 1.8 + RANDOM.nextDouble() * 0.4;
                    double pz = mc.player.getZ() + (RANDOM.nextDouble() - 0.5) * 0.8;

                    // The two checks are independent, so low hunger and low love each add a
                    // particle at the same spot.
                    if (hunger < 20) mc.level.addParticle(ParticleTypes.FALLING_HONEY, px, py, pz, 0, 0.02, 0);
                    if (love < 20) mc.level.addParticle(ParticleTypes.FALLING_LAVA, px, py, pz, 0, 0.02, 0);
                }
            }
        } else {
            // A shorter wait of 60 to 119 ticks makes the first idle clip come sooner once the
            // plushie is picked back up.
            idleSoundTimer = 60 + RANDOM.nextInt(60);
            lastMood = null;
            PlushieHudOverlay.hideIfNotHeld();
        }

        // Heal keybind
        while (ModKeybindings.HEAL_KEY.consumeClick()) {
            // The loop drains every queued press and sends one packet per press.
            PacketDistributor.sendToServer(new HealPacket());
        }
    }
}
