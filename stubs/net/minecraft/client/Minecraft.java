// Stand-in for Minecraft's Minecraft: the client, with its player, level, window and screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.net.URL;
import java.util.Optional;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public Level level;
    public TitleScreen screen;
    public final Font font = new Font();
    private final Window window = new Window(854, 480, 2.0);

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** An open screen over the world pauses the single-player game. */
    public boolean isPaused() {
        return screen != null && level != null;
    }

    public Window getWindow() {
        return window;
    }

    /** Frames are drawn at the start of a tick here, so no part of a tick has passed. */
    public DeltaTracker getTimer() {
        return runsNormally -> 0.0f;
    }

    public ResourceManager getResourceManager() {
        return location -> Optional.ofNullable(Minecraft.class.getClassLoader()
                .getResource("assets/" + location.namespace() + "/" + location.path()));
    }

    /** Opens the screen that {@link ScreenEvent.Opening} ends with; null closes the screen. */
    public void setScreen(TitleScreen screen) {
        if (screen != null) {
            screen = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(screen)).getNewScreen();
            screen.width = window.getGuiScaledWidth();
            screen.height = window.getGuiScaledHeight();
        }
        this.screen = screen;
    }

    public interface DeltaTracker {
        float getGameTimeDeltaPartialTick(boolean runsNormally);
    }

    /** The game's resources, looked up on the classpath. */
    public interface ResourceManager {
        Optional<URL> getResource(ResourceLocation location);
    }
}
