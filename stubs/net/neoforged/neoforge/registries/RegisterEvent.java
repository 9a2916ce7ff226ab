// Stand-in for NeoForge's RegisterEvent: posted on the mod bus once for each registry.
package net.neoforged.neoforge.registries;

import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final Registries.Key<?> registryKey;

    public RegisterEvent(Registries.Key<?> registryKey) {
        this.registryKey = registryKey;
    }

    public Registries.Key<?> getRegistryKey() {
        return registryKey;
    }
}
