package com.belvotro.fabric;

import com.belvotro.rpsessionmod.ModCommon;

import net.fabricmc.api.ModInitializer;

// Этот класс является точкой входа для Fabric
public final class FabricMod implements ModInitializer {

    /**
     * All shared registration is delegated to ModCommon.init, so nothing loader-specific runs
     * here.
     */
    @Override
    public void onInitialize() {
        // Вызываем общий метод для регистрации вещей через Architectury API
        ModCommon.init();
    }
}
