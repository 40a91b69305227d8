package mod.lwhrvw.astrocraft.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

/**
 * Opens the settings screen from Mod Menu's mod list.
 */
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The screen is built anew each time Mod Menu asks for it; parent is the screen it goes
        // back to.
        return parent -> AutoConfig.getConfigScreen(AstrocraftConfig.class, parent).get();
    }
}
