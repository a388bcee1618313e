// Part of the stand-in of the betting server (stubs/): one route per path of README's "API paths" table.
package com.evneren.my4d.stub

import com.evneren.my4d.stub.ServerState.Companion.money
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class Routes(private val server: StandInServer) {
    private val state get() = server.state

    fun register() {
        account()
        content()
        bets()
        wallet()
        history()
        referral()
        errorLogs()
        branch()
    }

    /** Handlers run one at a time on the state (tests may read it from another thread while holding its lock). */
    private fun on(method: String, path: String, handler: (Call) -> Reply) =
        server.route(method, path) { call -> synchronized(state) { handler(call) } }

    private fun account() {
        on("GET", "version") { call ->
            if (call.need("platform") != "android") failField("general", "No app is published for ${call.value("platform")}.")
            Reply.ok(linkedMapOf("latest_apk_link" to (state.apkLink ?: "http://127.0.0.1:${server.port}/download/my4d.apk"), "filename" to "my4d-${state.latestVersion}.apk",
                "latest_ver" to state.latestVersion, "force_update_ver" to state.forceUpdateVersion, "extra_link" to null))
        }
        on("GET", "download/my4d.apk") { _ -> Reply(200, state.apk) }
        on("GET", "master-data") { call ->
            val country = signedIn(call)?.country ?: countryOf(call, null)
            Reply.ok(linkedMapOf(
                "country_list" to state.countries.map {
                    linkedMapOf("id" to it.id, "country" to it.name, "mobile_code" to it.mobileCode,
                        "flag" to "https://my4d.standin.invalid/img/flag_${it.code}.png",
                        "language" to it.languages.map { l -> mapOf("id" to l) }, "example_mobile" to it.exampleMobile)
                },
                "verify_otp" to state.countries.map { linkedMapOf("country_id" to it.id, "verify_otp" to it.otpRequired) },
                "regular_register" to state.regularRegister, "currency" to country.currency, "user_country" to country.code.takeIf { state.placesCallers || signedIn(call) != null }))
        }
        on("POST", "login") { call ->
            call.need("mobile", "password")
            val user = state.userByMobile(state.mobileKey(call.value("mobile")!!, countryOf(call, "cur")))
                ?: failField("mobile", "No account uses this mobile number.")
            if (user.password != call.value("password")) failField("password", "The password is incorrect.")
            call.value("fcm_token")?.let { user.fcmToken = it }
            Reply.ok(userCover(user, state.issueToken(user)))
        }
        on("POST", "quick-login") { call ->
            val data = call.need("data")
            // What the deep link carries is not known: the code is the whole text or any string value in its JSON.
            val codes = listOf(data) + runCatching {
                com.google.gson.JsonParser.parseString(data).asJsonObject.entrySet().filter { it.value.isJsonPrimitive }.map { it.value.asString }
            }.getOrDefault(emptyList())
            val code = codes.firstOrNull { it in state.quickLogins } ?: failField("general", "The login link is not valid any more.")
            val user = state.user(state.quickLogins.remove(code)!!)!!
            call.value("fcm_token")?.let { user.fcmToken = it }
            Reply.ok(userCover(user, state.issueToken(user)))
        }
        on("POST", "fcm-token") { call ->
            val token = call.need("fcm_token")
            signedIn(call)?.let { it.fcmToken = token } ?: state.anonymousFcmTokens.add(token)
            Reply.ok(null, "The push token is saved.")
        }
        on("POST", "register/otp") { call ->
            call.need("mobile")
            val mobile = state.mobileKey(call.value("mobile")!!, countryOf(call, "cur"))
            if (state.userByMobile(mobile) != null) failField("mobile", "The mobile has already been taken.")
            Reply.ok(otpCover(state.sendOtp(server, mobile)))
        }
        on("POST", "register") { call ->
            signature(call)
            call.need("name", "mobile", "password", "password_confirmation")
            val country = countryOf(call, "country_code")
            val mobile = state.mobileKey(call.value("mobile")!!, country)
            newPassword(call.value("password")!!, call.value("password_confirmation")!!, "password")
            if (state.userByMobile(mobile) != null) failField("mobile", "The mobile has already been taken.")
            if (state.userByName(call.value("name")!!) != null) failField("name", "The name has already been taken.")
            val referrer = call.value("ref_code")?.let { code ->
                state.users.firstOrNull { it.referralCode.equals(code, true) } ?: failField("ref_code", "No user has this referral code.")
            }
            if (country.otpRequired) state.checkOtp(mobile, call.need("otp"))
            val user = state.addUser(country, mobile, call.value("name")!!, call.value("password")!!)
            user.email = call.value("email")
            user.dob = call.value("dob")
            user.referrerId = referrer?.id
            user.fcmToken = call.value("fcm_token")
            Reply.ok(userCover(user, state.issueToken(user)), "Registered.")
        }
        on("POST", "register/social") { call ->
            signature(call)
            val platform = call.need("platform").lowercase()
            if (platform !in listOf("facebook", "google")) failField("general", "Sign-in with $platform is not offered.")
            // Google's account comes as its ID token, which the app sends under name; Facebook's as its id and name.
            val google = if (platform == "google") googleAccount(call.need("name"), call.value("email")) else null
            val id = google?.get("sub") ?: call.need("id")
            val given = google?.get("name") ?: call.value("name")
            val user = state.users.firstOrNull { it.social == platform && it.socialId == id }
                ?: state.addUser(countryOf(call, null), null, uniqueName(given ?: "${platform}_user"),
                    state.randomText(16, ServerState.LETTERS)).apply {
                    name = given ?: username
                    email = call.value("email")
                    social = platform
                    socialId = id
                    pendingVerification = true
                }
            call.value("fcm_token")?.let { user.fcmToken = it }
            Reply.ok(userCover(user, state.issueToken(user)))
        }
        on("POST", "verify-mobile/otp") { call ->
            val user = call.user
            call.need("mobile")
            val mobile = state.mobileKey(call.value("mobile")!!, countryOf(call, "cur", user.country))
            if (state.userByMobile(mobile)?.let { it.id != user.id } == true) failField("mobile", "The mobile has already been taken.")
            Reply.ok(otpCover(state.sendOtp(server, mobile)))
        }
        on("POST", "verify-mobile") { call ->
            val user = call.user
            call.need("mobile", "verification_code")
            val mobile = state.mobileKey(call.value("mobile")!!, user.country)
            if (state.userByMobile(mobile)?.let { it.id != user.id } == true) failField("mobile", "The mobile has already been taken.")
            state.checkOtp(mobile, call.value("verification_code")!!)
            user.mobile = mobile
            user.pendingVerification = false
            Reply.ok(null, "Your mobile number is verified.")
        }
        on("POST", "password/reset") { call ->
            val name = call.need("username")
            val user = state.userByName(name) ?: state.users.firstOrNull { u -> state.countries.any { state.mobileKey(name, it) == u.mobile } }
                ?: failField("general", "No user has this username.")
            val mobile = user.mobile ?: failField("general", "This account has no verified mobile number.")
            user.password = state.randomText(8, ServerState.LETTERS + ServerState.DIGITS)
            server.say("New password for $mobile: ${user.password}")
            Reply.ok(null, "A new password was sent to your mobile number.")
        }
        on("POST", "password/change") { call ->
            val user = call.user
            signature(call)
            call.need("current_password", "new_password", "new_password_confirmation")
            if (user.password != call.value("current_password")) failField("current_password", "The current password is incorrect.")
            newPassword(call.value("new_password")!!, call.value("new_password_confirmation")!!, "password")
            if (call.value("new_password") == user.password) failField("password", "The new password is the same as the current one.")
            user.password = call.value("new_password")!!
            Reply.ok(null, "Your password is changed.")
        }
        on("GET", "profile") { call ->
            val user = call.user
            Reply.ok(linkedMapOf("user" to linkedMapOf("username" to user.username, "name" to user.name, "email" to user.email,
                "mobile" to user.mobile, "dob" to user.dob, "gender" to user.gender, "package_name" to user.rankId?.let { state.rank(user).key }),
                "social" to user.social, "user_banks" to user.banks.map { userBank(it) }))
        }
        on("POST", "profile") { call ->
            val user = call.user
            call.value("mobile")?.let { raw ->
                val mobile = state.mobileKey(raw, user.country)
                if (state.userByMobile(mobile)?.let { it.id != user.id } == true) failField("mobile", "The mobile has already been taken.")
                user.mobile = mobile
            }
            call.value("email")?.let { if (!it.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) failField("general", "The email is not valid.") }
            call.value("dob")?.let { dob ->
                val date = runCatching { LocalDate.parse(dob, DateTimeFormatter.ISO_LOCAL_DATE) }.getOrNull()
                    ?: failField("dob", "The birthday is a date like 1990-01-31.")
                if (date.plusYears(18).isAfter(LocalDate.now(state.zone))) failField("dob", "You must be 18 or older.")
            }
            call.value("gender")?.let { if (it.lowercase() !in listOf("male", "female", "m", "f", "other")) failField("general", "The gender is not valid.") }
            call.value("name")?.let { user.name = it }
            call.value("email")?.let { user.email = it }
            call.value("dob")?.let { user.dob = it }
            call.value("gender")?.let { user.gender = it }
            Reply.ok(null, "Your profile is updated.")
        }
        on("GET", "packages") { _ ->
            Reply.ok(mapOf("rank_list" to state.ranks.map {
                linkedMapOf("rank_id" to it.id, "rank_key" to it.key,
                    "package_data" to it.pools.map { p -> mapOf("id" to p, "name" to state.pools.firstOrNull { pool -> pool.code == p }?.name) })
            }))
        }
        on("POST", "packages") { call ->
            val user = call.user
            val id = call.need("rank_id")
            user.rankId = state.ranks.firstOrNull { it.id.toString() == id }?.id ?: failField("general", "There is no package $id.")
            Reply.ok(null, "Your package is ${state.rank(user).key}.")
        }
    }

    private fun content() {
        on("GET", "cms") { call ->
            fun contact(key: String, value: String) = linkedMapOf("is_active" to value.isNotEmpty(), "key" to key, "value" to value,
                "img" to "https://my4d.standin.invalid/img/$key.png", "label" to key.replace('_', ' ').replaceFirstChar { it.uppercase() })
            Reply.ok(linkedMapOf(
                "about_us_url" to state.aboutUsUrl,
                "is_affiliate" to (signedIn(call)?.let { state.referrals(it).isNotEmpty() } ?: false),
                "live_chat_url" to listOf(contact("live_chat", state.liveChatUrl)),
                "contact_us" to state.contacts.map { contact(it.key, it.value) },
                "privacy_url" to state.privacyUrl, "scrolling_message" to state.scrollingMessage, "terms_url" to state.termsUrl,
                "membet_tips_content" to linkedMapOf("title" to state.tipsTitle, "message" to state.tipsMessage),
                "telegram_login" to state.telegramLogin))
        }
        on("GET", "promotions") { _ ->
            Reply.ok(mapOf("data" to state.promotions.mapIndexed { i, (title, content) ->
                linkedMapOf("id" to i + 1, "title" to title, "image" to "https://my4d.standin.invalid/img/promo${i + 1}.png", "content" to content)
            }))
        }
        on("GET", "articles") { call ->
            val category = call.value("category")
            val search = call.value("search")
            Reply.ok(linkedMapOf("categories" to state.articles.map { it.category }.distinct().map { mapOf("key" to it) },
                "articles" to state.articles.filter { category == null || it.category == category }
                    .filter { search == null || it.title.contains(search, true) || it.content.contains(search, true) }.map {
                    linkedMapOf("id" to it.id, "category" to it.category, "title" to it.title, "content" to it.content)
                }))
        }
        on("POST", "tips") { call ->
            val user = call.user
            state.debit(user, "tips", amount(call))
            Reply.ok(balance(user), "Thank you for the tip.")
        }
        on("GET", "partnerships") { _ -> Reply.ok(mapOf("partnerships" to state.partnerships.map { mapOf("link_url" to it) })) }
        on("GET", "home") { _ ->
            Reply.ok(linkedMapOf("banners" to state.banners, "announcements" to state.announcements.mapIndexed { i, text ->
                linkedMapOf("id" to i + 1, "content" to text)
            }))
        }
        on("GET", "hot-random") { _ ->
            // The numbers bet most often over all users' bets, most first.
            Reply.ok(state.bets.flatMap { it.rounds }.groupingBy { it.number }.eachCount().entries
                .sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key }).take(10).map { it.key })
        }
        on("GET", "demo") { call -> demo(call) }
        on("GET", "home/content") { _ ->
            Reply.ok(mapOf("drawer_nav_list" to linkedMapOf(
                "others" to listOf(linkedMapOf("key" to "live_chat", "url" to state.liveChatUrl), linkedMapOf("key" to "terms", "url" to state.termsUrl))
                    + state.homeUrls.map { (key, url) -> linkedMapOf("key" to key, "url" to url) },
                "products" to state.products.map {
                    linkedMapOf("url" to it.url, "demo_url" to it.demo?.let { _ -> "${server.baseUrl}demo?product=${it.key}" }, "product" to it.key, "logo" to it.logo, "background" to null, "hot" to it.hot)
                })))
        }
    }

    /** A product's demo page (home/content's demo_url), as HTML. */
    private fun demo(call: Call): Reply {
        val product = state.products.firstOrNull { it.key == call.value("product") && it.demo != null } ?: fail(404, "There is no such demo.")
        return Reply(200, "<html><head><title>${product.key} demo</title></head><body><p>${product.demo}</p></body></html>")
    }

    private fun bets() {
        on("GET", "bet/lottery-pools") { call ->
            val user = call.user
            val draw = state.openDraws().first()
            Reply.ok(linkedMapOf("has_3pm_pool" to (state.threePmDraw() != null), "lottery_pool_list" to state.pools
                .filter { it.code in state.rank(user).pools }
                .map { linkedMapOf("game_code" to it.code, "name" to it.name, "img_url" to it.imgUrl, "draw_date" to draw) }))
        }
        on("POST", "bet") { call ->
            val user = call.user
            call.need("bet_data", "bet_date_d", "pool_side")
            val rounds = BetText.rounds(call.value("bet_data")!!)
            if (rounds.isEmpty()) failField("general", "The bet has no numbers.")
            val codes = runCatching { com.google.gson.JsonParser.parseString(call.value("pool_side")).asJsonArray.map { it.asString } }
                .getOrNull() ?: failField("provider", "pool_side is not a list of pools.")
            if (codes.isEmpty()) failField("provider", "Choose at least one pool.")
            val pools = BetText.checkPools(state, user, codes)
            val draw = state.drawOn(call.value("bet_date_d")!!) ?: failField("general", "Betting on ${call.value("bet_date_d")} is closed.")
            val bet = state.placeBet(user, "bet_one", rounds, pools, draw, null, false)
            Reply.ok(linkedMapOf("id" to bet.id, "id_label" to bet.idLabel, "status" to bet.status, "api_bet_amount" to m(bet.amount),
                "created_at_timestamp" to bet.createdAt, "bet_date_timestamp" to bet.drawAt, "round_data" to bet.rounds.map { roundData(it) }),
                "Your bet is placed.")
        }
        on("POST", "bet/check-order") { call ->
            val user = call.user
            val order = BetText.parse(state, user, call.need("order"), false)
            Reply.ok(mapOf("double_amount" to m(order.rounds.sumOf { it.subTotal } * order.pools.size)))
        }
        on("POST", "bet/custom") { call ->
            val user = call.user
            val text = call.need("custom_round_data")
            val threePm = call.value("isABSThreePM")?.toBoolean() == true
            val order = BetText.parse(state, user, text, threePm)
            val type = if (call.value("bet_type") == "2") "bet_three" else "bet_two"
            val bet = state.placeBet(user, type, order.rounds, order.pools, order.draw, text, threePm)
            Reply.ok(linkedMapOf("balance" to m(user.balance), "data" to linkedMapOf(
                "bet_amount" to m(bet.amount), "api_bet_amount" to m(bet.amount), "string_id" to bet.idLabel, "order_id" to bet.id.toString(),
                "status" to bet.status, "bet_date_time_format" to state.time(bet.drawAt), "created_at_timestamp" to bet.createdAt,
                "user_id" to user.id, "jackpot_bet_data" to null, "custom_round_data" to text)), "Your bet is placed.")
        }
        on("POST", "bet/rebuy") { call ->
            val user = call.user
            val id = call.need("id")
            val bet = state.bets.firstOrNull { it.userId == user.id && (it.id.toString() == id || it.idLabel == id) }
                ?: fail(404, "There is no order $id.")
            Reply.ok(mapOf("round_data" to bet.rounds.map { roundData(it) }))
        }
        on("POST", "bet/cancel") { call ->
            val bet = state.cancelBet(call.user, call.need("id"))
            Reply.ok(null, "Order ${bet.idLabel} is cancelled.")
        }
    }

    private fun wallet() {
        on("GET", "wallet") { call -> Reply.ok(balance(call.user)) }
        on("POST", "banks") { call ->
            val user = call.user
            signature(call)
            call.need("bank_name", "bank_holder_name", "bank_acc_no")
            val option = state.bankOptions.firstOrNull { it.id == call.value("bank_name") && it.currency == user.country.currency }
                ?: failField("bank_name", "Choose one of the banks offered.")
            val accountNo = call.value("bank_acc_no")!!.filter { it != ' ' && it != '-' }
            if (!accountNo.matches(Regex("\\d{6,20}"))) failField("bank_acc_no", "The account number has 6 to 20 digits.")
            if (user.banks.any { it.option.id == option.id && it.accountNo == accountNo }) failField("bank_acc_no", "This account is already added.")
            val bank = ServerState.UserBank(state.newId(), user.id, option, call.value("bank_holder_name")!!, accountNo, state.now())
            user.banks.add(bank)
            Reply.ok(userBank(bank), "The bank is added.")
        }
        on("POST", "banks/remove") { call ->
            val user = call.user
            signature(call)
            val id = call.need("id")
            if (!user.banks.removeIf { it.id.toString() == id }) fail(404, "You have no bank $id.")
            Reply.ok(null, "The bank is removed.")
        }
        on("GET", "withdrawal/master-data") { call ->
            val user = call.user
            Reply.ok(linkedMapOf("balance" to m(user.balance), "banks" to user.banks.map { userBank(it) },
                "bank_options" to state.bankOptions.filter { it.currency == user.country.currency }.map { linkedMapOf("id" to it.id, "name" to it.name) },
                "rate_amount" to 1, "bank_holder" to user.name,
                "withdrawal_placeholder" to "Min ${m(state.withdrawMin)}, max ${m(state.withdrawMax)}",
                "target_currency" to user.country.currency, "currency_decimal" to 1,
                "usd_rate_amount" to user.country.usdRate, "usd_currency" to "USD"))
        }
        on("POST", "withdrawals") { call ->
            val user = call.user
            signature(call)
            val bankId = call.need("user_bank_id")
            val amount = amount(call)
            val bank = user.banks.firstOrNull { it.id.toString() == bankId } ?: failField("bank_name", "Choose one of your banks.")
            if (amount < state.withdrawMin || amount > state.withdrawMax)
                failField("amount", "The amount must be between ${m(state.withdrawMin)} and ${m(state.withdrawMax)}.")
            state.debit(user, "withdraw", amount)
            state.withdrawals.add(ServerState.Withdrawal(state.newId(), user.id, bank, amount, state.now()))
            Reply.ok(linkedMapOf("wallet" to user.country.currency, "balance" to m(user.balance)), "Your withdrawal is submitted.")
        }
        on("POST", "transfers") { call ->
            val user = call.user
            val amount = amount(call)
            // The receiver by mobile (in the sender's country) or by user id or username.
            val target = call.value("target_mobile")?.let { state.userByMobile(state.mobileKey(it, user.country)) }
                ?: call.value("target_id")?.let { id -> id.toIntOrNull()?.let { state.user(it) } ?: state.userByName(id) }
                ?: failField(if (call.value("target_mobile") != null) "target_mobile" else "target_id", "No user has this number.")
            state.transfer(user, target, amount)
            Reply.ok(linkedMapOf("wallet" to user.country.currency, "balance" to m(user.balance)), "Your transfer is done.")
        }
        on("GET", "deposit/master-data") { call ->
            val user = call.user
            Reply.ok(linkedMapOf("balance" to m(user.balance), "payment_method_by_currencies" to state.countries.map { c ->
                val banks = state.depositBanks.filter { it.currency == c.currency }
                val gateways = state.gateways.filter { it.currency == c.currency }
                val rate = user.country.usdRate / c.usdRate
                linkedMapOf("currency" to c.currency, "currency_label" to c.currency, "currency_text" to c.currency,
                    "flag" to "https://my4d.standin.invalid/img/flag_${c.code}.png", "rate" to rate, "rate_amount" to rate,
                    "payment_method" to linkedMapOf(
                        "banks" to banks.map {
                            linkedMapOf("id" to it.id, "name" to it.name, "bank_holder_name" to it.holder, "bank_acc_no" to it.accountNo,
                                "qr_code" to null, "min_amount" to m(it.min), "max_amount" to m(it.max))
                        },
                        "payment_gateway_list" to gateways.map {
                            linkedMapOf("id" to it.id, "gateway_code" to it.code, "name" to it.name, "currencies" to it.currency,
                                "status" to "active", "type" to "online", "min_amount" to m(it.min), "max_amount" to m(it.max),
                                "image" to "https://my4d.standin.invalid/img/${it.code}.png", "supported_bank" to emptyList<String>(),
                                "extra_option" to linkedMapOf("allow_input_bank" to false, "deposit_to" to null, "show_notice" to false, "notice" to null))
                        }),
                    "filter_min_max" to linkedMapOf(
                        "bank_min_max" to banks.takeIf { it.isNotEmpty() }?.let { b -> minMax(b.minOf { it.min }, b.maxOf { it.max }) },
                        "payment_gateway_min_max" to gateways.takeIf { it.isNotEmpty() }?.let { g -> minMax(g.minOf { it.min }, g.maxOf { it.max }) }),
                    "amount_options" to listOf(50, 100, 200, 500), "currency_decimal" to 1,
                    "default" to if (c.currency == user.country.currency) 1 else 0)
            }, "allow_bank_transfer" to state.depositBanks.isNotEmpty(), "allow_payment_gateway" to state.gateways.isNotEmpty()))
        }
        on("POST", "deposits") { call ->
            val user = call.user
            signature(call)
            val bankId = call.need("bank_id")
            val amount = amount(call)
            call.need("receipt")
            val bank = state.depositBanks.firstOrNull { it.id == bankId } ?: failField("general", "Choose one of the banks offered.")
            if (call.value("from_currency")?.let { it != bank.currency } == true) failField("general", "This bank takes ${bank.currency}.")
            if (amount < bank.min || amount > bank.max) failField("amount", "The amount must be between ${m(bank.min)} and ${m(bank.max)}.")
            state.deposits.add(deposit(user, amount, bank.currency, bank.id, null, call.value("receipt")))
            Reply.ok(null, "Your deposit of ${m(amount)} ${bank.currency} waits for approval.")
        }
        on("POST", "deposits/gateway") { call ->
            val user = call.user
            signature(call)
            val code = call.need("payment_gateway_code")
            val amount = amount(call)
            val gateway = state.gateways.firstOrNull { it.code == code } ?: failField("general", "There is no payment gateway $code.")
            if (amount < gateway.min || amount > gateway.max) failField("amount", "The amount must be between ${m(gateway.min)} and ${m(gateway.max)}.")
            // A gateway is billing: the deposit stays unpaid here, and its link leads back to this server.
            val deposit = deposit(user, amount, gateway.currency, null, gateway.code, null)
            state.deposits.add(deposit)
            Reply.ok(mapOf("payment_gateway_redirect_link" to "${server.baseUrl}gateway?deposit=${deposit.id}"))
        }
        on("GET", "gateway") { call ->
            val deposit = state.deposits.firstOrNull { it.id.toString() == call.value("deposit") } ?: fail(404, "There is no such deposit.")
            Reply.ok(linkedMapOf("id" to deposit.id, "amount" to m(deposit.amount), "currency" to deposit.currency, "status" to deposit.status),
                "Payment gateways are not served by the stand-in: this deposit stays unpaid.")
        }
    }

    private fun history() {
        val types = listOf("deposit" to "Deposit", "withdraw" to "Withdraw", "order" to "Order", "hit" to "Hit",
            "user-transfer" to "Transfer", "rebate" to "Rebate", "wallet" to "Wallet")
        on("GET", "history/master-data") { call ->
            call.user
            Reply.ok(types.map { linkedMapOf("name" to it.second, "type" to it.first) })
        }
        on("GET", "history") { call ->
            val user = call.user
            val type = call.need("type")
            val from = call.value("from")?.let { day(it, false) } ?: Long.MIN_VALUE
            val to = call.value("to")?.let { day(it, true) } ?: Long.MAX_VALUE
            val rows: List<Pair<Long, Map<String, Any?>>> = when (type) {
                "deposit" -> state.deposits.filter { it.userId == user.id }.map {
                    it.createdAt to row(it.id, it.createdAt, it.status, 1, type, it.amount) + ("transaction_type" to (it.gatewayCode ?: "bank_transfer"))
                }
                "withdraw" -> state.withdrawals.filter { it.userId == user.id }.map {
                    it.createdAt to row(it.id, it.createdAt, it.status, 0, type, it.amount) + ("target_number" to it.bank.accountNo)
                }
                "order", "hit" -> state.bets.filter { it.userId == user.id && (type == "order" || it.status == "win") }.map { bet ->
                    bet.createdAt to row(bet.id, bet.createdAt, bet.status, 0, type, bet.amount) + linkedMapOf(
                        "id_label" to bet.idLabel, "product" to bet.pools.joinToString(","), "product_type" to bet.productType,
                        "api_bet_amount" to m(bet.amount), "bet_date_timestamp" to bet.drawAt, "custom_round_data" to bet.customText,
                        "round_data" to bet.rounds.map { roundData(it) }, "win_data" to emptyList<Any>())
                }
                "user-transfer" -> state.transfers.filter { it.fromId == user.id || it.toId == user.id }.map {
                    val out = it.fromId == user.id
                    val other = state.user(if (out) it.toId else it.fromId)!!
                    it.createdAt to row(it.id, it.createdAt, "approved", if (out) 0 else 1, type, it.amount) +
                        linkedMapOf("target_number" to (other.mobile ?: other.username), "transaction_type" to if (out) "transfer_out" else "transfer_in")
                }
                "rebate" -> state.commissions.filter { it.userId == user.id }.map {
                    it.createdAt to row(it.id, it.createdAt, "approved", 1, type, it.amount) +
                        linkedMapOf("product" to state.user(it.fromUserId)!!.username, "turnover_amount" to m(it.turnover))
                }
                "wallet" -> state.entries.filter { it.userId == user.id }.map {
                    it.createdAt to row(it.id, it.createdAt, "approved", if (it.amount < 0) 0 else 1, type, Math.abs(it.amount)) +
                        ("transaction_type" to it.type)
                }
                else -> failField("general", "There is no history of $type.")
            }
            val list = rows.filter { it.first in from..to }.sortedByDescending { it.first }.map { it.second }
            val (pageRows, lastPage) = page(list, call)
            Reply.ok(mapOf("history" to linkedMapOf("data" to pageRows, "last_page" to lastPage)))
        }
    }

    /** The error tracker's upload (ErrorLogSender), served here too: the app's endpoint setting points at this server. */
    private fun errorLogs() {
        on("POST", "log.php") { call ->
            call.need("packageId", "errorMessage")
            state.errorLogs.add(call.body)
            Reply.ok(null, "The log is saved.")
        }
    }

    /**
     * Branch's session calls (v1/install on a first start, v1/open after), as the Branch SDK sends them: its
     * deep-link service is not rebuilt. The session's data is read from the link the app was opened with
     * (external_intent_uri): its query parameters as the link's control parameters, the link marked as clicked.
     */
    private fun branch() {
        for (path in listOf("v1/install", "v1/open")) on("POST", path) { call ->
            val link = call.value("external_intent_uri")
            val data = linkedMapOf<String, Any>("+clicked_branch_link" to (link != null))
            link?.let { data.putAll(server.form(it.substringAfter('?', "").substringBefore('#'))) }
            val identity = state.randomText(16, ServerState.DIGITS)
            Reply(200, linkedMapOf("session_id" to state.randomText(16, ServerState.DIGITS), "identity_id" to identity,
                "device_fingerprint_id" to state.randomText(16, ServerState.DIGITS), "link" to "${server.httpsUrl}i/$identity",
                "data" to server.gson.toJson(data)))
        }
    }

    private fun referral() {
        on("GET", "referral") { call -> Reply.ok(mapOf("referrer_link" to state.referralLinkBase + call.user.referralCode)) }
        on("GET", "referral/users") { call ->
            val user = call.user
            val list = state.referrals(user).map { r ->
                val lastDeposit = state.deposits.filter { it.userId == r.id && it.status == "approved" }.maxOfOrNull { it.createdAt }
                linkedMapOf("user_id" to r.id.toString(), "total_turnover_username" to (user.customNames[r.id] ?: r.username),
                    "last_deposit_date" to lastDeposit?.let { state.time(it) },
                    "total_turnover" to m(state.bets.filter { it.userId == r.id }.sumOf { it.amount }).toPlainString())
            }
            val (rows, lastPage) = page(list, call)
            Reply.ok(mapOf("referral_user_list" to linkedMapOf("data" to rows, "last_page" to lastPage, "total" to list.size)))
        }
        on("POST", "referral/custom-name") { call ->
            val user = call.user
            signature(call)
            val id = call.need("user_id")
            val name = call.need("name").trim()
            val referred = state.referrals(user).firstOrNull { it.id.toString() == id } ?: failField("user_id", "This user is not one you referred.")
            if (name.length > 30) failField("name", "The name has at most 30 characters.")
            user.customNames[referred.id] = name
            Reply.ok(null, "The name is saved.")
        }
        on("GET", "referral/commissions") { call ->
            val user = call.user
            // The app's two date fields send the first day as search and the last as filter (yyyy-MM-dd).
            val dated = call.value("filter")?.let { runCatching { LocalDate.parse(it) }.getOrNull() } != null
            val search = call.value("search").takeUnless { dated }
            // filter: a period (today, week, month) or nothing for all.
            val since = when (call.value("filter")) {
                null, "all" -> Long.MIN_VALUE
                "today" -> day(LocalDate.now(state.zone).toString(), false)
                "week" -> state.now() - 7 * 86400
                "month" -> state.now() - 30 * 86400
                else -> if (dated) day(call.value("search") ?: "0", false) else failField("general", "The filter is today, week, month or all.")
            }
            val until = if (dated) day(call.value("filter")!!, true) else Long.MAX_VALUE
            val list = state.commissions.filter { it.userId == user.id && it.createdAt in since..until }
                .map { it to state.user(it.fromUserId)!! }
                .filter { (_, from) -> search == null || from.username.contains(search, true) || user.customNames[from.id]?.contains(search, true) == true }
                .sortedByDescending { it.first.createdAt }
                .map { (c, from) ->
                    linkedMapOf("id" to c.id, "user_id" to from.id, "username" to (user.customNames[from.id] ?: from.username),
                        "order_id" to c.betId, "turnover" to m(c.turnover), "amount" to m(c.amount), "created_at" to state.time(c.createdAt))
                }
            val (rows, lastPage) = page(list, call)
            val pageNo = call.value("page")?.toIntOrNull() ?: 1
            val perPage = call.value("page_size")?.toIntOrNull() ?: 20
            val url = "referral/commissions"
            val first = (pageNo - 1) * perPage + 1
            Reply.ok(mapOf("commission_records" to linkedMapOf("current_page" to pageNo, "data" to rows, "first_page_url" to "$url?page=1",
                "from" to if (rows.isEmpty()) null else first, "last_page" to lastPage, "last_page_url" to "$url?page=$lastPage",
                "links" to emptyList<Any>(), "path" to url, "per_page" to perPage,
                "prev_page_url" to if (pageNo > 1) "$url?page=${pageNo - 1}" else null,
                "to" to if (rows.isEmpty()) null else first + rows.size - 1, "total" to list.size)))
        }
    }

    // Shapes and checks shared by the routes.

    private fun userCover(user: ServerState.User, token: String) = linkedMapOf(
        "access_token" to token, "user_country" to user.country.code, "currency" to user.country.currency,
        "random_code" to user.referralCode, "user_id" to user.id, "username" to user.username, "mobile" to user.mobile,
        "select_package_flag" to (user.rankId == null), "user_status" to if (user.pendingVerification) "verifying" else "active",
        "balance" to m(user.balance))

    private fun otpCover(otp: ServerState.Otp) = linkedMapOf("status" to "sent", "verify_prefix" to otp.prefix,
        "countdown" to state.otpCountdownSeconds, "telegram_url" to state.contacts["telegram"]?.let { "https://t.me/$it" })

    private fun userBank(bank: ServerState.UserBank) = linkedMapOf(
        "bank_acc_no" to bank.accountNo, "bank_holder_name" to bank.holder, "bank_name" to bank.option.name,
        "created_at" to state.time(bank.createdAt), "crypto_conversion_id" to null, "crypto_memo" to null, "crypto_qr_image" to null,
        "currency" to bank.option.currency, "id" to bank.id, "remark" to null, "status" to "active",
        "updated_at" to state.time(bank.createdAt), "user_id" to bank.userId)

    private fun balance(user: ServerState.User) = linkedMapOf("currency" to user.country.currency, "balance" to m(user.balance))

    private fun roundData(round: ServerState.Round): Map<String, Any?> {
        fun amount(key: String) = round.amounts[key]?.let { m(it).toPlainString() }
        return linkedMapOf("number" to round.number, "rv" to round.rv, "box" to round.box, "ibox" to round.ibox,
            "bet_type" to linkedMapOf("big" to amount("big"), "small" to amount("small"),
                "a" to linkedMapOf("a1" to amount("a1"), "a2" to amount("a2"), "a3" to amount("a3"), "a4" to amount("a4"),
                    "a5" to amount("a5"), "a6" to amount("a6"), "abc" to amount("abc"))),
            "sub_total" to round.subTotal)
    }

    private fun row(id: Int, at: Long, status: String, sign: Int, type: String, amount: Double): Map<String, Any?> = linkedMapOf(
        "id" to id.toString(), "order_id" to id.toString(), "status" to status, "status_type" to sign, "type" to type,
        "amount" to m(amount), "created_at" to state.time(at), "timestamp" to at, "created_at_timestamp" to at)

    private fun deposit(user: ServerState.User, amount: Double, currency: String, bankId: String?, gateway: String?, receipt: String?) =
        ServerState.Deposit(state.newId(), user.id, amount, currency,
            money(amount * state.countries.first { it.currency == currency }.usdRate / user.country.usdRate),
            bankId, gateway, receipt, state.now())

    private fun minMax(min: Double, max: Double) = linkedMapOf("min" to m(min), "max" to m(max))

    /** One page of a list, by the page and page_size query, with the number of the last page. */
    private fun <T> page(list: List<T>, call: Call): Pair<List<T>, Int> {
        val pageNo = (call.value("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val size = (call.value("page_size")?.toIntOrNull() ?: 20).coerceIn(1, 100)
        return list.drop((pageNo - 1) * size).take(size) to maxOf(1, (list.size + size - 1) / size)
    }

    /** A day (yyyy-MM-dd, or epoch seconds) as the first or last second of it. */
    private fun day(text: String, end: Boolean): Long {
        text.toLongOrNull()?.let { return it }
        val date = runCatching { LocalDate.parse(text) }.getOrNull() ?: failField("general", "A date is written like 2024-01-31.")
        return (if (end) date.plusDays(1) else date).atStartOfDay(state.zone).toEpochSecond() - (if (end) 1 else 0)
    }

    private fun signedIn(call: Call) = state.userByToken(call.headers["authorization"]?.removePrefix("Bearer ")?.trim())

    /** The country a request names by [key] (id, code, currency or mobile code), else its country header, else the first. */
    private fun countryOf(call: Call, key: String?, fallback: ServerState.Country? = null): ServerState.Country =
        key?.let { state.country(call.value(it)) } ?: fallback ?: state.country(call.headers["country"]) ?: state.countries.first()

    /**
     * Signed requests carry a signature made by the app's ApiService.sign over some of their fields. Its algorithm and key
     * are not known (the signer is not written yet), so any non-empty signature is taken for now.
     */
    private fun signature(call: Call) {
        if (call.value("signature") == null) failField("general", "The request is not signed.")
    }

    /**
     * The account a Google ID token names: its payload (the JWT's middle part, base64url JSON) gives sub, email and
     * name, and its email must be the one the request gives. Google's signature over it is not checked here.
     */
    private fun googleAccount(token: String, email: String?): Map<String, String?> {
        val payload = runCatching {
            com.google.gson.JsonParser.parseString(String(java.util.Base64.getUrlDecoder().decode(token.split('.')[1]))).asJsonObject
        }.getOrNull() ?: failField("general", "The Google sign-in token is not valid.")
        val account = listOf("sub", "email", "name").associateWith { payload.get(it)?.takeIf { e -> e.isJsonPrimitive }?.asString }
        if (account["sub"] == null || (email != null && account["email"] != email)) failField("general", "The Google sign-in token is not for this account.")
        return account
    }

    private fun newPassword(password: String, confirmation: String, field: String) {
        if (password.length < 6) failField(field, "The password has at least 6 characters.")
        if (password != confirmation) failField("password_confirmation", "The password confirmation does not match.")
    }

    private fun amount(call: Call): Double {
        val amount = call.need("amount").toDoubleOrNull() ?: failField("amount", "The amount must be a number.")
        if (amount <= 0) failField("amount", "The amount must be more than 0.")
        return money(amount)
    }

    private fun uniqueName(name: String): String =
        generateSequence(0) { it + 1 }.map { if (it == 0) name else "$name$it" }.first { state.userByName(it) == null }

    /** The values of the required fields (the first); a missing one answers 422 under its GeneralError key. */
    private fun Call.need(vararg keys: String): String {
        val missing = keys.filter { value(it) == null }
        if (missing.isNotEmpty()) throw Failure(Reply.fields(missing.associate { errorKey(it) to "The ${it.replace('_', ' ')} field is required." }))
        return value(keys.first())!!
    }

    private fun errorKey(key: String) = when (key) {
        in GENERAL_ERROR_KEYS -> key
        "new_password" -> "password"
        "new_password_confirmation" -> "password_confirmation"
        "verification_code" -> "otp"
        "user_bank_id" -> "bank_name"
        "bet_data", "pool_side" -> "provider"
        else -> "general"
    }

    private fun m(value: Double): BigDecimal = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP)

    companion object {
        /** The field keys the app's GeneralError reads. */
        val GENERAL_ERROR_KEYS = setOf("general", "product_id", "provider", "name", "mobile", "password", "password_confirmation",
            "current_password", "dob", "ref_code", "otp", "user_id", "bank_name", "bank_acc_no", "bank_holder_name", "amount", "receipt")
    }
}
