package org.spongepowered.asm.mixin.injection.callback;

/**
 * Stand-in for Mixin's CallbackInfoReturnable, handed to an @Inject handler of a method that
 * returns R. The mod's handlers don't use it.
 */
public class CallbackInfoReturnable<R> {
}
