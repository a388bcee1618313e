package com.evneren.my4d.server.response

/**
 * A lottery pool open for betting, as `bet/lottery-pools` lists it: the same fields as [Pool]
 * (game_code, img_url, draw_date).
 */
typealias LotteryPool = Pool
