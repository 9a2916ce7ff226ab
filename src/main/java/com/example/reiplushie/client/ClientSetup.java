/*
 * Client-only setup for the mod. The heal key mapping is registered on the mod bus through the
 * class annotation. The title-screen swap needs registerGameEvents to be called with the game bus;
 * once it is, each TitleScreen about to open is replaced with a CustomMainMenuScreen.
 */
package com.example.reiplushie.client;

import com.example.reiplushie.ReiPlushieMod;

import net.minecraft.client.gui.screens.TitleScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = ReiPlushieMod.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    public static void registerGameEvents(IEventBus gameEventBus) {
        gameEventBus.addListener(ClientSetup::onScreenOpening);
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ModKeybindings.HEAL_KEY);
    }

    /** Swaps the vanilla title screen for the custom main menu. */
    private static void onScreenOpening(ScreenEvent.Opening event) {
        // The second test leaves a CustomMainMenuScreen untouched, so a custom menu that also
        // counts as a TitleScreen is not swapped for a new one.
        if (event.getNewScreen() instanceof TitleScreen && !(event.getNewScreen() instanceof CustomMainMenuScreen)) {
            event.setNewScreen(new CustomMainMenuScreen());
        }
    }
}
