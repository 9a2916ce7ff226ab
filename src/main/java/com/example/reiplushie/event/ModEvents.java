/*
 * Handles server-side plushie upkeep through game events. A one-time login grant gives each player
 * a plushie with a random trait, remembered by a flag in the player's persistent data that is
 * carried over on clone. Once a second, measured by overworld game time, framed plushies near any
 * player regain sleepiness. Plushies held in either hand lose love, hunger and sleepiness at
 * trait-set intervals, followed by a death check. Waking from a bed refills the sleepiness of held
 * plushies.
 */
package com.example.reiplushie.event;

import com.example.reiplushie.ModItems;
import com.example.reiplushie.ReiPlushieMod;
import com.example.reiplushie.item.ReiPlushieItem;
import com.example.reiplushie.util.PlushieData;
import com.example.reiplushie.util.PlushieTrait;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

@EventBusSubscriber(modid = ReiPlushieMod.MOD_ID, bus = EventBusSubscriber.Bus.GAME)
public class ModEvents {
    /**
     * Persistent-data key marking that the player has already received a starting plushie.
     */
    private static final String RECEIVED_KEY = "reiplushie.received_plushie";

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            CompoundTag data = player.getPersistentData();
            // getBoolean reads false for a missing key, so first-time players get the grant.
            if (!data.getBoolean(RECEIVED_KEY)) {
                ItemStack plushie = new ItemStack(ModItems.REI_PLUSHIE.get());
                PlushieData.setTrait(plushie, PlushieTrait.random());
                player.getInventory().add(plushie);
                data.putBoolean(RECEIVED_KEY, true);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Copying the flag onto the new player entity keeps it after respawn, so a later login
        // does not grant another plushie.
        CompoundTag oldData = event.getOriginal().getPersistentData();
        CompoundTag newData = event.getEntity().getPersistentData();
        if (oldData.contains(RECEIVED_KEY)) {
            newData.putBoolean(RECEIVED_KEY, oldData.getBoolean(RECEIVED_KEY));
        }
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        long gameTime = server.overworld().getGameTime();

        // The work below runs once every 20 ticks of overworld time, which is one second at the
        // normal tick rate.
        if (gameTime % 20L != 0L) return;

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // Searches the player's box inflated by 8 blocks; a frame in range of several players
            // is found once per player and so rests more than once per second.
            List<ItemFrame> frames = player.level().getEntitiesOfClass(
                    ItemFrame.class,
                    player.getBoundingBox().inflate(8.0),
                    f -> f.getItem().getItem() instanceof ReiPlushieItem
            );
            for (ItemFrame frame : frames) {
                ItemStack frameStack = frame.getItem();
                int current = PlushieData.getSleepiness(frameStack);
                if (current < PlushieData.MAX_SLEEPINESS) {
                    PlushieTrait trait = PlushieData.getTrait(frameStack);
                    // Without a trait a framed plushie regains 2 sleepiness per second.
                    int restRate = trait != null ? trait.frameRestRate() : 2;
                    PlushieData.setSleepiness(frameStack, current + restRate);
                    // Writing the stack back through setItem applies the change to the frame.
                    frame.setItem(frameStack);
                }
            }

            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack stack = player.getItemInHand(hand);
                if (stack.getItem() instanceof ReiPlushieItem) {
                    PlushieTrait trait = PlushieData.getTrait(stack);
                    boolean changed = false;

                    boolean sleeping = player.isSleeping();

                    // These defaults apply when the stack has no trait. Because this code runs
                    // only on multiples of 20, an interval fires only on ticks that are multiples
                    // of both; the defaults 1200, 6000 and 600 drain one point every 60, 300 and
                    // 30 seconds.
                    int loveInterval   = trait != null ? trait.loveDrainInterval()        : 1200;
                    int hungerInterval = trait != null ? trait.hungerDrainInterval()      : 6000;
                    int sleepInterval  = trait != null ? trait.sleepinessDrainInterval()  : 600;

                    // Love does not drain while the holder sleeps; hunger and sleepiness still do.
                    if (!sleeping && gameTime % loveInterval == 0L) {
                        PlushieData.setLove(stack, PlushieData.getLove(stack) - 1);
                        changed = true;
                    }

                    if (gameTime % hungerInterval == 0L) {
                        PlushieData.setHunger(stack, PlushieData.getHunger(stack) - 1);
                        changed = true;
                    }

                    if (gameTime % sleepInterval == 0L) {
                        PlushieData.setSleepiness(stack, PlushieData.getSleepiness(stack) - 1);
                        changed = true;
                    }

                    // The death check runs only after a stat has dropped, so unchanged stacks skip
                    // it.
                    if (changed) {
                        ReiPlushieItem.checkAndHandleDeath(stack, player, hand);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack stack = player.getItemInHand(hand);
                if (stack.getItem() instanceof ReiPlushieItem) {
                    // Leaving a bed fully restores the sleepiness of a plushie in either hand;
                    // framed or stored plushies are untouched.
                    PlushieData.setSleepiness(stack, PlushieData.MAX_SLEEPINESS);
                }
            }
        }
    }
}
