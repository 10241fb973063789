/*
 * Fetches beacon lists, beacon details, beacon entries and a configuration object for one project
 * from an HTTP API, and posts beacon reports to it. Every fetch goes through getWithAuth, and
 * every post through postWithAuth; these take an access token from the shared TokenStore and call
 * getWithToken or postWithToken, which build the URL, run the call synchronously through Firebase
 * Performance's OkHttp wrapper and record latency with MetricsRecorder. The fetch methods parse
 * the JSON body, add this client's projectId to each parsed record, and return null on any non-200
 * reply or exception. Callers block until the server answers.
 */
package app.sync;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import auth.TokenStore;
import metrics.MetricsRecorder;
import identity.InstallIdSource;
import beacon.BeaconInfo;
import beacon.BeaconDetails;
import beacon.BeaconType;
import beacon.BeaconEntry;
import beacon.BeaconConfig;
import text.StringDecoder;

public final class BeaconApiClient {

	/**
	 * Content type given to every POST body that postWithToken creates; it is built once when the
	 * class loads.
	 */
	public static final MediaType jsonMediaType = MediaType.get(
			StringDecoder.decode(
					""));

	/**
	 * A single static client is shared by all instances, so its connection pool and default
	 * settings are shared too.
	 */
	public static final OkHttpClient httpClient = new OkHttpClient.Builder().build();

	public final Context context;
	public final String projectId;
	public final MetricsRecorder metrics;
	public final InstallIdSource installIdSource;
	public final TokenStore tokenStore;

	/**
	 * Collaborators are stored without checks; a null tokenStore or metrics only fails when the
	 * first request is made.
	 */
	public BeaconApiClient(Context context, TokenStore tokenStore, String projectId, MetricsRecorder metrics, InstallIdSource installIdSource) {
		this.context = context;
		this.projectId = projectId;
		this.metrics = metrics;
		this.installIdSource = installIdSource;
		this.tokenStore = tokenStore;
	}

	/**
	 * Expects a JSON object whose array field holds one element per beacon, each mapped to a
	 * BeaconInfo with projectId as its second argument. A missing key in any element throws
	 * JSONException, which reaches the outer catch, so one bad element makes the whole result null
	 * rather than a shorter list.
	 */
	public final ArrayList<BeaconInfo> fetchBeaconList() {
		try {
			var response = getWithAuth(
					StringDecoder.decode(
							""));
			// getWithAuth returns null when no access token is stored, which is why null is
			// checked before the status code.
			if (response != null && response.code() == 200 && response.body() != null) {
				var json = new JSONObject(response.body().string());
				var jsonArray = json.getJSONArray(
						TokenStore.decodeText(
								""));
				// The body has already been read into a string, so the response is closed before
				// parsing and the loop holds no connection.
				response.close();
				var beacons = new ArrayList<BeaconInfo>();
				for (var i = 0; i < jsonArray.length(); i++) {
					var o = jsonArray.getJSONObject(i);
					var beacon = new BeaconInfo(
							o.getString(StringDecoder.decode(
									"")),
							projectId,
							o.getDouble(TokenStore.decodeText(
									"")),
							o.getDouble(StringDecoder.decode("")),
							o.getInt(TokenStore.decodeText(
									"")),
							o.getInt(StringDecoder.decode("")));
					beacons.add(beacon);
				}
				return beacons;
			} else {
				Log.e(
						TokenStore.decodeText(""),
						StringDecoder.decode(
								""));
				if (response != null) {
					response.close();
				}
			}
		} catch (Exception e) {
			Log.e(StringDecoder.decode(""),
					TokenStore.decodeText(""),
					e);
		}
		return null;
	}

