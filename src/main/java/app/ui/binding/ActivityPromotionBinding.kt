package app.ui.binding

/** The promotions screen's binding: a LinearLayout holding one RecyclerView, as ListContainerBinding. */
typealias ActivityPromotionBinding = ListContainerBinding
