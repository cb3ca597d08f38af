/*
 * Sets up CommonClass once with the field_1697 directory path, then registers three client
 * callbacks that each pass a version string, a name value, a mode and that path to
 * CommonClass.applyWindow. Startup and disconnect pass a null mode; joining passes a mode label.
 */
package gay.ehuh.egn

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_310

class egmClient : ClientModInitializer {
    override fun onInitializeClient() {
        // Runs before any callback is registered, so it precedes every applyWindow call made here.
        CommonClass.init(class_310.method_1551().field_1697.toPath())

        // Game started — no mode yet
        ClientLifecycleEvents.CLIENT_STARTED.register { client: class_310 ->
            val version = getVersion()
            val username = client.method_1548().method_1676()
            CommonClass.applyWindow(version, username, null, client.field_1697.toPath())
        }

        // Joined a session
        ClientPlayConnectionEvents.JOIN.register { _, _, client: class_310 ->
            val version = getVersion()
            val username = client.method_1548().method_1676()
            val mode = if (client.method_1542()) {
                "Singleplayer"
            } else {
                // A null result from method_1558 becomes an empty string, which holds no "realms"
                // and so yields "Multiplayer".
                val address = client.method_1558()?.field_3761 ?: ""
                // The substring match is case-sensitive.
                if ("realms" in address) "Realms" else "Multiplayer"
            }
            CommonClass.applyWindow(version, username, mode, client.field_1697.toPath())
        }

        // Left session — no mode
        ClientPlayConnectionEvents.DISCONNECT.register { _, client: class_310 ->
            val version = getVersion()
            val username = client.method_1548().method_1676()
            CommonClass.applyWindow(version, username, null, client.field_1697.toPath())
        }
    }

    /**
     * get() throws if no mod container has the id "minecraft".
     */
    private fun getVersion(): String =
        FabricLoader.getInstance().getModContainer("minecraft").get().metadata.version.friendlyString
}
