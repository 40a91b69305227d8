package net.minecraft;

/**
 * Stand-in for a game screen; it holds the screen that it returns to. What it draws is not rebuilt.
 */
public class class_437 {
    public final class_437 parent;

    public class_437(class_437 parent) {
        this.parent = parent;
    }
}
