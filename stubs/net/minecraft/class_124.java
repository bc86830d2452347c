// Stand-in for Minecraft's Formatting: its constants the mod uses.
package net.minecraft;

public enum class_124 { field_1067, field_1080 }
