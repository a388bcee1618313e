package notification

import androidx.lifecycle.ViewModel

/** The notification list screen's view model; AppModules registers it with no dependencies. */
class NotificationListViewModel : ViewModel()
