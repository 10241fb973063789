package app.feature

/** A feature (the screen an item opens) that the feature locator finds for an item. */
interface FeatureEntry
