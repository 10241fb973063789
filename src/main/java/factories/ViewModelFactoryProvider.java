package factories;

/**
 * Base of the actions the AXS ticket landing screen sends to its view model (send, retry, cancel).
 */
public abstract class ViewModelFactoryProvider {
}
