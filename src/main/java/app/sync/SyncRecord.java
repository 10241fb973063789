/*
 * Immutable snapshot built from a SyncDraft, with the draft's ratio stored as weight and its name
 * as label. mean and variance are the only non-final fields and start at 0.0. The static
 * unscramble helper is also called by SyncDraft.toString.
 */
package app.sync;

import app.feature.ContentAdapter;

public final class SyncRecord {

	public final double lowerBound;
	public final double upperBound;
	public final double weight;
	public final double scale;
	public final long timestamp;
	public final String label;
	public final Integer count;
	public double mean;
	public double variance;
	public final SyncMode mode;
	public final int level;

	/**
	 * A null modeName throws NullPointerException here. The mode is version1 only when modeName
	 * matches a fixed text ignoring case; any other value gives other.
	 */
	public SyncRecord(SyncDraft b) {
		this.lowerBound = b.lowerBound;
		this.upperBound = b.upperBound;
		this.weight = b.ratio;
		this.scale = b.scale;
		this.timestamp = b.timestamp;
		this.label = b.name;
		this.count = b.count;
		this.mode = b.modeName.equalsIgnoreCase(ContentAdapter
				.decryptString(
						"")) ? SyncMode
				.version1 : SyncMode.other;
		this.level = b.level;
	}

	// Undoes the XOR masking, walking from the end and alternating keys 0x58 and 0x5c.
	public static String unscramble(String s) {
		// For example, with length 3, indices 2 and 0 use 0x58 and index 1 uses 0x5c; with length
		// 2, index 1 uses 0x58 and index 0 uses 0x5c. An empty input skips the loop and returns an
		// empty string.
		char[] data = new char[s.length()];
		for (int i = data.length - 1; i >= 0; i -= 2) {
			data[i] = (char)(s.charAt(i) ^ 0x58);
			if (i - 1 < 0) {
				break;
			}
			data[i - 1] = (char)(s.charAt(i - 1) ^ 0x5c);
		}
		return new String(data);
	}

	@Override
	public final String toString() {
		// Every field except level is appended here, with a quote after label; the builder, level
		// and the closing brace are then passed to a_2.k.
		return com.belrelia.sdk.account.ui.settings.account.a_2.k(new StringBuilder().insert(0, ContentAdapter
				.decryptString(
						"")).append(lowerBound).append(ContentAdapter
						.decryptString(""))
				.append(upperBound).append(ContentAdapter
						.decryptString("")).append(weight).append(ContentAdapter
						.decryptString(""))
				.append(scale).append(ContentAdapter
						.decryptString("")).append(timestamp).append(ContentAdapter
						.decryptString(""))
				.append(label).append('\'').append(ContentAdapter
						.decryptString("")).append(count).append(ContentAdapter
						.decryptString(""))
				.append(mean).append(ContentAdapter
						.decryptString("")).append(variance).append(ContentAdapter
						.decryptString(""))
				.append(mode).append(ContentAdapter
						.decryptString("")), level, '}');
	}
}
