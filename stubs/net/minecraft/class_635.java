// Stand-in for Minecraft's ClientLoginNetworkHandler: only its type is used.
package net.minecraft;

public class class_635 {}
