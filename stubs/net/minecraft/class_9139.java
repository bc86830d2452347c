// Stand-in for Minecraft's PacketCodec: decodes and encodes one kind of value.
package net.minecraft;

public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {}
