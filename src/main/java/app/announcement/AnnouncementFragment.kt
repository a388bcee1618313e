package app.announcement

import app.dialog.DismissibleDialog

/** The home announcements dialog (and its pages) under the name its openers use. */
typealias AnnouncementFragment = DismissibleDialog
