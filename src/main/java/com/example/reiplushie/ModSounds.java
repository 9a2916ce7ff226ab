/*
 * Sets up a deferred registry of sound events under the mod's namespace and queues ten voice clips
 * into it, each held as a static holder. The holders resolve to real sound events only after
 * register attaches the registry to the mod event bus and registration runs.
 */
package com.example.reiplushie;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    /**
     * This field must stay declared above the holders, because static fields initialise in order
     * and every sound() call registers into it.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, ReiPlushieMod.MOD_ID);

    // Idle voice clips (random periodic speak)
    public static final DeferredHolder<SoundEvent, SoundEvent> REI_IDLE1 = sound("rei_plushie.idle1");
    public static final DeferredHolder<SoundEvent, SoundEvent> REI_IDLE2 = sound("rei_plushie.idle2");
    public static final DeferredHolder<SoundEvent, SoundEvent> REI_IDLE3 = sound("rei_plushie.idle3");

    // Action voice clips (on event)
    public static final DeferredHolder<SoundEvent, SoundEvent> REI_PET    = sound("rei_plushie.pet");
    public static final DeferredHolder<SoundEvent, SoundEvent> REI_FEED   = sound("rei_plushie.feed");
    public static final DeferredHolder<SoundEvent, SoundEvent> REI_HEAL   = sound("rei_plushie.heal");
    public static final DeferredHolder<SoundEvent, SoundEvent> REI_DIES   = sound("rei_plushie.dies");

    // Mood change voice clips (when entering a negative state)
    public static final DeferredHolder<SoundEvent, SoundEvent> REI_SCARED  = sound("rei_plushie.scared");
    public static final DeferredHolder<SoundEvent, SoundEvent> REI_SLEEPY  = sound("rei_plushie.sleepy");
    public static final DeferredHolder<SoundEvent, SoundEvent> REI_SAD     = sound("rei_plushie.sad");

    /**
     * The name is used both as the registry path and as the event's location, so
     * "rei_plushie.idle1" yields reiplushie:rei_plushie.idle1 in both places. The supplier runs
     * later, during registration, and makes a variable-range event whose audible distance follows
     * playback volume.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> sound(String name) {
        ResourceLocation loc = ResourceLocation.fromNamespaceAndPath(ReiPlushieMod.MOD_ID, name);
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(loc));
    }

    /**
     * Call this during mod construction, before registry events fire.
     */
    public static void register(IEventBus modEventBus) {
        SOUNDS.register(modEventBus);
    }
}
