package carousel

/** The carousel whose pager MultiCallback kind 6 moves on: the home banners. */
typealias CarouselHolder = app.banner.BannerAutoScroller
