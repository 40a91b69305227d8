/*
 * Exposes the target class's private seed field through a generated Mixin accessor.
 */
package mod.lwhrvw.astrocraft.mixin;

import net.minecraft.class_4543;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4543.class)
public interface MixinBiomeAccess {
    /**
     * Mixin infers the field name seed from this getter's name.
     */
    @Accessor
    long getSeed();
}
