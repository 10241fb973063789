/*
 * StringSettingKey for "StageDropdownTitle". INSTANCE is the shared object holding that key.
 */
package app.config;

/**
 * Stage filter title
 */
public final class StageDropdownTitleSetting extends StringSettingKey {
    public static final StageDropdownTitleSetting INSTANCE = new StageDropdownTitleSetting("StageDropdownTitle");

    public StageDropdownTitleSetting(String key) {
        super(key);
    }
}
