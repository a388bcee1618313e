/*
 * One SecureRandom, created when the class loads and shared by all callers.
 */
package security;

import java.security.SecureRandom;

import org.jetbrains.annotations.NotNull;

public final class SecureRandomHolder {

    @NotNull
    public static final SecureRandom random = new SecureRandom();
}
