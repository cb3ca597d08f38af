/*
 * Mutable settings shared through ConfigLoader.CONFIG; a null or empty icon means no icon.
 */
package gay.ehuh.egn;

public class ModConfig {
    public String title   = "Editable Game Title | Minecraft ${version}";
    public String icon    = null;
    public boolean hideLogs = true;
}
