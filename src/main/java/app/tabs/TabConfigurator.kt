package app.tabs

/** The tab strategy the package tabs pass to TabLayoutMediator: tabs keep their default look (CommonHelper). */
typealias TabConfigurator = app.dispatch.CommonHelper
