/*
 * A Dagger factory for PlayerModule. One shared factory lives in InstanceHolder and is created
 * when that holder is first initialized, while each get call returns a new PlayerModule.
 */
package com.bitmovin.player.core.playback;


public final class PlayerModuleFactory implements dagger.internal.Factory {

    public static abstract class InstanceHolder {
        private static final PlayerModuleFactory instance = new PlayerModuleFactory();

        public static PlayerModuleFactory getInstance() {
            return instance;
        }
    }

    public static PlayerModuleFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override // unnamed.dagger.internal.Factory
    public PlayerModule get() {
        return createModule();
    }

    public static PlayerModule createModule() {
        return new PlayerModule();
    }
}
