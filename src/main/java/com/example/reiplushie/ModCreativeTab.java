/*
 * Registers one creative-mode tab, keyed "main" under the mod's id, with a translated title, the
 * plushie as its icon and the mod's three items as its contents. The item holders are read only
 * inside the icon and contents lambdas, so they resolve when those lambdas run. register must be
 * handed an event bus before the tab is registered.
 */
package com.example.reiplushie;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, ReiPlushieMod.MOD_ID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> REI_TAB =
            TABS.register("main", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.reiplushie.main"))
                    .icon(() -> new ItemStack(ModItems.REI_PLUSHIE.get()))
                    .displayItems((params, output) -> {
                        // The order of these accept calls sets the order of the items in the tab.
                        output.accept(ModItems.REI_PLUSHIE.get());
                        output.accept(ModItems.CHOCOLATE_MILK.get());
                        output.accept(ModItems.TOAST.get());
                    })
                    .build());

    public static void register(IEventBus eventBus) {
        TABS.register(eventBus);
    }
}
