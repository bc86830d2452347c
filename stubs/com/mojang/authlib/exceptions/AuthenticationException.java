// Stand-in for authlib's AuthenticationException: the session service refused.
package com.mojang.authlib.exceptions;

public class AuthenticationException extends Exception {
    public AuthenticationException(String message) { super(message); }
}
