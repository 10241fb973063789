/*
 * Builds the local database, network client and tracking repository from an SDK config, then loads
 * four cached tables into the repository, asking the server whenever a table has no rows.
 * syncDatabase reads fence settings, an optional beacon list, tracking regions and region entries
 * in that order, and each query branches on whether the device id is null. A local result is
 * applied directly, while a remote one is first submitted and then applied. A failed remote fetch
 * for the first three tables reports the error and ends the sync early with true. Three freshness
 * checks compare cached sync times with a twelve-hour window, and reportError and dispatchUpdate
 * post follow-up work to the main thread and to a shared single-thread executor.
 */
package app.sync;

import delegate.BeaconEntryList;

import V2.s_2;
import V2.u_2;
import V2.y_2;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.adapters2.TaggedHolder;
import api.ApiCredentials;
import api.StepProcessor;
import config.SdkConfig;
import dao.BeaconDao;
import dao.FenceDao;
import dao.RegionDao;
import dao.UiEventSource;
import app.feature.ContentAdapter;
import model.BeaconEntry;
import model.BeaconType;
import model.FenceConfig;
import model.RegionEntry;
import model.RegionList;
import model.TrackingRegion;
import model.TrackingRegionList;
import prefs.SyncTimestamps;
import time.TimeSource;

import net.crowdconnected.android.core.database.AppDatabase;
import net.crowdconnected.android.core.database.AppDatabase_Impl;

public final class DataSyncManager {
    /**
     * Static, so every instance hands this same migration object to the database setup in the
     * constructor.
     */
    public static final ComposableWrapper migration = new ComposableWrapper(7, 8);
    /**
     * syncDatabase reads this field instead of this; it must be non-null by then, or the getClass
     * call at the end of that method throws NullPointerException.
     */
    public static DataSyncManager instance;
    /**
     * Static, so all instances share one background thread, and the tasks that dispatchUpdate
     * submits run one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final TrackingManager repository;
    public final Context context;
    public final Handler mainHandler;
    /**
     * Feature map from the config. Only its keys are consulted, through containsKey: they decide
     * whether the beacon table is synced and whether two of the freshness checks return true right
     * away.
     */
    public final HashMap syncedKeys;
    public final String deviceId;
    public final String serverUrl;
    /**
     * Created last, because it is built around the repository, which must already exist.
     */
    public final SyncScheduler scheduler;
    public final TaggedHolder reporter;
    public final int mode;
    /**
     * Gives the current time to the freshness checks; it is also passed to the API client and the
     * repository, so all three share one clock.
     */
    public final TimeSource clock;
    public final SettingsStore settingsStore;
    /**
     * Holds the three cached sync times that the freshness checks fill lazily; the same instance
     * is shared with the credentials, the API client, the device session and the repository.
     */
    public final SyncTimestamps syncTimes;

    /**
     * Order matters: context, clock and sync times are set before the credentials, the API client
     * and the repository that take them as arguments.
     */
    public DataSyncManager(Application application, SdkConfig config) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = application.getApplicationContext();
        this.deviceId = (String) config.deviceId;
        this.reporter = (TaggedHolder) config.reporter;
        this.syncedKeys = (HashMap) config.features;
        this.mode = config.mode;
        this.serverUrl = (String) config.serverUrl;
        this.settingsStore = new SettingsStore(this.context);
        this.clock = new TimeSource(4);
        this.syncTimes = new SyncTimestamps();

        // The credentials get the API key and secret plus the shared sync times; the same object
        // is later passed to both the API client and the device session.
        ApiCredentials credentials = new ApiCredentials(
                this.context,
                (String) config.apiKey,
                config.apiSecret,
                this.syncTimes
        );

        BeaconApiClient apiClient = new BeaconApiClient(
                this.context,
                credentials,
                (String) config.deviceId,
                this.clock,
                this.syncTimes
        );

        // The migration is handed over and two flags are set before the AppDatabase instance is
        // obtained; later table reads reach this database through repository.dispatcher.value.
        s_2 db = V2.g_2.b(this.context, AppDatabase.class, ApiCredentials.decryptString(""));
        db.a(migration);
        db.l = false;
        db.m_2 = true;
        AppDatabase database = (AppDatabase) db.b();

