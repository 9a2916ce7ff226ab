/*
 * Carries a heal request from client to server with no fields, so the server reads all the state
 * itself. On the server thread it takes the first hand holding a plushie and runs handleHeal
 * unless that item is on cooldown.
 */
package com.example.reiplushie.network;

import com.example.reiplushie.ReiPlushieMod;
import com.example.reiplushie.item.ReiPlushieItem;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Sent C→S to request a heal. Payload is empty — the server determines state. */
public record HealPacket() implements CustomPacketPayload {

    public static final Type<HealPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(ReiPlushieMod.MOD_ID, "heal"));

    /**
     * The unit codec writes no bytes and always decodes to this one instance.
     */
    public static final StreamCodec<ByteBuf, HealPacket> STREAM_CODEC =
            StreamCodec.unit(new HealPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(HealPacket packet, IPayloadContext ctx) {
        // Deferred to the main server thread so that inventory and world changes are made there.
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer sp)) return;
            // Find Rei plushie in either hand
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack held = sp.getItemInHand(hand);
                if (held.getItem() instanceof ReiPlushieItem) {
                    // Check player cooldown on the plushie
                    if (sp.getCooldowns().isOnCooldown(held.getItem())) return;
                    ReiPlushieItem.handleHeal(sp, hand);
                    return;
                }
            }
        });
    }
}
