// Stand-in for NeoForge's PacketDistributor: hands a client's payload to the built-in server's handler.
package net.neoforged.neoforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class PacketDistributor {
    public static final Map<CustomPacketPayload.Type<?>, BiConsumer<CustomPacketPayload, IPayloadContext>> TO_SERVER =
            new HashMap<>();

    public static void sendToServer(CustomPacketPayload payload) {
        // The sender is always the server's first player, whereas NeoForge passes the player whose
        // connection sent the payload.
        ServerPlayer sender = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers().get(0);
        TO_SERVER.get(payload.type()).accept(payload, new IPayloadContext() {
            @Override
            public void enqueueWork(Runnable task) {
                task.run();
            }

            @Override
            public Player player() {
                return sender;
            }
        });
    }
}
