// Stand-in for a shrunk name of Play services' sign-in options builder (play-services-auth is not served).
package builders;

public class OptionsBuilder {
    public Object enabled;
    public Object accountName;
}