	/**
	 * The top level is a JSON array, and values sit in nested objects. Numbers arrive as strings
	 * and go through Double.parseDouble or Integer.parseInt, so a NumberFormatException also ends
	 * in a null result. Optional values are guarded by has() on the element and fall back to 0.0,
	 * 1.0, null, false or a fixed text.
	 */
	public final ArrayList<BeaconDetails> fetchBeaconDetails() {
		try {
			var response = getWithAuth(
					TokenStore.decodeText(
							""));
			if (response != null && response.code() == 200 && response.body() != null) {
				var json = response.body().string();
				var jsonArray = new JSONArray(json);
				response.close();
				var beacons = new ArrayList<BeaconDetails>();
				for (var i = 0; i < jsonArray.length(); i++) {
					var o = jsonArray.getJSONObject(i);
					// For example, an element without the key guarding the third argument gets 0.0
					// there, while one without the guards for the eighth and ninth arguments gets
					// 1.0 for both.
					var beacon = new BeaconDetails(
							o.getJSONObject(
									StringDecoder.decode("")).getString(
									TokenStore.decodeText("")),
							o.getJSONObject(
									StringDecoder.decode("")).getString(
									TokenStore.decodeText(
											"")),
							o.has(
									StringDecoder.decode("")) ? Double.parseDouble(
									o.getJSONObject(
											TokenStore.decodeText(
													"")).getString(
											StringDecoder.decode(""))) : 0.0,
							o.has(
									TokenStore.decodeText("")) ? Double.parseDouble(
									o.getJSONObject(
											StringDecoder.decode(""))
											.getString(
													TokenStore.decodeText(
															""))) : 0.0,
							projectId,
							o.has(
									StringDecoder.decode("")) ? Integer.parseInt(
									o.getJSONObject(
											TokenStore.decodeText(
													""))
											.getString(
													StringDecoder.decode(""))) : null,
							o.has(
									TokenStore.decodeText("")) && o.getJSONObject(
									StringDecoder.decode("")).getBoolean(
									TokenStore.decodeText("")),
							o.has(
									StringDecoder.decode("")) ? Double.parseDouble(
									o.getJSONObject(
											TokenStore.decodeText(
													""))
											.getString(
													StringDecoder.decode(""))) : 1.0,
							o.has(
									TokenStore.decodeText("")) ? Double.parseDouble(
									o.getJSONObject(
											StringDecoder.decode(""))
											.getString(
													TokenStore.decodeText(
															""))) : 1.0,
							o.has(
									StringDecoder.decode("")) ? o.getJSONObject(
									TokenStore.decodeText(
											"")).getString(
									StringDecoder.decode(
											"")) : TokenStore.decodeText(
									""),
							o.has(
									StringDecoder.decode("")) ? Integer.parseInt(
									o.getJSONObject(
											TokenStore.decodeText(
													""))
											.getString(
													StringDecoder.decode(""))) : null,
							o.has(
									TokenStore.decodeText("")) ? Integer.parseInt(
									o.getJSONObject(
											StringDecoder.decode(""))
											.getString(
													TokenStore.decodeText(
															""))) : null,
							o.has(
									StringDecoder.decode("")) ? Double.parseDouble(
									o.getJSONObject(
											TokenStore.decodeText(
													""))
											.getString(
													StringDecoder.decode(""))) : null,
							o.has(
									TokenStore.decodeText("")) ? Double.parseDouble(
									o.getJSONObject(
											StringDecoder.decode(""))
											.getString(
													TokenStore.decodeText(
															""))) : null,
							o.has(
									StringDecoder.decode("")) ? Double.parseDouble(
									o.getJSONObject(
											TokenStore.decodeText(
													""))
											.getString(
													StringDecoder.decode(""))) : null,
							o.has(
									TokenStore.decodeText("")) ? Double.parseDouble(
									o.getJSONObject(
											StringDecoder.decode(""))
											.getString(
													TokenStore.decodeText(
															""))) : null);
					beacons.add(beacon);
				}
				return beacons;
			} else {
				Log.e(
						StringDecoder.decode(""),
						TokenStore.decodeText(
								""));
				if (response != null) {
					response.close();
				}
			}
		} catch (Exception e) {
			Log.e(
					StringDecoder.decode(""),
					TokenStore.decodeText(""),
					e);
		}
		return null;
	}

