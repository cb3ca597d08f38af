package net.minecraft;

/** Stand-in for Minecraft's ServerInfo: the server's address. */
public class class_642 {
    public final String field_3761;

    public class_642(String address) {
        this.field_3761 = address;
    }
}
