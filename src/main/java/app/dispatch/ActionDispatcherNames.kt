package app.dispatch

import com.evneren.my4d.server.body.CustomPlaceBetParam
import com.evneren.my4d.server.response.Pool

/* ActionDispatcher 20's name for the pools a CyraDex bet goes to (CustomPlaceBetParam.poolSide). */
val CustomPlaceBetParam.pools: ArrayList<Pool?>? get() = poolSide
