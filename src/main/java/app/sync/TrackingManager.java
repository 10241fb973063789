/*
 * Coordinates location tracking by holding the named LocationStream objects, a StreamTracker for
 * each stream, the geofence lists and the upload scheduler, and passing configuration between
 * them. refreshConfig pulls remote settings through the beacon client, caches them or falls back
 * to the cached copy, and adjusts the scheduler's enabled flag and interval. applyUpdate pushes
 * fence, source-config and geofence updates into every stream and its tracker, but trackers exist
 * only after initStreams has run, and pauseStreams undoes that so the next initStreams rebuilds
 * them. Submissions are queued on one single-thread executor, and starting the tracking service is
 * throttled to once a minute after each stop.
 */
package app.sync;

import app.delegate.SettingsPayload;
import app.delegate.StreamTracker;
import app.delegate.TrackingConfig;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.glance.appwidget.protobuf.l0_2;

import app.compat.ChannelSupport;
import app.events.EventType;
import app.events.StreamListener;
import app.model.ConfigUpdate;
import app.model.FenceSettings;
import app.model.GeoPoint;
import app.model.Geofence;
import app.model.GeofenceList;
import app.model.SourceConfig;
import app.model.SourceConfigList;
import app.notify.NotificationChannels;
import app.prefs.Preferences;
import app.service.TrackingServiceConnection;
import app.stream.LocationStream;
import app.support.SharedProvider;
import app.tasks.SubmitTask;
import app.text.RequestBuffer;
import app.text.TextCodec;
import app.upload.RecorderTask;

import com.amazonaws.AmazonClientException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.feature.ContentAdapter;

import net.crowdconnected.android.core.CrowdConnectedService;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.steps.LabelCodec;
import app.steps.StepProcessor;

public final class TrackingManager {

    public final BeaconApiClient networkClient;
    /**
     * Values are LocationStream instances; every loop and lookup here casts them, and the anchor
     * stream is fetched by a fixed decoded key.
     */
    public final HashMap streamsByName;
    public final ContentAdapter registry;
    public final StepProcessor dispatcher;
    public final KinesisUploader kinesisSink;
    public final Preferences preferences;
    public final Application application;
    public final SharedProvider provider;
    public final UploadScheduler policy;

    public TrackingServiceConnection serviceConnection;
    /**
     * Holds the items of the latest GeofenceList; isInsideGeofence casts them to Geofence and
     * treats null or empty as outside every fence.
     */
    public ArrayList geofences;
    /**
     * Rebuilt from scratch on each SourceConfigList and keyed by SourceConfig name, so a repeated
     * name keeps only the last item.
     */
    public HashMap geofencesByName;
    public boolean trackingEnabled;
    public TrackingConfig config;

    /**
     * True between a first initStreams and the next pauseStreams; it decides whether initStreams
     * builds trackers or only restarts them.
     */
    public boolean initialized = false;
    /**
     * Set when a start is attempted and cleared on a stop, on a failed start, or once the bound
     * service's e flag is seen true; while it is set, further starts are refused.
     */
    public boolean serviceStarting = false;
    public boolean autoUpload = true;
    public boolean wakeOnLocation = true;
    public SyncDraft lastSettings = null;
    public SyncDraft pendingSettings = null;
    public final HashMap streamStates = new HashMap();
    /**
     * Holds the elapsedRealtime of the last stop and starts at 0, so a start within the first
     * minute after boot is also refused.
     */
    public long lastStopTime = 0;