	/**
	 * Unlike the other fetches, this one skips bad elements one at a time and returns the rest. An
	 * unknown type name or a missing required key drops only that element. A non-numeric string
	 * for the integer field throws NumberFormatException, which is not a JSONException, so it
	 * reaches the outer catch and the whole method returns null.
	 */
	public final ArrayList<BeaconEntry> fetchBeaconEntries() {
		try {
			var response = getWithAuth(
					StringDecoder.decode(
							""));
			if (response != null && response.code() == 200 && response.body() != null) {
				var jsonArray = new JSONArray(response.body().string());
				response.close();
				var beacons = new ArrayList<BeaconEntry>();
				for (var i = 0; i < jsonArray.length(); i++) {
					var o = jsonArray.getJSONObject(i);
					var oType = o.has(
							TokenStore.decodeText("")) ? o.getJSONObject(
							StringDecoder.decode("")).getString(
							TokenStore.decodeText("")) : null;
					BeaconType type;
					try {
						// Enum.valueOf throws NullPointerException for a null name, so an element
						// with no type goes to the second catch and gets IBEACON. An unrecognised
						// name such as "FOO" goes to the first catch and is skipped.
						type = BeaconType.valueOf(oType);
					} catch (IllegalArgumentException e) {
						Log.w(
								StringDecoder.decode(""),
								TokenStore.decodeText(
										""));
						continue;
					} catch (NullPointerException e) {
						Log.w(
								StringDecoder.decode(""),
								TokenStore.decodeText(
										""));
						type = BeaconType.IBEACON;
					}
					// This catch covers only JSON lookups, so a missing key here skips the current
					// element instead of discarding the list.
					try {
						var beacon = new BeaconEntry(
								o.getJSONObject(
										StringDecoder.decode(
												"")).getString(
										TokenStore.decodeText(
												"")),
								o.getJSONObject(
										StringDecoder.decode(
												"")).getString(
										TokenStore.decodeText(
												"")),
								o.getJSONObject(
										StringDecoder.decode(
												"")).getString(
										TokenStore.decodeText(
												"")),
								Integer.parseInt(
										o.getJSONObject(
												StringDecoder.decode(
														""))
												.getString(
														TokenStore.decodeText(
																""))),
								o.getJSONObject(
										StringDecoder.decode(
												"")).getString(
										TokenStore.decodeText(
												"")),
								type);
						beacons.add(beacon);
					} catch (JSONException e) {
						Log.w(
								StringDecoder.decode(""),
								TokenStore.decodeText(
										""));
					}
				}
				return beacons;
			} else {
				Log.e(
						TokenStore.decodeText(""),
						StringDecoder.decode(
								""));
				if (response != null) {
					response.close();
				}
			}
		} catch (Exception e) {
			Log.e(
					TokenStore.decodeText(""),
					StringDecoder.decode(""),
					e);
		}
		return null;
	}

	/**
	 * Returns null without sending anything when there is no access token. On a 401 reply it
	 * closes that response and sends the request once more with the refresh token as the header
	 * value, returning the second response whatever its status. The caller must close the returned
	 * response.
	 */
	public final Response getWithAuth(String path) throws IOException {
		var store = tokenStore;
		var token = store.getAccessToken();
		if (token == null) {
			return null;
		}
		var response = getWithToken(
				path,
				token);
		if (response.code() == 401) {
			Log.e(StringDecoder.decode(""),
					TokenStore.decodeText(""));
			response.close();
			response = getWithToken(
					path,
					store.getRefreshToken());
		}
		return response;
	}

	/**
	 * The URL is a fixed prefix followed by path, and the token text is sent as the header value
	 * unchanged. Latency uses elapsedRealtime, which is monotonic, so wall-clock changes cannot
	 * make it negative. If execute throws, no latency is recorded and the IOException reaches the
	 * caller. The region header may be absent, in which case null is passed to recordLatency.
	 */
	public final Response getWithToken(String path, String bearerTokenText) throws IOException {
		final Request request = new Request.Builder().url(
				new StringBuilder().insert(
								0,
								StringDecoder.decode(""))
						.append(path).toString()).header(
				TokenStore.decodeText(""),
				bearerTokenText).build();
		final long t1 = SystemClock.elapsedRealtime();
		final var response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
		final long t2 = SystemClock.elapsedRealtime();
		final String region = response.header(
				StringDecoder.decode(""));
		metrics.recordLatency(t2 - t1, region);
		return response;
	}

