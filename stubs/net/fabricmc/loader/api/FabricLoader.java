package net.fabricmc.loader.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Stand-in for the Fabric Loader: the versions of the mods the host names. */
public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, String> versions = new HashMap<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public void addMod(String id, String version) {
        versions.put(id, version);
    }

    public Optional<Mod> getModContainer(String id) {
        return Optional.ofNullable(versions.get(id)).map(Mod::new);
    }

    /** Container, metadata and version in one. */
    public record Mod(String getFriendlyString) {
        public Mod getMetadata() {
            return this;
        }

        public Mod getVersion() {
            return this;
        }
    }
}
