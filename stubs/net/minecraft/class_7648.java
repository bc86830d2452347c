// Stand-in for Minecraft's PacketCallbacks: only its type is used.
package net.minecraft;

public interface class_7648 {}