    /**
     * Has one worker thread, so queued submissions run one at a time in the order they were
     * queued.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public TrackingManager(BeaconApiClient beaconApiClient,
                           HashMap streamsByName,
                           StepProcessor dispatcher,
                           KinesisUploader kinesisSink,
                           Preferences preferences,
                           Application application,
                           SharedProvider provider,
                           UploadScheduler policy) {
        this.networkClient = beaconApiClient;
        this.streamsByName = streamsByName;
        this.registry = new ContentAdapter(26);
        this.dispatcher = dispatcher;
        this.kinesisSink = kinesisSink;
        this.preferences = preferences;
        this.application = application;
        this.provider = provider;
        this.policy = policy;
    }

    /**
     * Fetches the remote settings, falls back to the cached copy when the request fails,
     * and reschedules uploads to match the result.
     */
    public RemoteSettings refreshConfig() {
        BeaconApiClient client = networkClient;
        RemoteSettings response;
        try {
            JSONObject request = new JSONObject();
            // The device id is sent encoded, and the token field is added only when a token
            // exists, so a request without a token still goes out.
            String encodedId = client.encoder.encode(client.deviceId);
            request.put(TextCodec.decode(""), encodedId);
            String token = client.currentToken();
            if (token != null) {
                request.put(LabelCodec.decode(""), token);
            }
            Response httpResponse = client.post(request, TextCodec.decode(""));
            // Only an HTTP 200 with a body is parsed; a missing key makes getBoolean or getInt
            // throw JSONException, which lands in the catch below and also yields null.
            if (httpResponse != null && httpResponse.code() == 200 && httpResponse.body() != null) {
                JSONObject body = new JSONObject(httpResponse.body().string());
                boolean firstFlag = body.getBoolean(LabelCodec.decode(""));
                boolean secondFlag = body.getBoolean(TextCodec.decode(""));
                response = new RemoteSettings(body.getInt(LabelCodec.decode("")), firstFlag, secondFlag, client.clock.currentTime());
            } else {
                Log.e(LabelCodec.decode(""), TextCodec.decode(""));
                // Closing the failed response releases its connection; on the success path,
                // reading body().string() already closes it.
                if (httpResponse != null) {
                    httpResponse.close();
                }
                response = null;
            }
        } catch (IOException | JSONException e) {
            Log.e(TextCodec.decode(""), LabelCodec.decode(""), e);
            response = null;
        }

        // A failed fetch falls back to preferences.loadSettings, and the null check below covers
        // the case where that returns nothing; a successful fetch overwrites the cached string in
        // memory and in storage.
        if (response == null) {
            response = preferences.loadSettings(application.getApplicationContext());
        } else {
            Context context = application.getApplicationContext();
            preferences.cachedSettings = response.toString();
            Preferences.putString(context, ContentAdapter.decryptString(""), (String) preferences.cachedSettings);
        }

        UploadScheduler scheduler = policy;
        int secs;
        if (response != null) {
            boolean started = scheduler.started;
            boolean enabled = response.enabled;
            // Changes to the enabled flag act only on a scheduler that has been started: true to
            // false cancels, false to true schedules with argument true, and any other case just
            // stores the flag. Example: started, enabled and a response that disables gives
            // cancel, and the second test then sees enabled false and falls through to the plain
            // store.
            if (started && scheduler.enabled && !enabled) {
                scheduler.enabled = enabled;
                scheduler.cancel();
            }
            if (scheduler.started && !scheduler.enabled && enabled) {
                scheduler.enabled = enabled;
                scheduler.schedule(true);
            } else {
                scheduler.enabled = enabled;
            }
            secs = response.interval;
        } else {
            // With neither a fresh nor a cached result, the interval falls back to 60 seconds and
            // the enabled flag is left unchanged.
            secs = 60;
        }
        // Rescheduling happens only when the interval changes, and it marks the scheduler started.
        // For example, a stored 60 and a response of 300 sets 300 and calls schedule(false), and a
        // second response of 300 does nothing.
        if (secs != scheduler.intervalSeconds) {
            scheduler.intervalSeconds = secs;
            boolean requiresNetwork = scheduler.requiresNetwork;
            boolean requiresCharging = scheduler.requiresCharging;
            scheduler.requiresNetwork = requiresNetwork;
            scheduler.requiresCharging = requiresCharging;
            scheduler.started = true;
            scheduler.schedule(false);
        } else {
            scheduler.intervalSeconds = secs;
        }
        return response;
    }

    public void refreshStream() {
        LocationStream stream = (LocationStream) this.streamsByName.get(SyncRecord.unscramble(""));
        if (stream != null && stream.lastPosition() != null) {
            stream.lastPosition();
        }
    }

    public void flushRecorders() {
        // Each of the three recorders gets prepare() and a RecorderTask on the uploader's
        // executor; the event and location recorders are registered under a name first, but the
        // stream recorder is not.
        KinesisUploader recorder = this.kinesisSink;
        recorder.register(recorder.eventRecorder, SyncRecord.unscramble(""));
        recorder.prepare();
        recorder.executor.execute(new RecorderTask(recorder, recorder.eventRecorder, RequestBuffer.verifyCertPin(""), 20));

        KinesisUploader flusher = this.kinesisSink;
        flusher.register(flusher.locationRecorder, SyncRecord.unscramble(""));
        flusher.prepare();
        flusher.executor.execute(new RecorderTask(flusher, flusher.locationRecorder, RequestBuffer.verifyCertPin(""), 20));

        KinesisUploader deliver = this.kinesisSink;
        deliver.prepare();
        deliver.executor.execute(new RecorderTask(deliver, deliver.streamRecorder, SyncRecord.unscramble(""), 20));

        // The tasks above run asynchronously, so this direct call on the stream recorder can
        // overlap them; its failures are logged, not rethrown.
        try {
            deliver.streamRecorder.d();
        } catch (AmazonClientException e1) {
            Log.e(RequestBuffer.verifyCertPin(""), SyncRecord.unscramble(""), e1);
        } catch (Exception e2) {
            Log.e(RequestBuffer.verifyCertPin(""), SyncRecord.unscramble(""), e2);
        }
    }

