/*
 * StringSettingKey for "BannersItemsIds". INSTANCE wraps the key, and nothing here splits or
 * parses the id list.
 */
package app.config;

/**
 * Banner item ids
 */
public final class BannersItemsIdsSetting extends StringSettingKey {
    public static final BannersItemsIdsSetting INSTANCE = new BannersItemsIdsSetting("BannersItemsIds");

    public BannersItemsIdsSetting(String key) {
        super(key);
    }
}
