/*
 * Two shared NetworkStatus instances, compared by reference since the class overrides neither
 * equals nor hashCode.
 */
package app.axs.codeverification;

public final class ConnectivityState implements NetworkStatus {

    public static final ConnectivityState ONLINE = new ConnectivityState();
    public static final ConnectivityState OFFLINE = new ConnectivityState();
}
