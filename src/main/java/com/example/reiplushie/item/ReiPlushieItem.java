/*
 * Turns a single-stack item into a pet whose hunger, love, sleepiness and trait live on its own
 * ItemStack, read and written through PlushieData. A right-click does one of three things: while
 * sneaking it toggles the client HUD, with food in the other hand it feeds, and otherwise it pets.
 * The tooltip derives mood, heal size and heal cooldown from the stored stats. On the server,
 * HealPacket calls handleHeal, which spends hunger to heal the player. handleHeal then calls
 * checkAndHandleDeath, which removes the plushie and hurts the player once hunger or love reaches
 * 0.
 */
package com.example.reiplushie.item;

import com.example.reiplushie.ModItems;
import com.example.reiplushie.ModSounds;
import com.example.reiplushie.client.PlushieHudOverlay;
import com.example.reiplushie.util.PlushieData;
import com.example.reiplushie.util.PlushieMood;
import com.example.reiplushie.util.PlushieTrait;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ReiPlushieItem extends Item {

    /**
     * Measured in ticks, so 600 is 30 seconds at 20 ticks per second. The cooldown is keyed to the
     * item, and HealPacket checks the same key, so petting also blocks healing for this long.
     */
    private static final int PET_COOLDOWN  = 600;

    public ReiPlushieItem() {
        // One plushie per stack keeps each plushie's stored stats its own.
        super(new Properties().stacksTo(1));
    }

    /* ── Right-click ──────────────────────────────────────────────────────── */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Shift + right-click toggles the HUD stats panel
        if (player.isShiftKeyDown()) {
            // The HUD exists only on the client, so the server side does nothing here but still
            // reports success.
            if (level.isClientSide()) PlushieHudOverlay.toggle();
            return InteractionResultHolder.success(stack);
        }

        // Feed if the other hand holds a food item
        InteractionHand otherHand = (hand == InteractionHand.MAIN_HAND)
                ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack otherStack = player.getItemInHand(otherHand);
        // Any item with a food component counts, including foods in neither list, which fall
        // through to the plain +5 hunger branch.
        if (!otherStack.isEmpty() && otherStack.has(DataComponents.FOOD)) {
            // Stat changes and consuming the food happen only on the server. Feeding starts no
            // cooldown.
            if (!level.isClientSide()) feed(stack, otherStack, player);
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
        }

        // Otherwise pet (respects cooldown)
        if (!player.getCooldowns().isOnCooldown(this)) {
            if (!level.isClientSide()) pet(stack, player);
            player.getCooldowns().addCooldown(this, PET_COOLDOWN);
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
        }

        // This is reached only while the item is on cooldown.
        return InteractionResultHolder.fail(stack);
    }

    /* ── Tooltip ──────────────────────────────────────────────────────────── */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                List<Component> tooltipLines, TooltipFlag flag) {
        // Missing keys fall back to the PlushieData defaults, so a fresh plushie shows 50/50/80.
        int hunger  = PlushieData.getHunger(stack);
        int love    = PlushieData.getLove(stack);
        int sleep   = PlushieData.getSleepiness(stack);
        // The heal amount is in health points, and halving it gives hearts. For example, love 50
        // and hunger 50 give 4 + 0.5 × 16 = 12 HP, shown as 6.0 hearts.
        float healHearts = PlushieData.getHealAmount(stack) / 2.0f;
        // Integer division truncates. Love 50 gives 600 − 0.5 × 400 = 400 ticks, shown as 20 s.
        int cdSecs = PlushieData.getHealCooldownTicks(stack) / 20;

        PlushieMood mood  = PlushieMood.compute(hunger, love, sleep, false, false);
        PlushieTrait trait = PlushieData.getTrait(stack);

        tooltipLines.add(Component.literal(ChatFormatting.GRAY + mood.emoticon + " " + mood.tooltip));

        // The trait is null until one is assigned, and then this line is left out.
        if (trait != null) {
            tooltipLines.add(Component.literal(
                ChatFormatting.YELLOW + "[" + trait.displayName + "] "
                + ChatFormatting.GRAY  + trait.description));
        }

        tooltipLines.add(Component.literal(ChatFormatting.GOLD       + "Hunger: "    + ChatFormatting.WHITE + hunger + "/100"));
        tooltipLines.add(Component.literal(ChatFormatting.LIGHT_PURPLE + "Love: "     + ChatFormatting.WHITE + love   + "/100"));
        tooltipLines.add(Component.literal(ChatFormatting.AQUA        + "Sleepiness: " + ChatFormatting.WHITE + sleep  + "/100"));
        // The colour codes and the hunger cost are concatenated into the format string itself.
        // Only the heal hearts (%.1f) and the cooldown seconds (%d) are format arguments.
        tooltipLines.add(Component.literal(
            String.format(ChatFormatting.GREEN + "Heal: " + ChatFormatting.WHITE
                + "%.1f hearts " + ChatFormatting.DARK_GRAY + "(cost: " + PlushieData.HEAL_HUNGER_COST + " hunger, cd: %ds)",
                healHearts, cdSecs)));
        tooltipLines.add(Component.literal(ChatFormatting.DARK_GRAY + "Shift+RClick to toggle stats"));
        tooltipLines.add(Component.literal(ChatFormatting.DARK_GRAY + "Place in item frame to rest"));
    }

    /* ── Feeding ──────────────────────────────────────────────────────────── */

    private static final Set<Item> FAVOURITE_FOODS = Set.of(
            Items.CAKE,
            Items.COOKIE,
            Items.SWEET_BERRIES,
            Items.PUMPKIN_PIE,
            Items.HONEY_BOTTLE
    );

    /**
     * True for exactly the two mod foods that feed checks first.
     */
    private static boolean isSpecialFood(ItemStack food) {
        return food.is(ModItems.CHOCOLATE_MILK.get()) || food.is(ModItems.TOAST.get());
    }

    /**
     * Eating any of these still gives +3 hunger but costs 5 love.
     */
    private static final Set<Item> DISLIKED_FOODS = Set.of(
            Items.BEEF, Items.CHICKEN, Items.MUTTON, Items.PORKCHOP,
            Items.RABBIT, Items.COD, Items.SALMON,
            Items.ROTTEN_FLESH, Items.SPIDER_EYE, Items.POISONOUS_POTATO
    );

    /**
     * The branches are checked in priority order: chocolate milk, toast, favourite, disliked, then
     * any other food. Every setter clamps to 0–100, so +15 hunger at 95 stores 100. Whichever
     * branch runs, one food item is consumed and the feed sound plays.
     */
    private static void feed(ItemStack plushie, ItemStack food, Player player) {
        Item foodItem = food.getItem();
        boolean chocMilk   = food.is(ModItems.CHOCOLATE_MILK.get());
        boolean toast      = food.is(ModItems.TOAST.get());
        boolean favourite  = FAVOURITE_FOODS.contains(foodItem);
        boolean disliked   = DISLIKED_FOODS.contains(foodItem);

        if (chocMilk) {
            PlushieData.setHunger(plushie, PlushieData.getHunger(plushie) + 15);
            PlushieData.setSleepiness(plushie, PlushieData.getSleepiness(plushie) + 15);
            player.displayClientMessage(Component.literal(
                ChatFormatting.AQUA + "Rei loved the chocolate milk! (+15 hunger, +15 sleepiness)"), true);
        } else if (toast) {
            PlushieData.setHunger(plushie, PlushieData.getHunger(plushie) + 15);
            PlushieData.setSleepiness(plushie, PlushieData.getSleepiness(plushie) + 15);
            player.displayClientMessage(Component.literal(
                ChatFormatting.GOLD + "Rei loved the toast! (+15 hunger, +15 sleepiness)"), true);
        } else if (favourite) {
            PlushieTrait trait = PlushieData.getTrait(plushie);
            // A Foodie gets 8 + 5 = 13 love, and every other trait, or no trait, gets 8.
            int love = 8 + (trait != null ? trait.favouriteFoodLoveBonus() : 0);
            PlushieData.setHunger(plushie, PlushieData.getHunger(plushie) + 10);
            PlushieData.setLove(plushie, PlushieData.getLove(plushie) + love);
            player.displayClientMessage(Component.literal(
                ChatFormatting.LIGHT_PURPLE + "Rei's favourite! (+10 hunger, +" + love + " love)"), true);
        } else if (disliked) {
            PlushieData.setHunger(plushie, PlushieData.getHunger(plushie) + 3);
            // Love clamps at 0 rather than going negative.
            PlushieData.setLove(plushie, PlushieData.getLove(plushie) - 5);
            player.displayClientMessage(Component.literal(
                ChatFormatting.RED + "Rei didn't like that... (+3 hunger, -5 love)"), true);
        } else {
            PlushieData.setHunger(plushie, PlushieData.getHunger(plushie) + 5);
        }

        food.shrink(1);
        // A null player argument sends the sound to everyone nearby, including the feeder.
        player.level().playSound(null, player.blockPosition(),
            ModSounds.REI_FEED.get(), player.getSoundSource(), 1.0f, 1.0f);
    }

    private static void pet(ItemStack plushie, Player player) {
        // Clamped, so petting at 95 love stores 100.
        PlushieData.setLove(plushie, PlushieData.getLove(plushie) + 10);
        player.level().playSound(null, player.blockPosition(),
            ModSounds.REI_PET.get(), player.getSoundSource(), 1.0f, 1.0f);
    }

    /* ── Heal (called from HealPacket) ───────────────────────────────────── */

    /**
     * Called server-side to heal the player using the Rei plushie held in the given hand.
     */
    public static void handleHeal(ServerPlayer player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Binds the item for the cooldown below and returns silently if the hand no longer holds a
        // plushie.
        if (!(stack.getItem() instanceof ReiPlushieItem item)) return;

        int hunger = PlushieData.getHunger(stack);
        // With hunger at exactly 8 the heal goes ahead and leaves hunger at 0, so the death check
        // at the end then destroys the plushie.
        if (hunger < PlushieData.HEAL_HUNGER_COST) {
            player.displayClientMessage(Component.literal(
                ChatFormatting.RED + "Rei is too hungry to heal you! Feed her first."), true);
            return;
        }

        // Returns before any cost, so a player at full health loses no hunger and gets no
        // cooldown.
        if (player.getHealth() >= player.getMaxHealth()) {
            player.displayClientMessage(Component.literal(
                ChatFormatting.YELLOW + "You're already at full health!"), true);
            return;
        }

        // The amount is computed from hunger before the deduction, so the cost does not shrink
        // this heal.
        float amount = PlushieData.getHealAmount(stack);
        player.heal(amount);

        PlushieData.setHunger(stack, hunger - PlushieData.HEAL_HUNGER_COST);

        // The cooldown depends only on love, so reading it after the hunger change gives the same
        // value.
        int cdTicks = PlushieData.getHealCooldownTicks(stack);
        player.getCooldowns().addCooldown(item, cdTicks);

        player.level().playSound(null, player.blockPosition(),
            ModSounds.REI_HEAL.get(), player.getSoundSource(), 1.0f, 1.0f);

        // sendParticles exists only on ServerLevel. It spawns 6 hearts 1.5 blocks above the feet
        // with a 0.3 spread.
        if (player.level() instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.HEART,
                player.getX(), player.getY() + 1.5, player.getZ(),
                6, 0.3, 0.3, 0.3, 0.05);
        }

        // Check if death was triggered after hunger deducted
        checkAndHandleDeath(stack, player, hand);
    }

    /* ── Death logic ──────────────────────────────────────────────────────── */

    /**
     * If hunger or love has reached 0, Rei dies:
     *   - plushie is consumed (destroyed)
     *   - player loses 2 hearts
     *   - death sound plays
     */
    public static void checkAndHandleDeath(ItemStack stack, ServerPlayer player, InteractionHand hand) {
        // Reads the stack after the caller's changes, so it sees the hunger just deducted.
        int hunger = PlushieData.getHunger(stack);
        int love   = PlushieData.getLove(stack);

        if (hunger <= 0 || love <= 0) {
            player.level().playSound(null, player.blockPosition(),
                ModSounds.REI_DIES.get(), player.getSoundSource(), 1.0f, 1.0f);

            // When both stats are 0, starvation is the reason reported.
            String reason = hunger <= 0 ? "starved" : "felt unloved";
            player.displayClientMessage(Component.literal(
                ChatFormatting.DARK_RED + "Rei " + reason + " and disappeared... "
                + ChatFormatting.RED + "(-2 hearts)"), false);

            // 2 hearts = 4 health points
            player.hurt(player.level().damageSources().generic(), 4.0f);

            // Destroy the plushie
            player.setItemInHand(hand, ItemStack.EMPTY);
        }
    }
}
