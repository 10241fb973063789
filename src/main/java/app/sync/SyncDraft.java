/*
 * Mutable holder whose public fields are set one by one and then passed to the SyncRecord
 * constructor, which copies most of them into final fields.
 */
package app.sync;

import text.ObfuscatedStrings;

public final class SyncDraft {

	public String modeName;
	public double lowerBound;
	public double upperBound;
	public double ratio;
	public double scale;
	public String name;
	public boolean enabled;
	public long timestamp;
	public int level;
	/**
	 * Boxed, so it may be null; SyncRecord copies it unchanged.
	 */
	public Integer count;
	public int retries;

	@Override
	public final String toString() {
		// Prints a literal 0 in one slot instead of a field, and includes enabled and retries,
		// neither of which SyncRecord keeps.
		return new StringBuilder().insert(0, modeName).append(SyncRecord.unscramble(
						""))
				.append(lowerBound).append(ObfuscatedStrings.reveal(
						"")).append(upperBound).append(SyncRecord.unscramble(
						""))
				.append(ratio).append(ObfuscatedStrings.reveal(""))
				.append(scale).append(SyncRecord.unscramble(
						"")).append(name).append(ObfuscatedStrings.reveal(
						""))
				.append(enabled ? SyncRecord.unscramble(
						"") : ObfuscatedStrings.reveal(
						""))
				.append(0L).append(SyncRecord.unscramble(
						"")).append(timestamp)
				.append(ObfuscatedStrings.reveal(
						""))
				.append(level)
				.append(SyncRecord.unscramble(
						""))
				.append(retries).toString();
	}
}
