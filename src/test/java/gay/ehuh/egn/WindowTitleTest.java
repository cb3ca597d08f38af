/*
 * Runs Main with a chosen config and quick-play arguments and checks its output. Capture swaps
 * standard output and error for buffers, giving the printed window titles and the log text. The
 * private start rewrites the config before each run, so runs within a test read their own.
 */
package gay.ehuh.egn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

class WindowTitleTest {
    @TempDir
    Path gameDir;

    /** What the code printed (the window titles) and logged. */
    static String[] capture(Executable code) throws Throwable {
        // Restored in finally, so a throwing run still hands the real streams back.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream(), logged = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(logged, true));
        try {
            code.execute();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return new String[] {printed.toString(), logged.toString()};
    }

    /**
     * Main reads arguments as flag and value pairs, so quickPlay must be one pair such as
     * "--quickPlayMultiplayer", "m".
     */
    static String[] start(Path gameDir, String... quickPlay) throws Throwable {
        return capture(() -> Main.main(Stream.concat(Stream.of("--gameDir", gameDir.toString(),
                "--username", "Steve", "--version", "1.21.1"), Stream.of(quickPlay)).toArray(String[]::new)));
    }

    private String[] start(String title, String icon, boolean hideLogs, String... quickPlay) throws Throwable {
        Files.createDirectories(gameDir.resolve("config"));
        // A comment, a blank line and leading spaces precede the title line, so each run also
        // feeds them to the config reader.
        Files.writeString(gameDir.resolve("config/editable_game_title.toml"), "# mine\n\n  " + title
                + "\nicon = \"" + icon + "\"\nhide-logs = " + hideLogs);
        return start(gameDir, quickPlay);
    }

    @Test
    void joiningNamesTheModeAndLeavingDropsIt() throws Throwable {
        String title = "title = \"MC | ${mode}\"";
        // Titles after start, join and leave; with ${mode} empty the " | " before it goes too,
        // leaving "MC".
        assertEquals("MC\nMC | Singleplayer\nMC\n", start(title, "", true, "--quickPlaySingleplayer", "w")[0]);
        assertEquals("MC\nMC | Multiplayer\nMC\n", start(title, "", true, "--quickPlayMultiplayer", "mc.example.net")[0]);
        // Same flag as above, but a realms address gives Realms, so the mode depends on the
        // address.
        assertEquals("MC\nMC | Realms\nMC\n", start(title, "", true, "--quickPlayMultiplayer", "eu.realms.example.net")[0]);
    }

    @Test
    void ownConfigIsRead() throws Throwable {
        String[] run = start("title = \"${username} on ${version} | ${mode}\"", "", false, "--quickPlayMultiplayer", "m");
        assertTrue(run[0].contains("\nSteve on 1.21.1 | Multiplayer\n"), run[0]);
        assertTrue(run[1].contains("Window title set to: Steve on 1.21.1"), run[1]);
        // Only a newline: a bare title line left an empty title in place of "Minecraft".
        assertEquals("\n", start("title", "", false)[0]);
    }

    @Test
    void iconIsSetOrSkipped() throws Throwable {
        Files.createDirectories(gameDir.resolve("icons"));
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", gameDir.resolve("icons/x.png").toFile());
        Files.writeString(gameDir.resolve("icons/text.png"), "not an image");

        assertTrue(start("title = \"MC\"", "x", false)[1].contains("Window icon set from"));
        String[] missing = start("title = \"MC\"", "missing", false);
        // A missing or unreadable icon is only logged; the title is still set.
        assertTrue(missing[0].equals("MC\n") && missing[1].contains("Icon file not found"), missing[1]);
        String[] text = start("title = \"MC\"", "text", false);
        assertTrue(text[0].equals("MC\n") && text[1].contains("Failed to load icon image"), text[1]);
    }

    @Test
    void noWindowIsLogged() throws Throwable {
        // CONFIG is a shared static, so this value persists for later code in this JVM.
        ConfigLoader.CONFIG.hideLogs = false;
        String log = capture(() -> WindowManager.applyTitle("MC"))[1];
        assertTrue(log.contains("GLFW window handle is 0!") && !log.contains("Window title set"), log);
    }
}
