package app.axs.codeverification;

/**
 * Whether the device is online, as ConnectivityState.ONLINE or OFFLINE.
 */
public interface NetworkStatus {
}
