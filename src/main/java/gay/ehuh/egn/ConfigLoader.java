/*
 * Reads key = value lines from a small TOML-like file into the shared CONFIG object, or writes a
 * default file when none exists yet. Lines are trimmed, comments and blank lines are skipped, and
 * keys are matched by prefix. A value is whatever follows the first '='. On a read error the
 * failure is logged, and any fields already set stay as they are.
 */
package gay.ehuh.egn;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigLoader {

    private static final Logger LOGGER = LoggerFactory.getLogger("EGN/ConfigLoader");
    public static final ModConfig CONFIG = new ModConfig();

    public static void load(Path configDir) {
        Path file = configDir.resolve("editable_game_title.toml");

        if (!Files.exists(file)) {
            writeDefaults(file);
            // On first run the freshly written file is not read back, so CONFIG keeps its in-code
            // ModConfig defaults for this session.
            return;
        }

        try {
            List<String> lines = Files.readAllLines(file);
            for (String line : lines) {
                line = line.trim();
                if (line.startsWith("#") || line.isEmpty()) continue;

                // Keys are matched by prefix only, so any line starting with "title", such as
                // "titlebar = x", also sets the title; a later matching line overwrites an earlier
                // one.
                if (line.startsWith("title")) {
                    CONFIG.title = parseValue(line);
                } else if (line.startsWith("icon")) {
                    CONFIG.icon = parseValue(line);
                } else if (line.startsWith("hide-logs")) {
                    // parseBoolean returns true only for "true", ignoring case; any other value,
                    // or a missing '=', turns logging back on.
                    CONFIG.hideLogs = Boolean.parseBoolean(parseValue(line));
                }
            }
            LOGGER.info("Config loaded successfully.");
        } catch (IOException e) {
            LOGGER.error("Failed to read config file: {}", e.getMessage());
        }
    }

    private static String parseValue(String line) {
        int eq = line.indexOf('=');
        // A line with no '=' gives an empty value; for icon this means no icon is applied, because
        // applyWindow skips empty names.
        if (eq == -1) return "";
        String val = line.substring(eq + 1).trim();
        // Only one pair of enclosing double quotes is stripped, and escapes are not processed, so
        // "\"abc\"" becomes abc.
        if (val.startsWith("\"") && val.endsWith("\"")) {
            val = val.substring(1, val.length() - 1);
        }
        return val;
    }

    private static void writeDefaults(Path file) {
        try {
            // Creates the config folder first, so the file can be written on a fresh install.
            Files.createDirectories(file.getParent());

            String content = String.join("\n",
                    "# Title shown on the window title bar",
                    "# You can add something like ${version} to actually get the version of the game (as well as either: ${username} and ${mode})",
                    "title = \"Editable Game Title | Minecraft ${version}\"",
                    "",
                    "# Icons",
                    "# Icons go to your .minecraft's folder under a \"icons\" folder, that icon must be .png! (then just write it's filename)",
                    "# To have a icon, uncomment the line below, but if you rather don't want a icon, comment it out",
                    "# icon = \"\"",
                    "",
                    "# This hides logs, if you want",
                    "hide-logs = true"
            );

            Files.writeString(file, content);
            LOGGER.info("Default config written to {}", file);

        } catch (IOException e) {
            LOGGER.error("Failed to write default config: {}", e.getMessage());
        }
    }
}
