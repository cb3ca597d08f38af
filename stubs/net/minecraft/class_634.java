package net.minecraft;

/** Stand-in for Minecraft's ClientPlayNetworkHandler: only the events' handler parameter. */
public class class_634 {
}
