// Stand-in for Minecraft's Level: time, weather and entities; a client level shows its server level's.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    /** The level whose state this one holds or shows: itself on the server. */
    private final Level server;
    public long gameTime;
    public long dayTime;
    public boolean thundering;
    public final List<Entity> entities = new ArrayList<>();

    /** A client level showing the given server level, or with null a server level. */
    public Level(Level server) {
        this.server = server == null ? this : server;
    }

    public boolean isClientSide() {
        return server != this;
    }

    public long getGameTime() {
        return server.gameTime;
    }

    public long getDayTime() {
        return server.dayTime;
    }

    public boolean isThundering() {
        return server.thundering;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        return server.entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> area.intersects(entity.getBoundingBox()) && filter.test(entity)).toList();
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("sound " + sound.location());
    }

    public void addParticle(String particle, double x, double y, double z, double dx, double dy, double dz) {
        System.out.println("particle " + particle + " x1");
    }
}
