package net.minecraft;

import java.io.File;

/** Stand-in for Minecraft's client (MinecraftClient). */
public class class_310 {
    private static class_310 instance;

    public final File field_1697;
    private final class_320 session;
    /**
     * Public so Main can set them; Minecraft's own fields are private.
     */
    public boolean integratedServerRunning;
    public class_642 currentServerEntry;

    public class_310(File gameDir, class_320 session) {
        this.field_1697 = gameDir;
        this.session = session;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_320 method_1548() {
        return session;
    }

    public boolean method_1542() {
        return integratedServerRunning;
    }

    public class_642 method_1558() {
        return currentServerEntry;
    }
}
