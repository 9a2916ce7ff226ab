/*
 * Serves as the mod's entry point. The constructor attaches the item, sound and creative tab
 * registries to the mod bus and adds a listener that declares network payloads. On the client
 * only, it also hooks game events onto the global NeoForge bus.
 */
package com.example.reiplushie;

import com.example.reiplushie.client.ClientSetup;
import com.example.reiplushie.network.HealPacket;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@Mod(ReiPlushieMod.MOD_ID)
public class ReiPlushieMod {
    public static final String MOD_ID = "reiplushie";

    public ReiPlushieMod(IEventBus modEventBus) {
        ModItems.register(modEventBus);
        ModSounds.register(modEventBus);
        ModCreativeTab.register(modEventBus);

        modEventBus.addListener(this::registerPayloads);

        // This check keeps client-side setup off dedicated servers.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientSetup.registerGameEvents(NeoForge.EVENT_BUS);
        }
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The protocol version is "1". The heal payload is accepted only from client to server and
        // is passed to HealPacket.handle there.
        event.registrar("1")
                .playToServer(HealPacket.TYPE, HealPacket.STREAM_CODEC,
                        (payload, context) -> HealPacket.handle(payload, context));
    }
}
