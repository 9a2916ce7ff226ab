// Stand-in for NeoForge's RegisterPayloadHandlersEvent: a mod registers its payloads, codecs and handlers.
package net.neoforged.neoforge.network.event;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.function.BiConsumer;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class RegisterPayloadHandlersEvent extends Event {

    public RegisterPayloadHandlersEvent registrar(String version) {
        return this;
    }

    /** The handler receives each payload as the server would: encoded, sent and decoded. */
    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> RegisterPayloadHandlersEvent playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec,
            BiConsumer<T, IPayloadContext> handler) {
        PacketDistributor.TO_SERVER.put(type, (payload, context) -> {
            ByteBuf buffer = Unpooled.buffer();
            codec.encode(buffer, (T) payload);
            handler.accept(codec.decode(buffer), context);
        });
        return this;
    }
}
