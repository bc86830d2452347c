package com.belvotro.rpsessionmod.common;

/**
 * Hands the sender registered by the loader's client entrypoint to shared code.
 */
public final class PlatformAccess {
    private static ICommandSender commandSender;

    public static void setCommandSender(ICommandSender sender) {
        commandSender = sender;
    }

    public static ICommandSender getCommandSender() {
        return commandSender;
    }
}