    /** Queues the settings submission and records when it was made. */
    public void submitSettingsUpdate(SettingsPayload settings) {
        // The timestamp is stored when the task is queued, not when it finishes, so it is written
        // even if the submission later fails; the other submit methods follow the same order.
        executor.execute(new SubmitTask(12, this, settings));
        Context context = application.getApplicationContext();
        long stamp = provider.currentTime();
        preferences.lastSettingsUpdate = stamp;
        Preferences.putLong(context, ContentAdapter.decryptString(""), stamp);
    }

    /** Queues the region list submission and records when it was made. */
    public void submitRegionUpdate(ArrayList fenceRegions) {
        // The last argument tells the region call (0) apart from the track call in
        // submitTrackUpdate (1).
        executor.execute(new ListSubmitTask(this, fenceRegions, 0));
        Context context = application.getApplicationContext();
        long stamp = provider.currentTime();
        preferences.lastRegionUpdate = stamp;
        Preferences.putLong(context, ContentAdapter.decryptString(""), stamp);
    }

    /** Queues the track list submission and records when it was made. */
    public void submitTrackUpdate(ArrayList paths) {
        executor.execute(new ListSubmitTask(this, paths, 1));
        Context context = application.getApplicationContext();
        long stamp = provider.currentTime();
        preferences.lastTrackUpdate = stamp;
        Preferences.putLong(context, ContentAdapter.decryptString(""), stamp);
    }

    /** Queues the fence submission and records when it was made. */
    public void submitFenceUpdate(FenceSettings fence) {
        executor.execute(new SubmitTask(13, this, fence));
        Context context = application.getApplicationContext();
        long stamp = provider.currentTime();
        preferences.lastFenceUpdate = stamp;
        Preferences.putLong(context, ContentAdapter.decryptString(""), stamp);
    }

    /** Start and bind the tracking service, at most once a minute after it was stopped. */
    public void startTrackingService() {
        // A start already in progress counts as finished once the bound service's e flag is true,
        // which clears serviceStarting so the throttle below can allow a new start.
        if (this.serviceConnection != null) {
            CrowdConnectedService target = (CrowdConnectedService) this.serviceConnection.service;
            if (target != null && target.e) {
                serviceStarting = false;
            }
        }

        long elapsed = SystemClock.elapsedRealtime();
        // Example: an elapsed time of 200000 ms with lastStopTime 150000 gives 50000, which is not
        // above 60000, so nothing happens; at 210001 ms the start goes ahead.
        if (serviceStarting || (elapsed - lastStopTime) <= 60000) {
            return;
        }

        // Set before any work so that repeated calls return early until the service is seen ready
        // or the start fails.
        serviceStarting = true;

        Application context = application;
        String channelId = SyncRecord.unscramble("");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(channelId);

        // Notification channels exist only from API 26, where a foreground service notification
        // needs one.
        if (Build.VERSION.SDK_INT >= 26) {
            ChannelSupport.prepare();
            NotificationChannel channel = NotificationChannels.createChannel(
                    SyncRecord.unscramble(""),
                    SyncRecord.unscramble(""));
            channel.setDescription(SyncRecord.unscramble(""));
            notificationManager.createNotificationChannel(channel);
        }

        // A fresh connection replaces any previous one, and stopTrackingService reaches the
        // service through this object.
        this.serviceConnection = new TrackingServiceConnection();
        Intent serviceIntent = new Intent((Context) context, CrowdConnectedService.class);
        try {
            context.startService(serviceIntent);
            // Flag 1 is Context.BIND_AUTO_CREATE, and calling startService before bindService
            // keeps the service alive beyond the binding.
            context.bindService(serviceIntent, this.serviceConnection, 1);
        } catch (Exception ex) {
            // Clearing the flag lets the next call retry at once, since lastStopTime is not
            // touched here.
            serviceStarting = false;
            Log.e(SyncRecord.unscramble(""), SyncRecord.unscramble(""), ex);
        }
    }

