/*
 * Declares the mod's three items, the plushie, chocolate milk and toast, in a deferred item
 * register under the mod's id, each created through its class's constructor reference. Other code
 * reaches the items through these public holders with get(), which works only after register has
 * attached the register to an event bus and registration has run.
 */
package com.example.reiplushie;

import com.example.reiplushie.item.ChocolateMilkItem;
import com.example.reiplushie.item.ReiPlushieItem;
import com.example.reiplushie.item.ToastItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, ReiPlushieMod.MOD_ID);

    public static final DeferredHolder<Item, ReiPlushieItem> REI_PLUSHIE =
            ITEMS.register("rei_plushie", ReiPlushieItem::new);

    public static final DeferredHolder<Item, ChocolateMilkItem> CHOCOLATE_MILK =
            ITEMS.register("chocolate_milk", ChocolateMilkItem::new);

    public static final DeferredHolder<Item, ToastItem> TOAST =
            ITEMS.register("toast", ToastItem::new);

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
