// Stand-in for the game's launcher: loads the mod as NeoForge does and plays typed commands on the stand-in.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class Main {
    private static final String USAGE = "usage: login | respawn | give ITEM [COUNT] [off] | use [sneak] | key heal | tick N"
            + " | hurt N | sleep | wake | frame | unframe | mob D|off | thunder on|off | time T | tooltip | creative"
            + " | shot FILE | status";
    private static final Minecraft mc = Minecraft.getInstance();
    private static final List<KeyMapping> keyMappings = new ArrayList<>();
    private static MinecraftServer server;
    private static ServerPlayer player;
    private static ItemFrame frame;

    public static void main(String[] args) throws Exception {
        boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // Leading and trailing spaces are dropped before the split, so a blank line gives one
            // empty word and is skipped below.
            String[] command = line.trim().split("\\s+");
            if (command[0].isEmpty()) continue;
            try {
                if (!run(command)) System.out.println(USAGE);
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                System.out.println(USAGE);
            }
        }
    }

    /** What NeoForge's loader does for the client: construct the mod, register its subscribers, run registration. */
    private static void boot() throws Exception {
        FMLEnvironment.dist = Dist.CLIENT;
        Objects.requireNonNull(Items.AIR); // the game's own items first, as its bootstrap does
        Path root = Path.of(Main.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Main.class.getClassLoader()));
            }
        }
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
        String modId = modClass.getAnnotation(Mod.class).value();
        try (var lang = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(
                "assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            Component.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(lang, new TypeToken<Map<String, String>>() { }.getType()));
        }
        IEventBus modBus = new IEventBus();
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            }
        }
        modBus.post(new RegisterEvent(Registries.ITEM));
        modBus.post(new RegisterEvent(Registries.SOUND_EVENT));
        modBus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent(keyMappings));
        mc.setScreen(new TitleScreen(true));
    }

    private static boolean run(String[] a) throws IOException {
        // Unlike the game's launcher, this one reads commands from standard input; every command
        // except these five needs a logged-in player.
        if (player == null && !List.of("login", "tick", "key", "creative", "shot").contains(a[0])) {
            System.out.println("log in first");
            return true;
        }
        switch (a[0]) {
            case "login" -> login();
            case "respawn" -> {
                ServerPlayer original = player;
                join(new ServerPlayer(server.overworld(), new Inventory()));
                NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, original));
            }
            case "give" -> {
                Item item = Registries.ITEM.entries.get(a[1].contains(":") ? a[1] : "minecraft:" + a[1]);
                boolean off = a[a.length - 1].equals("off");
                // A trailing "off" picks the off-hand and allows one more word. For example, "give
                // toast 99 off" has four words, reads 99 from the third and caps it at the item's
                // stack size.
                if (item == null || a.length > (off ? 4 : 3)) return false;
                int count = a.length > (off ? 3 : 2) ? Integer.parseInt(a[2]) : 1;
                player.setItemInHand(off ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND,
                        new ItemStack(item, Math.min(count, item.getMaxStackSize())));
            }
            case "use" -> {
                boolean sneak = a.length > 1;
                if (sneak && !a[1].equals("sneak")) return false;
                ItemStack stack = player.getMainHandItem();
                mc.player.shiftKeyDown = player.shiftKeyDown = sneak;
                // The client copy of the player uses the item first, then the server player does;
                // only the server's result is printed, and sneaking lasts just for this use.
                stack.getItem().use(mc.level, mc.player, InteractionHand.MAIN_HAND);
                System.out.println("use: " + stack.getItem().use(player.level(), player, InteractionHand.MAIN_HAND).result());
                mc.player.shiftKeyDown = player.shiftKeyDown = false;
            }
            case "key" -> {
                KeyMapping pressed = keyMappings.stream().filter(k -> k.getName().endsWith("." + a[1])).findFirst().orElse(null);
                if (pressed == null) return false;
                // Every mapping bound to the same key code gets the click, so two mappings on one
                // key both fire.
                keyMappings.stream().filter(k -> k.getKey() == pressed.getKey()).forEach(KeyMapping::click);
            }
            case "tick" -> {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) tick();
            }
            case "hurt" -> player.hurt(player.level().damageSources().generic(), Float.parseFloat(a[1]));
            case "sleep" -> player.sleeping = true;
            case "wake" -> {
                player.sleeping = false;
                NeoForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
            }
            case "frame" -> {
                // Only one frame exists at a time; framing again drops the old frame and whatever
                // it held.
                if (frame != null) server.overworld().entities.remove(frame);
                frame = new ItemFrame(server.overworld());
                frame.setPos(player.getX() + 1, player.getY() + 1, player.getZ());
                frame.setItem(player.getMainHandItem());
                player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
                server.overworld().entities.add(frame);
            }
            case "unframe" -> {
                if (frame == null) return false;
                player.setItemInHand(InteractionHand.MAIN_HAND, frame.getItem());
                server.overworld().entities.remove(frame);
                frame = null;
            }
            case "mob" -> {
                double distance = a[1].equals("off") ? -1 : Double.parseDouble(a[1]);
                server.overworld().entities.removeIf(e -> e instanceof Monster);
                // Any negative distance, not only "off", clears the monsters without spawning one.
                if (distance < 0) return true;
                Monster monster = new Monster(server.overworld());
                monster.setPos(player.getX() + distance, player.getY(), player.getZ());
                server.overworld().entities.add(monster);
            }
            case "thunder" -> {
                if (!a[1].matches("on|off")) return false;
                server.overworld().thundering = a[1].equals("on");
            }
            case "time" -> server.overworld().dayTime = Long.parseLong(a[1]);
            case "tooltip" -> {
                ItemStack stack = mc.player.getMainHandItem();
                List<Component> lines = new ArrayList<>(List.of(Component.translatable(descriptionId(stack.getItem()))));
                stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
                lines.forEach(line -> System.out.println(line.getString().replaceAll("\u00a7.", "")));
            }
            case "creative" -> Registries.CREATIVE_MODE_TAB.entries.forEach((id, tab) -> {
                System.out.println("tab " + id + ": " + tab.getDisplayName().getString() + ", icon " + name(tab.getIconItem()));
                tab.getDisplayItems().forEach(stack -> System.out.println("  " + name(stack)));
            });
            case "shot" -> shot(a[1]);
            case "status" -> status();
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Starts the built-in server if it isn't running and joins its player; the world replaces the title screen. */
    private static void login() {
        if (server == null) {
            server = new MinecraftServer();
            ServerLifecycleHooks.currentServer = server;
        }
        if (player == null) join(new ServerPlayer(server.overworld(), new Inventory()));
        mc.screen = null;
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Puts the player in the server, and its client side in the client: same inventory, own cooldowns. */
    private static void join(ServerPlayer joining) {
        server.getPlayerList().getPlayers().clear();
        server.getPlayerList().getPlayers().add(joining);
        player = joining;
        mc.level = new Level(server.overworld());
        mc.player = new Player(mc.level, joining.getInventory());
        joining.getCooldowns().client = mc.player.getCooldowns();
    }

    /** One game tick: the server's, then the client's. */
    private static void tick() {
        // Before login only the client tick runs; after it, server time and both players'
        // cooldowns advance before either tick event is posted.
        if (server != null) {
            ServerLevel level = server.overworld();
            level.gameTime++;
            level.dayTime++;
            player.getCooldowns().tick();
            mc.player.getCooldowns().tick();
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        if (mc.screen != null) mc.screen.tick();
    }

    private static void shot(String file) throws IOException {
        BufferedImage image = new BufferedImage(mc.getWindow().getWidth(), mc.getWindow().getHeight(), BufferedImage.TYPE_INT_RGB);
        GuiGraphics gfx = new GuiGraphics(image, mc.getWindow().getGuiScale());
        if (mc.screen != null) {
            mc.screen.render(gfx, 0, 0, 0.0f);
        } else {
            // The world behind the HUD: sky over grass
            gfx.fillGradient(0, 0, mc.getWindow().getGuiScaledWidth(), mc.getWindow().getGuiScaledHeight(), 0xFF87CEEB, 0xFF5D8C3A);
            NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(gfx));
        }
        ImageIO.write(image, "png", new File(file));
        System.out.println("saved " + file);
    }

    private static void status() {
        System.out.println("health " + player.getHealth() + "/" + player.getMaxHealth());
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            System.out.println(hand.name().toLowerCase() + " " + (stack.isEmpty() ? "empty" : id(stack.getItem()) + " x" + stack.getCount()
                    + " " + data + " cooldown " + player.getCooldowns().getTicksLeft(stack.getItem())));
        }
    }

    private static String id(Item item) {
        return Registries.ITEM.entries.entrySet().stream().filter(e -> e.getValue() == item).findFirst().orElseThrow().getKey();
    }

    private static String descriptionId(Item item) {
        return "item." + id(item).replace(':', '.');
    }

    private static String name(ItemStack stack) {
        return Component.translatable(descriptionId(stack.getItem())).getString();
    }
}
