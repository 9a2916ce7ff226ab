/*
 * Each test boots the game through the real main method in a fresh class loader, types commands
 * into standard input, and checks what the game printed or the PNG screenshots it saved. `play`
 * and `playWithout` swap `System.in` and `System.out` around one launch and return the printed
 * text. `stat` and `count` read values and repeats from that text. `shot` and `shows` load a saved
 * image and look for a colour in it. Every test starts from a new launch, so each one begins with
 * the player's first login and the plushie's starting stats.
 */
package com.example.reiplushie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job played on the stand-in host from the commands a player types, in a freshly started game. */
class GameTest {
    /**
     * Command text that puts a plushie in the player's hand; tests send it after login to hold one
     * with the starting stats.
     */
    private static final String PLUSHIE = "give reiplushie:rei_plushie";
    /**
     * The two main-menu background colours; which one shows first is not fixed, so the slide test
     * accepts either.
     */
    private static final int BG_0 = 0xF2A7C3, BG_1 = 0x7E6BC9;

    /**
     * JUnit gives each test its own new folder; the game writes its screenshots there.
     */
    @TempDir
    Path dir;

    static String play(String... commands) throws Exception {
        // An empty prefix hides nothing, because the override checks `isEmpty` before
        // `startsWith`, and `startsWith("")` is true for every name.
        return playWithout("", commands);
    }

