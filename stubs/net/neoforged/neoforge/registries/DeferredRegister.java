// Stand-in for NeoForge's DeferredRegister: creates and registers a mod's entries on the registry's event.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registries.Key<T> registry;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registries.Key<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registries.Key<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    /**
     * A name already registered is not rejected here, whereas NeoForge's DeferredRegister throws
     * on a duplicate registration.
     */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(namespace, name));
        entries.put(holder, supplier);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public void register(IEventBus modEventBus) {
        modEventBus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistryKey() != registry) return;
            entries.forEach((holder, supplier) -> {
                T value = supplier.get();
                registry.entries.put(holder.getId().toString(), value);
                ((DeferredHolder<T, T>) holder).bind(value);
            });
        });
    }
}