	/**
	 * Same flow as getWithToken, but the request body is the JSON object's string form, sent with
	 * jsonMediaType.
	 */
	public final Response postWithToken(String path, String bearerTokenText, JSONObject jsonObject) throws IOException {
		final Request request = new Request.Builder().url(
				new StringBuilder().insert(
								0,
								TokenStore.decodeText(
										""))
						.append(path).toString()).header(
				StringDecoder.decode(""),
				bearerTokenText).post(
				RequestBody.create(jsonObject.toString(), jsonMediaType)).build();
		final long t1 = SystemClock.elapsedRealtime();
		final var response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
		final long t2 = SystemClock.elapsedRealtime();
		final String region = response.header(
				TokenStore.decodeText(""));
		metrics.recordLatency(t2 - t1, region);
		return response;
	}

	/**
	 * The argument order is JSON first and then path, the reverse of postWithToken. Token handling
	 * and the single retry on 401 match getWithAuth.
	 */
	public final Response postWithAuth(JSONObject jsonObject, String path) throws IOException {
		var store = tokenStore;
		var token = store.getAccessToken();
		if (token == null) {
			return null;
		}
		var response = postWithToken(
				path,
				token,
				jsonObject);
		if (response.code() == 401) {
			Log.e(TokenStore.decodeText(""),
					StringDecoder.decode(""));
			response.close();
			response = postWithToken(
					path,
					store.getRefreshToken(),
					jsonObject);
		}
		return response;
	}

	/**
	 * Reads one JSON object. The nested values object is optional; when it is missing, the fields
	 * read from it become null and the type lists become empty lists, not null. The altbeacon
	 * object and the boolean read without a has() guard are required, so if either is absent the
	 * method returns null. The two getLong reads also have no key guard, so a values object
	 * lacking either key gives a null config as well.
	 */
	public final BeaconConfig fetchConfig() {
		try {
			var response = getWithAuth(
					TokenStore.decodeText(
							""));
			if (response != null && response.code() == 200 && response.body() != null) {
				var json = new JSONObject(response.body().string());
				response.close();
				var values = json.has(StringDecoder.decode(
						"")) ? json.getJSONObject(
						TokenStore.decodeText(
								"")) : null;
				// For example, if values is present but has no included-types key, includedTypes
				// is null, the loop is skipped and an empty list is passed on.
				var includedTypes = values == null || !values.has(StringDecoder.decode("")) ? null : values.getJSONArray(
						TokenStore.decodeText(""));
				var parseIncludedTypes = new ArrayList<String>();
				if (includedTypes != null) {
					for (var i = 0; i < includedTypes.length(); i++) {
						parseIncludedTypes.add(includedTypes.getString(i));
					}
				}
				var excludedTypes = values == null || !values.has(StringDecoder.decode("")) ? null : values.getJSONArray(
						TokenStore.decodeText("")
				);
				var parseExcludedTypes = new ArrayList<String>();
				if (excludedTypes != null) {
					for (var i = 0; i < excludedTypes.length(); i++) {
						parseExcludedTypes.add(excludedTypes.getString(i));
					}
				}
				var altbeaconValues = json.getJSONObject(StringDecoder.decode(
						""));
				var altbeaconEnabled = altbeaconValues.getBoolean(TokenStore.decodeText(
						""));
				// When altbeaconEnabled is false, the two altbeacon integers are null and the
				// nested object is never read, so it may be absent.
				var config = new BeaconConfig(
						projectId,
						parseIncludedTypes,
						parseExcludedTypes,
						values == null ? null : values.getLong(StringDecoder.decode(
								"")),
						values == null ? null : values.getLong(TokenStore.decodeText(
								"")),
						json.has(StringDecoder.decode(
								"")) ? json.getBoolean(TokenStore.decodeText(
								"")) : null,
						json.has(StringDecoder.decode(
								"")) ? json.getBoolean(TokenStore.decodeText(
								"")) : null,
						json.has(StringDecoder.decode(
								"")) ? json.getBoolean(TokenStore.decodeText(
								"")) : null,
						values == null || !values.has(StringDecoder.decode(
								"")) ? null : values.getDouble(TokenStore.decodeText(
								"")),
						json.getBoolean(StringDecoder.decode(
								"")),
						altbeaconEnabled,
						altbeaconEnabled ? altbeaconValues.getJSONObject(TokenStore.decodeText(
										""))
										.getInt(StringDecoder.decode(""))
								: null,
						altbeaconEnabled ? altbeaconValues.getJSONObject(TokenStore.decodeText(
										""))
										.getInt(StringDecoder.decode(""))
								: null,
						values == null || !values.has(TokenStore.decodeText(
								"")) ? null : values.getInt(StringDecoder.decode(
								"")),
						values == null || !values.has(TokenStore.decodeText(
								"")) ? null : values.getInt(StringDecoder.decode(
								"")));
				return config;
			} else {
				Log.e(
						StringDecoder.decode(""),
						TokenStore.decodeText(
								""));
				if (response != null) {
					response.close();
				}
			}
		} catch (Exception e) {
			Log.e(
					StringDecoder.decode(""),
					TokenStore.decodeText(""),
					e);
		}
		return null;
	}

