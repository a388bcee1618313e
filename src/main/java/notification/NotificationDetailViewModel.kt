package notification

import androidx.lifecycle.ViewModel

/** The notification detail screen's view model; AppModules registers it with no dependencies. */
class NotificationDetailViewModel : ViewModel()
