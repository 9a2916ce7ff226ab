// Stand-in for NeoForge's ScreenEvent: Opening lets a listener swap the screen about to open.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.TitleScreen;
import net.neoforged.bus.api.Event;

public class ScreenEvent extends Event {
    public static class Opening extends ScreenEvent {
        /**
         * Only TitleScreen; NeoForge takes any Screen.
         */
        private TitleScreen newScreen;

        public Opening(TitleScreen newScreen) {
            this.newScreen = newScreen;
        }

        public TitleScreen getNewScreen() {
            return newScreen;
        }

        public void setNewScreen(TitleScreen newScreen) {
            this.newScreen = newScreen;
        }
    }
}
