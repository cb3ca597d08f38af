/*
 * Sets the title and icon of whichever GLFW window is current on the calling thread, so calls must
 * come from the thread that owns the game's context. Each step returns quietly when there is no
 * current window, icon file or decodable image, and it logs only when hideLogs is false.
 * resolvedTitle keeps the last title built by CommonClass.
 */
package gay.ehuh.egn;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.file.Path;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWImage;
import org.lwjgl.stb.STBImage;
import org.lwjgl.system.MemoryStack;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WindowManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("EGN/WindowManager");

    public static String resolvedTitle = null;

    public static void applyTitle(String title) {
        long handle = getHandle();
        // glfwGetCurrentContext returns 0 when no context is current on this thread; nothing can
        // be changed without a window.
        if (handle == 0L) return;
        GLFW.glfwSetWindowTitle(handle, title);
        if (!ConfigLoader.CONFIG.hideLogs) {
            LOGGER.info("Window title set to: {}", title);
        }
    }

    public static void applyIcon(Path path) {
        long handle = getHandle();
        if (handle == 0L) return;

        if (!path.toFile().exists()) {
            if (!ConfigLoader.CONFIG.hideLogs) {
                LOGGER.warn("Icon file not found at: {}", path);
            }
            return;
        }

        // The stack frame frees the three output ints when this block exits, so no manual free is
        // needed for them.
        try (MemoryStack stack = MemoryStack.stackPush()) {
            IntBuffer w = stack.mallocInt(1);
            IntBuffer h = stack.mallocInt(1);
            IntBuffer channels = stack.mallocInt(1);

            // STBI_rgb_alpha forces four bytes per pixel, the RGBA layout glfwSetWindowIcon
            // expects, whatever channel count the file itself has.
            ByteBuffer pixels = STBImage.stbi_load(path.toString(), w, h, channels, STBImage.STBI_rgb_alpha);
            if (pixels == null) {
                if (!ConfigLoader.CONFIG.hideLogs) {
                    LOGGER.error("Failed to load icon image: {}", STBImage.stbi_failure_reason());
                }
                return;
            }

            // The single-entry native image struct is freed when the block ends; GLFW copies the
            // image data during the call.
            try (GLFWImage.Buffer iconBuffer = GLFWImage.malloc(1)) {
                iconBuffer.position(0)
                        .width(w.get(0))
                        .height(h.get(0))
                        .pixels(pixels)
                        .position(0);

                GLFW.glfwSetWindowIcon(handle, iconBuffer);
                if (!ConfigLoader.CONFIG.hideLogs) {
                    LOGGER.info("Window icon set from: {}", path);
                }
            } finally {
                // The decoded pixels are released even if setting the icon throws.
                STBImage.stbi_image_free(pixels);
            }
        }
    }

    private static long getHandle() {
        long handle = GLFW.glfwGetCurrentContext();
        if (handle == 0L && !ConfigLoader.CONFIG.hideLogs) {
            LOGGER.error("GLFW window handle is 0!");
        }
        return handle;
    }
}
