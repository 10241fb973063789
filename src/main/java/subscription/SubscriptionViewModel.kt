package subscription

import androidx.lifecycle.ViewModel

/** The activity's view model that the subscription screens' headers are bound to. */
class SubscriptionViewModel : ViewModel()