	/**
	 * The parameter projectId shadows the field; the field is copied into pId, and both values go
	 * into the request bodies. The method returns true only if both POSTs get a 200 reply. The
	 * second POST is sent even when the first fails. An IOException from the first POST skips the
	 * second and returns false.
	 */
	public final boolean sendBeaconReport(String projectId, String beaconId) {
		final String pId = this.projectId;
		final String installId = installIdSource.getInstallId(context);
		// An empty or null install id sends no request and returns false.
		if (installId == null || installId.equalsIgnoreCase("")) {
			Log.e(
					StringDecoder.decode(""),
					TokenStore.decodeText(""));
			return false;
		}
		var eventPath = false;
		var locationPath = false;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(
					StringDecoder.decode(""),
					pId);
			jsonObject.put(
					TokenStore.decodeText(""),
					installId);
			jsonObject.put(
					StringDecoder.decode(""),
					projectId);
			jsonObject.put(
					TokenStore.decodeText(""),
					beaconId);
			var response = postWithAuth(
					jsonObject,
					StringDecoder.decode(
							""));
			if (response == null || response.code() != 200) {
				Log.e(
						TokenStore.decodeText(""),
						new StringBuilder().insert(
										0,
										StringDecoder.decode(""))
								.append(response).toString());
			} else {
				eventPath = true;
			}
			// The first response is closed before the second request so its connection is
			// released.
			if (response != null) {
				response.close();
			}
			JSONObject locationJsonObject = new JSONObject();
			// The single field is built from installId, projectId, beaconId and pId, joined by
			// fixed separator texts in that order.
			locationJsonObject.put(
					TokenStore.decodeText(""),
					new StringBuilder().insert(
									0,
									installId).append(
									StringDecoder.decode("")).append(
									projectId).append(
									TokenStore.decodeText(
											""))
							.append(beaconId).append(
									StringDecoder.decode(
											"")).append(
									pId)
							.toString());
			var locationResponse = postWithAuth(
					locationJsonObject,
					TokenStore.decodeText(
							""));
			if (locationResponse == null || locationResponse.code() != 200) {
				Log.e(
						StringDecoder.decode(""),
						new StringBuilder().insert(
										0,
										TokenStore.decodeText(""))
								.append(locationResponse).toString());
			} else {
				locationPath = true;
			}
			if (locationResponse != null) {
				locationResponse.close();
			}
		} catch (JSONException e) {
			Log.e(
					StringDecoder.decode(""),
					TokenStore.decodeText(""),
					e);
		} catch (IOException e) {
			Log.e(
					StringDecoder.decode(""),
					TokenStore.decodeText(""),
					e);
		}
		return eventPath && locationPath;
	}

	/**
	 * Reads the BSSID of the current Wi-Fi connection through the application context. Any
	 * exception is logged and gives null. getBSSID can itself return null when there is no
	 * connection.
	 */
	public final String getConnectedBssid() {
		try {
			final var wifiManager = (WifiManager) context.getApplicationContext()
					.getSystemService(
							TokenStore.decodeText(""));
			final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			return wifiInfo.getBSSID();
		} catch (Exception e) {
			Log.e(
					StringDecoder.decode(""),
					TokenStore.decodeText(""),
					e);
			return null;
		}
	}
}
