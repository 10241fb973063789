package I2;

/**
 * Stand-in for a shrunk androidx.navigation class (which one is not known): the source a feature
 * navigator navigates from; no caller reads it.
 */
public class O_2 {
}