        // Bundles the API client, the feature map, a database-backed step processor and the device
        // session; syncDatabase later reads tables through it and feeds the results back with
        // applyUpdate.
        this.repository = new TrackingManager(
                apiClient,
                this.syncedKeys,
                new StepProcessor(12, database),
                new DeviceSession(this.context, (String) config.deviceId, credentials, this.syncTimes),
                this.syncTimes,
                application,
                this.clock,
                this.settingsStore
        );
        // The scheduler starts with this flag true only when no server URL was configured.
        boolean shouldPause = this.serverUrl == null;
        this.scheduler = new SyncScheduler(this.repository, shouldPause);
    }

    /**
     * Inclusive range check: true only when timestamp is non-null and apiBuilder <= timestamp <=
     * context. Example: a window from 56,800,000 to 100,000,000 gives true for 60,000,000 and for
     * exactly 100,000,000, and false for 56,799,999 or for null.
     */
    public static boolean isWithinWindow(Long timestamp, long apiBuilder, long context) {
        if (timestamp == null) return false;
        return timestamp >= apiBuilder && timestamp <= context;
    }

    // Loads each cached table, falling back to the server when a table is empty.
    public final boolean syncDatabase() {
        // Each table is reached through the database held in repository.dispatcher.value; the
        // getClass call after fetching a DAO throws NullPointerException if the DAO is null.
        FenceDao fenceDao = ((AppDatabase) repository.dispatcher.value).fenceDao();
        fenceDao.getClass();
        BeaconEntry.decryptString("");
        y_2 fenceQuery = y_2.c(1, DeviceSession.decryptString(""));
        // Both branches fill the query's single argument; a null device id takes its own path
        // instead of being passed through.
        if (deviceId == null) {
            fenceQuery.k(1);
        } else {
            fenceQuery.a(1, deviceId);
        }
        u_2 fenceDb = (AppDatabase_Impl) fenceDao.database;
        fenceDb.b();
        // The cursor is closed and the query released in the finally block below, even when a
        // column lookup or a row read throws.
        Cursor cursor = ta.i_2.O(fenceDb, fenceQuery, false);

        FenceConfig fenceConfig = null;
        try {
            // Column positions are resolved by name once, before any row is read, so the row code
            // below works only with indexes.
            int updateTimeIdx = ra.l.D(cursor, BeaconEntry.decryptString(""));
            int circleCenterIdx = ra.l.D(cursor, DeviceSession.decryptString(""));
            int polyPointsIdx = ra.l.D(cursor, BeaconEntry.decryptString(""));
            int circleRadiusIdx = ra.l.D(cursor, DeviceSession.decryptString(""));
            int geofenceEnabledIdx = ra.l.D(cursor, BeaconEntry.decryptString(""));
            int imuTrajectoryIdx = ra.l.D(cursor, DeviceSession.decryptString(""));
            int sequenceNumIdx = ra.l.D(cursor, BeaconEntry.decryptString(""));
            int beaconSetIdx = ra.l.D(cursor, DeviceSession.decryptString(""));
            int beaconRadiusIdx = ra.l.D(cursor, BeaconEntry.decryptString(""));
            int forceSyncIdx = ra.l.D(cursor, DeviceSession.decryptString(""));
            int regionDataIdx = ra.l.D(cursor, BeaconEntry.decryptString(""));
            int trackGroupIdx = ra.l.D(cursor, DeviceSession.decryptString(""));
            int tempIdx = ra.l.D(cursor, BeaconEntry.decryptString(""));
            int wifiRangeIdx = ra.l.D(cursor, DeviceSession.decryptString(""));
            int wifiRxIdx = ra.l.D(cursor, BeaconEntry.decryptString(""));

            // Only the first row is used; when there are no rows, fenceConfig stays null and the
            // server is asked instead.
            if (cursor.moveToFirst()) {
                String updateTime = cursor.isNull(updateTimeIdx) ? null : cursor.getString(updateTimeIdx);
                // This column is always split into a list; the next string column is split only
                // when it is present, and otherwise its list is null.
                ArrayList splitCircleCenter = new ArrayList<>(
                        Arrays.asList(cursor.getString(circleCenterIdx)
                                .split(ra.l.O(""))));

                String radiusStr = cursor.isNull(polyPointsIdx) ? null : cursor.getString(polyPointsIdx);
                ArrayList radiusSplit = radiusStr == null ? null : new ArrayList<>(Arrays.asList(radiusStr.split(ra.l.O(""))));
                // Numeric columns keep SQL NULL as a Java null rather than 0, so the config can
                // tell a missing value from zero.
                Long fence = cursor.isNull(circleRadiusIdx) ? null : cursor.getLong(circleRadiusIdx);
                Long beaconSync = cursor.isNull(geofenceEnabledIdx) ? null : cursor.getLong(geofenceEnabledIdx);

                Integer tracking = cursor.isNull(imuTrajectoryIdx) ? null : cursor.getInt(imuTrajectoryIdx);
                // Three-state flag: a stored 0 gives false, any other integer such as 1 or 5 gives
                // true, and NULL stays null. The next four flags use the same mapping.
                Boolean loggingEnabled = tracking == null ? null : tracking != 0;

                Integer fenceStatus = cursor.isNull(sequenceNumIdx) ? null : cursor.getInt(sequenceNumIdx);
                Boolean proximityScanning = fenceStatus == null ? null : fenceStatus != 0;

                Integer imuStatus = cursor.isNull(beaconSetIdx) ? null : cursor.getInt(beaconSetIdx);
                Boolean vibration = imuStatus == null ? null : imuStatus != 0;

                Double batteryLevel = cursor.isNull(beaconRadiusIdx) ? null : cursor.getDouble(beaconRadiusIdx);

                Integer beaconChange = cursor.isNull(forceSyncIdx) ? null : cursor.getInt(forceSyncIdx);
                Boolean isCharging = beaconChange == null ? null : beaconChange != 0;

                Integer wifiSyncInt = cursor.isNull(regionDataIdx) ? null : cursor.getInt(regionDataIdx);
                Boolean wifiSync = wifiSyncInt == null ? null : wifiSyncInt != 0;

                Integer wifiScanning = cursor.isNull(trackGroupIdx) ? null : cursor.getInt(trackGroupIdx);
                Integer wifiTimeout = cursor.isNull(tempIdx)
                        ? null
                        : cursor.getInt(tempIdx);
                Integer wifiRangeThreshold = cursor.isNull(wifiRangeIdx) ? null : cursor.getInt(wifiRangeIdx);
                Integer wifiRxDbThreshold = cursor.isNull(wifiRxIdx) ? null : cursor.getInt(wifiRxIdx);
                // All fifteen column values go to the constructor in the same order in which their
                // indexes were resolved.
                fenceConfig = new FenceConfig(
                        updateTime, splitCircleCenter, radiusSplit,
                        fence, beaconSync,
                        loggingEnabled, proximityScanning, vibration,
                        batteryLevel, isCharging, wifiSync,
                        wifiScanning, wifiTimeout, wifiRangeThreshold,
                        wifiRxDbThreshold);
            }
        } finally {
            // Closing here covers both a normal exit and an exception thrown by the reads above.
            cursor.close();
            fenceQuery.e();
        }

        // This one client serves every remote fallback below.
        BeaconApiClient apiClient = repository.networkClient;

        if (fenceConfig != null) {
            // A local config is applied as it is and is not submitted again.
            repository.applyUpdate(fenceConfig);
        } else {
            // The table was empty, so the server copy is used. A null result reports the error,
            // which also runs dispatchUpdate, and returns true without touching the other tables
            // or posting the final step.
            FenceConfig remoteFenceConfig = apiClient.fetchConfig();
            if (remoteFenceConfig == null) {
                reportError("");
                return true;
            }
            // A remote config is submitted to the repository first and then applied; every remote
            // fallback that succeeds uses these same two steps.
            repository.submitFenceUpdate(remoteFenceConfig);

            repository.applyUpdate(remoteFenceConfig);
        }

        String synKey = ContentAdapter.decryptString("");
        // The beacon table is read only when the feature map has this key; otherwise the code goes
        // straight to the tracking regions.
        if (syncedKeys.containsKey(synKey)) {
            BeaconDao beaconDao = ((AppDatabase) repository.dispatcher.value).beaconDao();

            beaconDao.getClass();
            ApiCredentials.decryptString("");
            y_2 beaconQuery = y_2.c(1, ApiCredentials.decryptString(""));
            if (deviceId == null) {
                beaconQuery.k(1);
            } else {
                beaconQuery.a(1, deviceId);
            }
            u_2 beaconDb = (AppDatabase_Impl) beaconDao.database;
            beaconDb.b();
            Cursor beaconCursor = ta.i_2.O(beaconDb, beaconQuery, false);

            ArrayList<BeaconEntry> beaconRecords;
            try {
                int idIdx = ra.l.D(beaconCursor, ApiCredentials.decryptString(""));
                int uuidIdx = ra.l.D(beaconCursor, ApiCredentials.decryptString(""));
                int majorIdx = ra.l.D(beaconCursor, ApiCredentials.decryptString(""));
                int minorIdx = ra.l.D(beaconCursor, ApiCredentials.decryptString(""));
                int orderIdx = ra.l.D(beaconCursor, ApiCredentials.decryptString(""));
                int actionIdx = ra.l.D(beaconCursor, ApiCredentials.decryptString(""));
                // Sized from the row count, so the list does not grow while every row is copied.
                beaconRecords = new ArrayList<>(beaconCursor.getCount());
                while (beaconCursor.moveToNext()) {
                    String id = beaconCursor.isNull(idIdx) ? null : beaconCursor.getString(idIdx);
                    String uuidStr = beaconCursor.isNull(uuidIdx) ? null : beaconCursor.getString(uuidIdx);
                    String parsedMajor = beaconCursor.isNull(majorIdx) ? null : beaconCursor.getString(majorIdx);
                    // Unlike the string columns around it, this integer is read directly, with no
                    // null check.
                    int classType = beaconCursor.getInt(minorIdx);
                    String name = beaconCursor.isNull(orderIdx) ? null : beaconCursor.getString(orderIdx);
                    // The stored text is turned into a BeaconType by BeaconDao.parseBeaconType.
                    BeaconType beaconType = BeaconDao
                            .parseBeaconType(beaconCursor.getString(actionIdx));
                    beaconRecords.add(new BeaconEntry(id, uuidStr, parsedMajor, classType, name, beaconType));
                }
            } finally {
                beaconCursor.close();
                beaconQuery.e();
            }
            // An empty beacon table falls back to the server. A null and an empty remote list both
            // count as failure: they report the error and return true before the tracking regions
            // are read.
            if (beaconRecords.isEmpty()) {
                ArrayList<BeaconEntry> remoteBeaconConfig = apiClient.fetchBeaconEntries();
                if (remoteBeaconConfig == null || remoteBeaconConfig.isEmpty()) {
                    reportError("");
                    return true;
                } else {
                    // The remote list is wrapped once, and the same wrapper is both submitted and
                    // applied.
                    BeaconEntryList settingsUpdate = new BeaconEntryList(remoteBeaconConfig);
                    repository.submitSettingsUpdate(settingsUpdate);
                    repository.applyUpdate(settingsUpdate);
                }
            } else {
                repository.applyUpdate(new BeaconEntryList(beaconRecords));
            }
        }

        // Tracking regions are read whether or not the beacon step ran.
        UiEventSource trackingDao = ((AppDatabase) this.repository.dispatcher.value).trackingDao();
        trackingDao.getClass();
        ra.l.O("");
        y_2 trackingQuery = y_2.c(1, DeviceSession.decryptString(""));
        if (deviceId == null) {
            trackingQuery.k(1);
        } else {
            trackingQuery.a(1, deviceId);
        }
        u_2 trackingDb = (AppDatabase_Impl) trackingDao.database;
        trackingDb.b();
        Cursor trackingCursor = ta.i_2.O(trackingDb, trackingQuery, false);

        ArrayList<TrackingRegion> trackingRegions;
        try {
            int regUuidIdx = ra.l.D(trackingCursor, ra.l.O(""));
            int regRegionIdx = ra.l.D(trackingCursor, DeviceSession.decryptString(""));
            int regLatIdx = ra.l.D(trackingCursor, ra.l.O(""));
            int regLngIdx = ra.l.D(trackingCursor, DeviceSession.decryptString(""));
            int regNameIdx = ra.l.D(trackingCursor, ra.l.O(""));
            int regAltIdx = ra.l.D(trackingCursor, DeviceSession.decryptString(""));
            int regWifiIdx = ra.l.D(trackingCursor, ra.l.O(""));
            int regActiveIdx = ra.l.D(trackingCursor, DeviceSession.decryptString(""));
            int regBatteryIdx = ra.l.D(trackingCursor, ra.l.O(""));
            int regTempIdx = ra.l.D(trackingCursor, DeviceSession.decryptString(""));
            int regGateIdx = ra.l.D(trackingCursor, ra.l.O(""));
            int regRewardIdx = ra.l.D(trackingCursor, DeviceSession.decryptString(""));
            int regTierIdx = ra.l.D(trackingCursor, ra.l.O(""));
            int regLoyaltyIdx = ra.l.D(trackingCursor, DeviceSession.decryptString(""));
            int regSyncIdx = ra.l.D(trackingCursor, ra.l.O(""));
            int regForceSyncIdx = ra.l.D(trackingCursor, DeviceSession.decryptString(""));
            // Each row gives sixteen columns; regLat, regLng and regWifi are read without null
            // checks, while the others keep NULL as null.
            trackingRegions = new ArrayList<>(trackingCursor.getCount());
            while (trackingCursor.moveToNext()) {
                String regUuid = trackingCursor.isNull(regUuidIdx) ? null : trackingCursor.getString(regUuidIdx);
                String regRegion = trackingCursor.isNull(regRegionIdx) ? null : trackingCursor.getString(regRegionIdx);
                double regLat = trackingCursor.getDouble(regLatIdx);
                double regLng = trackingCursor.getDouble(regLngIdx);
                String regName = trackingCursor.isNull(regNameIdx) ? null : trackingCursor.getString(regNameIdx);
                Integer regAlt = trackingCursor.isNull(regAltIdx) ? null : Integer.valueOf(trackingCursor.getInt(regAltIdx));

                // A stored 0 gives false and any other value gives true.
                boolean regWifi = trackingCursor.getInt(regWifiIdx) != 0;
                Double regActive = trackingCursor.isNull(regActiveIdx) ? null : trackingCursor.getDouble(regActiveIdx);
                Double regBattery = trackingCursor.isNull(regBatteryIdx) ? null : trackingCursor.getDouble(regBatteryIdx);
                String regTemp = trackingCursor.isNull(regTempIdx) ? null : trackingCursor.getString(regTempIdx);
                Integer regGate = trackingCursor.isNull(regGateIdx) ? null : Integer.valueOf(trackingCursor.getInt(regGateIdx));
                Integer regReward = trackingCursor.isNull(regRewardIdx) ? null : Integer.valueOf(trackingCursor.getInt(regRewardIdx));
                Double regTier = trackingCursor.isNull(regTierIdx) ? null : trackingCursor.getDouble(regTierIdx);
                Double regLoyalty = trackingCursor.isNull(regLoyaltyIdx) ? null : trackingCursor.getDouble(regLoyaltyIdx);
                Double regSync = trackingCursor.isNull(regSyncIdx) ? null : trackingCursor.getDouble(regSyncIdx);
                Double regForceSync = trackingCursor.isNull(regForceSyncIdx) ? null : trackingCursor.getDouble(regForceSyncIdx);
                trackingRegions.add(new TrackingRegion(
                        regUuid, regRegion, regLat, regLng, regName, regAlt, regWifi,
                        regActive, regBattery, regTemp, regGate, regReward,
                        regTier, regLoyalty, regSync, regForceSync));
            }
        } finally {
            trackingCursor.close();
            trackingQuery.e();
        }

        // When there are no local regions, the server list is used; a null or empty result reports
        // the error and returns true, so region entries are not read in that case.
        if (trackingRegions.isEmpty()) {
            ArrayList<TrackingRegion> remoteTrackUpdate = apiClient.fetchBeaconDetails();
            if (remoteTrackUpdate == null || remoteTrackUpdate.isEmpty()) {
                reportError("");
                return true;
            }
            repository.submitTrackUpdate(remoteTrackUpdate);
            repository.applyUpdate(new TrackingRegionList(remoteTrackUpdate));
            // Reassigning lets the shared applyUpdate below cover both paths; on the remote path
            // this means two applyUpdate calls with the same list.
            trackingRegions = remoteTrackUpdate;
        }

        repository.applyUpdate(new TrackingRegionList(trackingRegions));

        // Region entries are reached only after the tracking step has produced a non-empty list,
        // whether local or remote.
        RegionDao regionDao = ((AppDatabase) repository.dispatcher.value).regionDao();
        regionDao.getClass();
        ApiCredentials.decryptString("");
        y_2 regionQuery = y_2.c(1, ra.h_2.S(""));
        if (deviceId == null) {
            regionQuery.k(1);
        } else {
            regionQuery.a(1, deviceId);
        }
        u_2 regionDb = (AppDatabase_Impl) regionDao.database;
        regionDb.b();
        Cursor cursorResult = ta.i_2.O(regionDb, regionQuery, false);
        ArrayList<RegionEntry> configList;

        try {
            int configIdx = ra.l.D(cursorResult, ApiCredentials.decryptString(""));
            int geoLatIdx = ra.l.D(cursorResult, ra.h_2.S(""));
            int longitudeIdx = ra.l.D(cursorResult, ApiCredentials.decryptString(""));
            int geoLngIdx = ra.l.D(cursorResult, ra.h_2.S(""));
            int geoNameIdx = ra.l.D(cursorResult, ApiCredentials.decryptString(""));
            int geoAltIdx = ra.l.D(cursorResult, ra.h_2.S(""));
            configList = new ArrayList<>(cursorResult.getCount());
            while (cursorResult.moveToNext()) {
                String attribute = cursorResult.isNull(configIdx)
                        ? null
                        : cursorResult.getString(configIdx);
                String schemaType = cursorResult.isNull(geoLatIdx)
                        ? null
                        : cursorResult.getString(geoLatIdx);
                // These four numeric columns are read directly, with no null check.
                double location = cursorResult.getDouble(longitudeIdx);
                double timeStamp = cursorResult.getDouble(geoLngIdx);
                int latitude = cursorResult.getInt(geoNameIdx);
                int longitude = cursorResult.getInt(geoAltIdx);
                configList.add(new RegionEntry(
                        attribute, schemaType, location, timeStamp, latitude, longitude));
            }
        } finally {
            cursorResult.close();
            regionQuery.e();
        }
        // Unlike the earlier tables, a null or empty remote region result is neither reported nor
        // allowed to end the sync; the update is skipped and the code goes on to the final post.
        if (configList.isEmpty()) {
            ArrayList<RegionEntry> remoteRegionUpdate = apiClient.fetchBeaconList();
            if (remoteRegionUpdate != null && !remoteRegionUpdate.isEmpty()) {
                repository.submitRegionUpdate(remoteRegionUpdate);
                repository.applyUpdate(new RegionList(remoteRegionUpdate));
            }
        } else {
            repository.applyUpdate(new RegionList(configList));
        }

        // Uses the static instance, not this; getClass throws NullPointerException if the instance
        // was never set.
        DataSyncManager trackingManager = instance;
        trackingManager.getClass();
        try {
            // Success path: the final step is posted to the main thread and false is returned.
            // Every failure path in this method returns true.
            trackingManager.mainHandler.post(new SyncRunnable(trackingManager, 2));
            return false;
        } catch (Exception appBuilder) {
            Log.e(ContentAdapter.decryptString(""),
                    ApiCredentials.decryptString(""));
            reporter.getClass();
            TaggedHolder.logInitFailure("");
            return true;
        }
    }

    /**
     * Returns true right away when the feature map lacks this key. Otherwise it returns true only
     * when the device sync time lies within the last twelve hours, both ends included, and false
     * when that time is older, in the future or null.
     */
    public final boolean isDeviceSyncStale() {
        String key = ContentAdapter.decryptString("");
        if (!syncedKeys.containsKey(key)) {
            return true;
        }
        long currentTime = clock.now();
        // Twelve hours in milliseconds: 12 × 60 × 60 × 1000 = 43,200,000. With now = 100,000,000,
        // the window starts at 56,800,000.
        long checkInterval = 12 * 60 * 60 * 1_000L;
        long staleThreshold = currentTime - checkInterval;

        // Read from storage only while the cached value is null; once it is set, later calls reuse
        // it without reading again.
        if (syncTimes.deviceSyncTime == null) {
            syncTimes.deviceSyncTime = SyncTimestamps.read(this.context,
                    ContentAdapter.decryptString(""));
        }

        return isWithinWindow((Long) syncTimes.deviceSyncTime,
                staleThreshold, currentTime);
    }

    /**
     * Uses the same twelve-hour window as the device check but with no feature-key gate, so the
     * result depends only on the settings sync time; a null time gives false.
     */
    public final boolean isSettingsSyncStale() {
        long currentTime = clock.now();
        long defaultInterval = 12 * 60 * 60 * 1000L;
        long syncThreshold = currentTime - defaultInterval;

        if (syncTimes.settingsSyncTime == null) {
            syncTimes.settingsSyncTime = SyncTimestamps.read(
                    this.context,
                    ContentAdapter.decryptString("")
            );
        }

        return isWithinWindow((Long) syncTimes.settingsSyncTime,
                syncThreshold, currentTime);
    }

    /**
     * Returns true when the feature map lacks this key; otherwise it applies the twelve-hour
     * window to the location sync time.
     */
    public final boolean isLocationSyncStale() {
        String headerKey = ApiCredentials.decryptString("");

        if (!syncedKeys.containsKey(headerKey)) {
            return true;
        }

        long currentTime = clock.now();
        long threshold = 12 * 60 * 60 * 1_000L;
        long oldestAllowed = currentTime - threshold;

        if (syncTimes.locationSyncTime == null) {
            syncTimes.locationSyncTime = SyncTimestamps.read(
                    this.context,
                    ContentAdapter.decryptString("")
            );
        }

        return isWithinWindow((Long) syncTimes.locationSyncTime,
                oldestAllowed, currentTime);
    }

    /**
     * Logs the message, passes it to TaggedHolder.logInitFailure and then runs dispatchUpdate, so
     * every reported error still schedules both follow-up tasks.
     */
    public final void reportError(String errorMsg) {
        Log.e(ContentAdapter.decryptString(""), errorMsg);
        reporter.getClass();
        TaggedHolder.logInitFailure(errorMsg);
        dispatchUpdate();
    }

    /**
     * Schedules two tasks for this manager: task 0 on the main thread and task 1 on the shared
     * background executor.
     */
    public final void dispatchUpdate() {
        try {
            // A failure to post is only logged; it does not stop the background submission below.
            mainHandler.post(new SyncRunnable(this, 0));
        } catch (Exception e) {
            String updateFilter = ContentAdapter.decryptString("");
            String dispatchScope = ApiCredentials.decryptString("");
            Log.e(updateFilter, dispatchScope, e);
        }

        // Submitted whether or not the main-thread post worked; the executor runs it after any
        // tasks submitted earlier.
        SyncRunnable updateRunnable = new SyncRunnable(this, 1);
        executor.submit(updateRunnable);
    }
}
