package favorites

/** The factory that the graph hands to NotificationHelper (SwitchingProvider's TaggedFactory(17)); the helper keeps no use of it. */
interface FavoritesViewModel
