// Stand-in for Minecraft's InteractionResultHolder: how a use went, and the stack after it.
package net.minecraft.world;

public record InteractionResultHolder<T>(String result, T object) {

    public static <T> InteractionResultHolder<T> success(T object) {
        return new InteractionResultHolder<>("success", object);
    }

    /** Success on the client, consume on the server. */
    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean isClientSide) {
        return isClientSide ? success(object) : new InteractionResultHolder<>("consume", object);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>("pass", object);
    }

    public static <T> InteractionResultHolder<T> fail(T object) {
        return new InteractionResultHolder<>("fail", object);
    }
}