    public void stopTrackingService() {
        // Without a bound service there is nothing to stop, and lastStopTime stays as it was, so
        // the throttle is not renewed.
        if (this.serviceConnection == null || (CrowdConnectedService) this.serviceConnection.service == null) {
            return;
        }
        // Recording the stop time arms the one-minute throttle in startTrackingService; the
        // stopForeground(true) call below also removes the service's notification.
        lastStopTime = SystemClock.elapsedRealtime();
        serviceStarting = false;
        ((CrowdConnectedService) this.serviceConnection.service).stopForeground(true);
    }

    /** Apply an update to every stream, then to the manager's own state. */
    public void applyUpdate(ConfigUpdate settings) {
        Iterator streamIterator = this.streamsByName.values().iterator();
        while (streamIterator.hasNext()) {
            LocationStream stream = (LocationStream) streamIterator.next();

            // Tracker state is touched only for an active stream that has a tracker, but the
            // stream's own copy is always updated, so initStreams can later seed a new tracker
            // from it.
            if (settings instanceof FenceSettings) {
                FenceSettings newFence = (FenceSettings) settings;
                if (stream.tracker != null && stream.active) {
                    // An unusable fence stops tracking; a usable one restarts the tracker only
                    // when its identifier or version differs from the stream's current fence, and
                    // only if the stream already has subscriptions.
                    if (!LocationStream.isUsable(newFence)) {
                        stream.tracker.stop();
                    } else {
                        FenceSettings currentFence = stream.fence;
                        boolean shouldRestart = currentFence == null
                                || !newFence.identifier.equals(currentFence.identifier)
                                || !newFence.version.equals(currentFence.version);
                        if (shouldRestart) {
                            stream.tracker.fence = newFence;
                            if (stream.subscriptions != null && !stream.subscriptions.isEmpty()) {
                                stream.tracker.start();
                            }
                        }
                    }
                }
                // Stored after the comparison above, which needs the old fence.
                stream.fence = newFence;
            } else if (settings instanceof SourceConfigList) {
                Iterator styleIterator = ((SourceConfigList) settings).items.iterator();
                while (styleIterator.hasNext()) {
                    SourceConfig style = (SourceConfig) styleIterator.next();
                    // Only configs whose kind matches the fixed decoded name apply, and if several
                    // match, the last one in the list wins.
                    if (StreamTracker.decode("").equalsIgnoreCase(style.kind)) {
                        stream.style = style;
                        if (stream.tracker != null && stream.active) {
                            stream.tracker.style = style;
                        }
                    }
                }
            } else if (settings instanceof GeofenceList) {
                List newSubs = ((GeofenceList) settings).items;
                if (stream.tracker != null && stream.active) {
                    stream.tracker.subscriptions = newSubs;
                    // An empty list stops the tracker; a non-empty one starts it only when the
                    // fence is usable and the stream had no subscriptions before, so a tracker
                    // that is already running is not restarted.
                    if (newSubs.isEmpty()) {
                        stream.tracker.stop();
                    } else if (LocationStream.isUsable(stream.fence) && (stream.subscriptions == null || stream.subscriptions.isEmpty())) {
                        stream.tracker.start();
                    }
                }
                // Must come after the check above, which reads the old subscriptions to detect a
                // change from empty to non-empty.
                stream.subscriptions = newSubs;
            }
        }

        if (settings instanceof FenceSettings) {
            FenceSettings fence = (FenceSettings) settings;
            // A missing wakeOnLocation counts as true, and a missing trackingEnabled counts as
            // false.
            Boolean wide = fence.wakeOnLocation;
            this.wakeOnLocation = wide == null || wide.booleanValue();

            Boolean ready = fence.trackingEnabled;
            this.trackingEnabled = ready != null && ready.booleanValue();
        }

        if (settings instanceof SourceConfigList) {
            SourceConfigList regions = (SourceConfigList) settings;
            // A new map replaces the old one, so names absent from this list disappear.
            this.geofencesByName = new HashMap();
            Iterator regionIterator = regions.items.iterator();
            while (regionIterator.hasNext()) {
                SourceConfig region = (SourceConfig) regionIterator.next();
                this.geofencesByName.put(region.name, region);
            }
        } else if (settings instanceof GeofenceList) {
            this.geofences = ((GeofenceList) settings).items;
        }
    }

