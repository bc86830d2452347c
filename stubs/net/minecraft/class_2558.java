// Stand-in for Minecraft's ClickEvent: what a click on styled text does.
package net.minecraft;

public record class_2558(class_2558.class_2559 action, String value) {
    public class_2559 method_10845() { return action; }

    public String method_10844() { return value; }

    public enum class_2559 { field_11749 }
}
