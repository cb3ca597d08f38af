/*
 * Holds the mod id, its display name and a shared logger named after that display name.
 */
package gay.ehuh.egn;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    public static final String MOD_ID = "egn";
    public static final String MOD_NAME = "Just a Editable Game Name";

    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
}
