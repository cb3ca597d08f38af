package net.minecraft.client.main;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_634;
import net.minecraft.class_642;
import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft's start under the Fabric Loader: opens the window, starts the client
 * entrypoint, fires the events, prints the title after each. GLFW stays up for the JVM's life.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            options.put(args[i], args[i + 1]);
        }
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start");
        long window = GLFW.glfwCreateWindow(854, 480, "Minecraft", 0L, 0L);
        GLFW.glfwMakeContextCurrent(window);

        class_310 client = new class_310(new File(options.get("--gameDir")), new class_320(options.get("--username")));
        FabricLoader.getInstance().addMod("minecraft", options.get("--version"));
        try (InputStream in = Main.class.getResourceAsStream("/fabric.mod.json")) {
            // Starts only the first client entrypoint listed here; the Fabric Loader starts every
            // mod's client entrypoints.
            Matcher entry = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes()));
            entry.find();
            ((ClientModInitializer) Class.forName(entry.group(1)).getConstructor().newInstance()).onInitializeClient();
        }
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        // Minecraft never prints the window title; the stub does so after each step.
        System.out.println(GLFW.glfwGetWindowTitle(window));

        String world = options.get("--quickPlaySingleplayer");
        String address = options.get("--quickPlayMultiplayer");
        if (world != null || address != null) {
            client.integratedServerRunning = world != null;
            client.currentServerEntry = address != null ? new class_642(address) : null;
            ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_634(), null, client);
            System.out.println(GLFW.glfwGetWindowTitle(window));

            client.integratedServerRunning = false;
            client.currentServerEntry = null;
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), client);
            System.out.println(GLFW.glfwGetWindowTitle(window));
        }
        // Returns at once; Minecraft would run its game loop until closed.
        GLFW.glfwDestroyWindow(window);
    }
}