    /** Boot-strap the registered streams on the first call; resume them afterwards. */
    public void initStreams() {
        // pauseStreams clears initialized, so after a pause this branch runs again and builds new
        // trackers and listeners; the else branch is reached only on repeated calls without a
        // pause.
        if (!this.initialized) {
            Iterator streamIterator = this.streamsByName.values().iterator();
            while (streamIterator.hasNext()) {
                LocationStream stream = (LocationStream) streamIterator.next();
                Context streamContext = application.getApplicationContext();
                stream.manager = this;
                stream.active = true;
                ContentAdapter registry = this.registry;
                // Every tracker shares the manager's registry and receives this manager as a
                // reference.
                stream.tracker = new StreamTracker(streamContext, provider, registry, this);

                FenceSettings currentFence = stream.fence;
                // An unusable fence is left off the tracker, and the start check below also reads
                // stream.fence, so such a stream does not start.
                if (currentFence != null && LocationStream.isUsable(currentFence)) {
                    stream.tracker.fence = stream.fence;
                }

                List currentSubs = stream.subscriptions;
                if (currentSubs != null) {
                    stream.tracker.subscriptions = currentSubs;
                }

                SourceConfig currentStyle = stream.style;
                if (currentStyle != null) {
                    stream.tracker.style = currentStyle;
                }

                if (LocationStream.isUsable(stream.fence) && currentSubs != null && !currentSubs.isEmpty()) {
                    stream.tracker.start();
                }

                // The listener subscribes to every EventType through a SharedProvider wrapping the
                // stream, and ConcurrentHashMap.put replaces any listener already stored under the
                // same id.
                String listenerId = l0_2.R("");
                StreamListener listener = new StreamListener(listenerId, EventType.all(), new SharedProvider(stream));
                ((ConcurrentHashMap) registry.listeners).put(listenerId, listener);
            }
            this.initialized = true;
        } else {
            Iterator streamIterator = this.streamsByName.values().iterator();
            while (streamIterator.hasNext()) {
                LocationStream stream = (LocationStream) streamIterator.next();
                // On resume, only trackers that meet the same conditions as the first start are
                // restarted: an active stream, a usable fence and non-empty subscriptions.
                if (stream.active && stream.tracker != null
                        && LocationStream.isUsable(stream.fence) && stream.subscriptions != null && !stream.subscriptions.isEmpty()) {
                    stream.tracker.start();
                }
            }
        }
    }

    /** Mark every stream inactive and stop its tracker. */
    public void pauseStreams() {
        // Does nothing before initStreams; trackers are stopped but kept, and resetting
        // initialized makes the next initStreams replace them.
        if (this.initialized) {
            Iterator streamIterator = this.streamsByName.values().iterator();
            while (streamIterator.hasNext()) {
                LocationStream stream = (LocationStream) streamIterator.next();
                stream.active = false;
                if (stream.tracker != null) {
                    stream.tracker.stop();
                }
            }
            this.initialized = false;
        }
    }

    /** Whether the stream's last position lies within the radius of any known geofence (haversine distance in metres). */
    public boolean isInsideGeofence() {
        if (this.geofences == null || this.geofences.isEmpty()) {
            return false;
        }
        // The position comes from one stream fetched by a fixed decoded key, and a missing stream
        // or position counts as outside.
        LocationStream anchor = (LocationStream) this.streamsByName.get(SyncRecord.unscramble(""));
        if (anchor == null) {
            return false;
        }
        GeoPoint positionFence = anchor.lastPosition();
        if (positionFence == null) {
            return false;
        }
        Iterator fenceIterator = this.geofences.iterator();
        while (fenceIterator.hasNext()) {
            Geofence region = (Geofence) fenceIterator.next();
            double lat1 = positionFence.latitude;
            double lon1 = positionFence.longitude;
            double lat2 = region.latitude;
            double lon2 = region.longitude;

            // Degrees are converted to radians and halved, hav is the squared half-chord, and
            // doubling atan2 of its roots gives the central angle, which is multiplied by the mean
            // Earth radius of 6371.0088 km and by 1000 for metres. Example: two points 0.01
            // degrees of latitude apart on one meridian give hav of about 7.6e-9, an angle of
            // about 1.745e-4 rad, and about 1112 m.
            double dLat = Math.sin((lat2 - lat1) * Math.PI / 180.0 / 2.0);
            double dLat2 = dLat * dLat;
            double latFactor = Math.cos(lat1 * Math.PI / 180.0) * Math.cos(lat2 * Math.PI / 180.0);
            double dLon = Math.sin((lon2 - lon1) * Math.PI / 180.0 / 2.0);
            double hav = dLat2 + dLon * (dLon * latFactor);
            double meters = Math.atan2(Math.sqrt(hav), Math.sqrt(1.0 - hav)) * 2.0 * 6371.0088 * 1000.0;

            // The test is strictly less than the radius, so a point exactly on the edge is
            // outside; the first fence that matches returns true.
            if (meters < region.radius) {
                return true;
            }
        }
        return false;
    }
}
