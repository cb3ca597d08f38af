/*
 * Starts the client on an empty game folder and checks the default title with the version filled
 * in, the default config written, a new icons folder and no EGN/WindowManager log lines.
 */
package gay.ehuh.egn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A JVM of its own (see pom.xml): the mod's config is still the default. */
class FirstStartTest {
    @Test
    void writesDefaultsAndSetsTheTitle(@TempDir Path gameDir) throws Throwable {
        String[] run = WindowTitleTest.start(gameDir);
        // A single line, since with no quick-play arguments Main prints the title only once.
        assertEquals("Editable Game Title | Minecraft 1.21.1\n", run[0]);
        assertTrue(Files.readString(gameDir.resolve("config/editable_game_title.toml"))
                .contains("title = \"Editable Game Title | Minecraft ${version}\""));
        assertTrue(Files.isDirectory(gameDir.resolve("icons")));
        assertTrue(!run[1].contains("EGN/WindowManager"), run[1]);
    }
}
