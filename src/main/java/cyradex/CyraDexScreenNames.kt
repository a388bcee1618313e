package cyradex

import app.ui.binding.MainScreenBinding

// The RV/Box/iBox option views as these consumers name them. Their version shows the box choice on
// the card it calls rv, and the rv choice on the card it calls iBox (CyraDexActivity observes
// boxSelection with CyraDexRecyclerConsumer 2 and rvSelection with CyraDexIBoxConsumer 1), so the
// names differ from the screen's (module.bet.ui.activity.CyraDexScreenNames).

val MainScreenBinding.rvCardView get() = card2
val MainScreenBinding.rvTextView get() = label13
val MainScreenBinding.iBoxCardView get() = card1
val MainScreenBinding.iBoxTextView get() = label12
val MainScreenBinding.iBoxLayout get() = card1
