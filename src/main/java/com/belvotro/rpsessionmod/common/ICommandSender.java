package com.belvotro.rpsessionmod.common;

/**
 * Sends data to the server as chat commands; each loader's client entrypoint implements it.
 */
public interface ICommandSender {
    void sendMultipartCommand(String data);
}
