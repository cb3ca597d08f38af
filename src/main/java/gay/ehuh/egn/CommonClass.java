/*
 * Loads the settings and makes sure an icons folder exists under the game directory, then turns
 * the configured title template into a real title and applies it, along with an optional icon, to
 * the window. init must run before applyWindow, because applyWindow reads the loaded CONFIG and
 * looks for icons in that folder.
 */
package gay.ehuh.egn;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class CommonClass {

    public static void init(Path gameDir) {
        ConfigLoader.load(gameDir.resolve("config"));

        try {
            Files.createDirectories(gameDir.resolve("icons"));
        } catch (IOException e) {
            Constants.LOG.error("Failed to create icons folder: {}", e.getMessage());
        }
    }

    public static void applyWindow(String version, String username, String mode, Path gameDir) {
        String title = ConfigLoader.CONFIG.title
                .replace("${version}", version)
                .replace("${username}", username);

        if (mode != null) {
            title = title.replace("${mode}", mode);
        } else {
            // With no mode, the " | ${mode}" segment is removed first so no separator is left
            // dangling: "A | ${mode}" becomes "A", and a bare "${mode}" then becomes empty.
            title = title.replace(" | ${mode}", "").replace("${mode}", "");
        }

        WindowManager.resolvedTitle = title;
        WindowManager.applyTitle(title);

        if (ConfigLoader.CONFIG.icon != null && !ConfigLoader.CONFIG.icon.isEmpty()) {
            Path iconPath = gameDir.resolve("icons")
                    .resolve(ConfigLoader.CONFIG.icon + ".png");
            WindowManager.applyIcon(iconPath);
        }
    }
}