    /** Starts the game in its own class loader, as a new launch would, and returns what it printed. */
    static String playWithout(String hiddenResources, String... commands) throws Exception {
        // Builds the same classpath as this test, so the new loader finds every game class but
        // defines its own copies, with fresh static state.
        URL[] classpath = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
                .map(p -> { try { return new File(p).toURI().toURL(); } catch (Exception e) { throw new IllegalStateException(e); } })
                .toArray(URL[]::new);
        // Saved so the finally block can restore the streams even if the game throws.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // With the platform loader as parent, delegation cannot reach the test's copies of the
        // classes, so game statics from an earlier launch or from RulesTest are never shared.
        try (URLClassLoader game = new URLClassLoader(classpath, ClassLoader.getPlatformClassLoader()) {
            @Override
            public URL findResource(String name) {
                // Returning null for a matching name makes `getResource` find nothing, because the
                // platform parent has no game resources either.
                return !hiddenResources.isEmpty() && name.startsWith(hiddenResources) ? null : super.findResource(name);
            }
        }) {
            // Commands are joined with newlines, so one argument may itself hold several lines, as
            // the repeated heal rounds do.
            System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            // Called by reflection because the class belongs to the new loader; main runs on this
            // thread, so the output is read only after it returns.
            game.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // Decoded as UTF-8 to match the PrintStream that wrote the bytes.
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** The value of a plushie stat in the last status line that shows it. */
    static int stat(String printed, String key) {
        // The key goes into the regex unquoted; for "...rei_love=60...rei_love=70" the loop keeps
        // overwriting and returns 70.
        Matcher m = Pattern.compile(key + "=(\\d+)").matcher(printed);
        // Stays -1 when the key never appears.
        int value = -1;
        while (m.find()) value = Integer.parseInt(m.group(1));
        return value;
    }

    static int count(String printed, String line) {
        // The -1 limit keeps trailing empty pieces, so a match at the very end still counts: "a x
        // a" split on "a" gives 3 pieces, so 2 matches.
        return printed.split(Pattern.quote(line), -1).length - 1;
    }

    BufferedImage shot(String name) throws Exception {
        return ImageIO.read(dir.resolve(name).toFile());
    }

    static boolean shows(BufferedImage image, int rgb) {
        // Alpha is masked off before comparing, and the scan stops at the first matching pixel.
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if ((image.getRGB(x, y) & 0xFFFFFF) == rgb) return true;
        return false;
    }

    @Test
    void loadRegistersTheModAndItsSubscribers() throws Exception {
        String out = play("login", "give reiplushie:toast off", "status");
        assertTrue(out.contains("main_hand reiplushie:rei_plushie x1"), out);
        assertTrue(out.contains("off_hand reiplushie:toast x1"), out);
    }

    @Test
    void firstJoinGiftOnlyOnceAlsoAfterRespawn() throws Exception {
        // Three logins, then a respawn; only the first status shows the gift with its random
        // trait, so two of the statuses show an empty main hand.
        String out = play("login", "status", "frame", "login", "status", "respawn", "login", "status");
        assertTrue(Pattern.compile("main_hand reiplushie:rei_plushie x1 \\{rei_trait=(SHY|FOODIE|ENERGETIC|SLEEPY)}").matcher(out).find(), out);
        assertEquals(2, count(out, "main_hand empty"), out);
    }

    @Test
    void petGivesLoveThenWaitsForTheCooldown() throws Exception {
        // The second pet fails during the 600-tick cooldown; love goes 50 → 60 after one pet and →
        // 70 after the pet that follows the wait.
        String out = play("login", PLUSHIE, "use", "use", "status", "tick 600", "use", "status");
        assertEquals(2, count(out, "sound reiplushie:rei_plushie.pet"), out);
        assertTrue(out.contains("use: consume\nuse: fail\n"), out);
        assertTrue(out.contains("rei_love=60} cooldown 600"), out);
        assertEquals(70, stat(out, "rei_love"));
    }

    @Test
    void feedWithOwnFoodUsesOneUp() throws Exception {
        // Chocolate milk adds 15 to hunger (50 → 65) and to sleepiness (80 → 95), and one of the
        // two milks is used up.
        String out = play("login", PLUSHIE, "give reiplushie:chocolate_milk 2 off", "use", "status");
        assertTrue(out.contains("[action bar] Rei loved the chocolate milk! (+15 hunger, +15 sleepiness)\nsound reiplushie:rei_plushie.feed"), out);
        assertEquals(65, stat(out, "rei_hunger"));
        assertEquals(95, stat(out, "rei_sleepiness"));
        assertTrue(out.contains("off_hand reiplushie:chocolate_milk x1"), out);
    }

    @Test
    void feedingRulesByFood() throws Exception {
        // Beef is disliked: 3 hunger and -5 love take 75/58 to 78/53. Since the cake use counts as
        // a pet, bread alone takes hunger from 78 to 83.
        String out = play("login", PLUSHIE, "give reiplushie:toast off", "use", "give cookie off", "use", "status",
                "give beef off", "use", "status", "give bread off", "use", "give cake off", "use", "status");
        assertTrue(out.contains("Rei loved the toast!"), out);
        assertTrue(out.contains("rei_hunger=75, rei_love=58"), out);
        assertTrue(out.contains("Rei didn't like that... (+3 hunger, -5 love)"), out);
        assertTrue(out.contains("rei_hunger=78, rei_love=53"), out);
        assertEquals(83, stat(out, "rei_hunger"));
        assertTrue(out.contains("off_hand minecraft:cake x1"), out); // not food as an item: Rei is petted instead
    }

    @Test
    void hudTogglesAndHidesWhenNotHeld() throws Exception {
        // Sneak-use toggles the panel on, off, then on again; bread then takes the hand for a
        // tick, and the panel stays off even after the plushie comes back.
        play("login", PLUSHIE, "use sneak", "tick 1", "shot " + dir.resolve("on.png"), "use sneak", "tick 1",
                "shot " + dir.resolve("off.png"), "use sneak", "give bread", "tick 1", PLUSHIE, "shot " + dir.resolve("dropped.png"));
        assertTrue(shows(shot("on.png"), 0x55E169));
        assertFalse(shows(shot("off.png"), 0x55E169));
        assertFalse(shows(shot("dropped.png"), 0x55E169));
    }

    @Test
    void hudPanelShowsTheHealCooldown() throws Exception {
        // Healing after 6 damage starts the cooldown, which turns the panel's bar from green
        // (0x55E169) to grey (0x828294).
        play("login", PLUSHIE, "use sneak", "tick 1", "shot " + dir.resolve("ready.png"),
                "hurt 6", "key heal", "tick 1", "shot " + dir.resolve("cooldown.png"));
        BufferedImage ready = shot("ready.png"), cooldown = shot("cooldown.png");
        assertTrue(shows(ready, 0x55E169) && !shows(ready, 0x828294));
        assertTrue(shows(cooldown, 0x828294) && !shows(cooldown, 0x55E169));
        // The left edge keeps the scene colour while a point near the right of the 854-pixel-wide
        // window does not.
        assertEquals(0x87CEEB, ready.getRGB(10, 0) & 0xFFFFFF); // the panel keeps to the right
        assertNotEquals(0x87CEEB, ready.getRGB(800, 240) & 0xFFFFFF);
    }

    @Test
    void tooltipShowsStatsHealAndHints() throws Exception {
        String out = play("login", "tooltip");
        // Starting stats of 50 hunger and 50 love give 12 health (6 hearts) and a 400-tick
        // cooldown, shown as 20 s at 20 ticks per second.
        assertTrue(Pattern.compile("Rei Plushie\n\\(-\\.-\\) Rei seems okay\\.\n\\[(Shy|Foodie|Energetic|Sleepy)] .+\n"
                + "Hunger: 50/100\nLove: 50/100\nSleepiness: 80/100\nHeal: 6\\.0 hearts \\(cost: 8 hunger, cd: 20s\\)\n"
                + "Shift\\+RClick to toggle stats\nPlace in item frame to rest\n").matcher(out).find(), out);
    }

    @Test
    void healKeyHealsForHunger() throws Exception {
        // 20 - 15 = 5 health, plus 12 from the heal gives 17, and hunger drops 50 → 42. The second
        // heal comes one tick into the cooldown (399), so it is refused and the heal sound plays
        // once.
        String out = play("login", PLUSHIE, "hurt 15", "key heal", "tick 1", "status", "hurt 10", "key heal", "tick 1", "status");
        assertEquals(1, count(out, "sound reiplushie:rei_plushie.heal\nparticle minecraft:heart x6"), out);
        assertTrue(out.contains("health 17.0/20.0\nmain_hand reiplushie:rei_plushie x1 {rei_hunger=42} cooldown 400"), out);
        assertTrue(out.contains("health 7.0/20.0\nmain_hand reiplushie:rei_plushie x1 {rei_hunger=42} cooldown 399"), out);
    }

    @Test
    void healRefusedAtFullHealthAndWhenTooHungryThenReiStarves() throws Exception {
        // Refused first at full health, then six rounds of hurt, heal and a 600-tick wait wear
        // hunger down to 2, so the last heal is refused. A further 12000 ticks starve Rei, and
        // both hands end empty.
        String out = play("login", PLUSHIE, "key heal", "tick 1",
                "hurt 20\nkey heal\ntick 600\n".repeat(6) + "hurt 2", "key heal", "tick 1", "status", "tick 12000", "status");
        assertTrue(out.contains("[action bar] You're already at full health!"), out);
        assertTrue(out.contains("[action bar] Rei is too hungry to heal you! Feed her first."), out);
        assertTrue(out.contains("{rei_hunger=2, "), out);
        assertTrue(out.contains("sound reiplushie:rei_plushie.dies\n[chat] Rei starved and disappeared... (-2 hearts)"), out);
        assertTrue(out.endsWith("main_hand empty\noff_hand empty\n"), out);
    }

    @Test
    void reiDiesWhenLoveDrainsAway() throws Exception {
        // Love falls one point per 1200 ticks, so 59999 ticks leave 1 and tick 60000 reaches 0,
        // costing 4 health (20 → 16).
        String out = play("login", PLUSHIE, "tick 59999", "status", "tick 1", "status");
        assertTrue(out.contains("rei_love=1"), out);
        assertTrue(out.contains("sound reiplushie:rei_plushie.dies\n[chat] Rei felt unloved and disappeared... (-2 hearts)\nhealth 16.0/20.0\nmain_hand empty"), out);
    }

    @Test
    void drainKeepsLoveWhileSleeping() throws Exception {
        // In 1200 ticks awake, love drops 50 → 49 and sleepiness 80 → 78. While asleep, sleepiness
        // still drops 78 → 76 but love holds.
        String out = play("login", PLUSHIE, "tick 1200", "status", "sleep", "tick 1200", "status");
        assertTrue(out.contains("{rei_love=49, rei_sleepiness=78}"), out);
        assertTrue(out.contains("{rei_love=49, rei_sleepiness=76}"), out);
    }

    @Test
    void frameRestRegainsSleepiness() throws Exception {
        // Twenty ticks in a frame give 80 → 82; the next 200 ticks would pass 100, so the stat
        // stops at its cap.
        String out = play("login", PLUSHIE, "frame", "tick 20", "unframe", "status", "frame", "tick 200", "unframe", "status");
        assertTrue(out.contains("{rei_sleepiness=82}"), out);
        assertEquals(100, stat(out, "rei_sleepiness"));
    }

    @Test
    void wakeUpRestoresSleepiness() throws Exception {
        String out = play("login", PLUSHIE, "sleep", "wake", "status");
        assertTrue(out.contains("{rei_sleepiness=100}"), out);
    }

    @Test
    void clientVoiceByMoodAndDrips() throws Exception {
        // Thunder turns on twice within a few ticks, but the scared sound plays only once.
        String out = play("login", PLUSHIE, "tick 1", "thunder on", "tick 1", "thunder off", "tick 1", "thunder on", "tick 1");
        assertEquals(1, count(out, "sound reiplushie:rei_plushie.scared"), out); // once in 5 s
        assertTrue(out.contains("sound reiplushie:rei_plushie.idle"), out);
        // At distance 10 nothing scares Rei before the status line; the scared sound comes only
        // after the mob is moved to 7.
        out = play("login", PLUSHIE, "mob 10", "tick 1", "status", "mob 7", "tick 1");
        assertTrue(out.indexOf(".scared") > out.indexOf("health"), out); // scared only within the trait's range
        // Seven disliked beefs take love 50 → 15, which gives the sad sound and lava drips instead
        // of honey.
        out = play("login", PLUSHIE, "give beef 7 off", "use\n".repeat(7) + "tick 200");
        assertTrue(out.contains("sound reiplushie:rei_plushie.sad"), out);
        assertTrue(out.contains("particle minecraft:falling_lava x1") && !out.contains("falling_honey"), out);
    }

    @Test
    void mainMenuSlidesBetweenBackgrounds() throws Exception {
        // Screenshots are taken at the start, after 310 ticks mid-slide, and 10 ticks later once
        // the slide has ended.
        play("shot " + dir.resolve("a.png"), "tick 310", "shot " + dir.resolve("b.png"), "tick 10", "shot " + dir.resolve("c.png"));
        BufferedImage a = shot("a.png"), b = shot("b.png"), c = shot("c.png");
        int first = a.getRGB(20, 20) & 0xFFFFFF, next = first == BG_0 ? BG_1 : BG_0;
        assertTrue(first == BG_0 || first == BG_1, Integer.toHexString(first));
        assertEquals(0x6F6F6F, a.getRGB(427, 200) & 0xFFFFFF); // the title screen's buttons on top
        assertEquals(next, b.getRGB(20, 20) & 0xFFFFFF); // mid-slide, the next one comes in from the left
        assertEquals(first, b.getRGB(830, 20) & 0xFFFFFF);
        assertEquals(next, c.getRGB(830, 20) & 0xFFFFFF);
        // Hiding every background texture leaves only the dark fill.
        playWithout("assets/reiplushie/textures/background/", "shot " + dir.resolve("none.png"));
        assertEquals(0x0D0D1A, shot("none.png").getRGB(20, 20) & 0xFFFFFF); // a dark fill without images
    }

    @Test
    void creativeTabListsTheModsItems() throws Exception {
        // Items are listed in the order they were registered.
        assertEquals("tab reiplushie:main: Rei Plushie, icon Rei Plushie\n  Rei Plushie\n  Chocolate Milk\n  Toast\n", play("creative"));
    }
}
