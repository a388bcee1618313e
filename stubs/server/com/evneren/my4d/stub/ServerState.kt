// Part of the stand-in of the betting server (stubs/): the data it keeps, which the requests read and change.
package com.evneren.my4d.stub

import java.security.SecureRandom
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ServerState {
    class Country(
        val id: String, val code: String, val name: String, val mobileCode: String, val currency: String,
        val languages: List<String>, val otpRequired: Boolean, val exampleMobile: String,
        /** US dollars for one unit of the currency. */
        val usdRate: Double,
    )

    class BankOption(val id: String, val name: String, val currency: String)
    class DepositBank(val id: String, val name: String, val holder: String, val accountNo: String, val currency: String, val min: Double, val max: Double)
    class Gateway(val id: Int, val code: String, val name: String, val currency: String, val min: Double, val max: Double)
    class Pool(val code: String, val name: String, val imgUrl: String)
    class Rank(val id: Int, val key: String, val pools: List<String>)
    /** A home product; [demo] is the text of its demo page, which the stand-in serves (null: no demo). */
    class Product(val key: String, val url: String?, val logo: String, val hot: Boolean, val demo: String? = null)
    class Article(val id: Int, val category: String, val title: String, val content: String)

    class User(val id: Int, var country: Country, var mobile: String?, var username: String, var password: String) {
        var name: String = username
        var email: String? = null
        var dob: String? = null
        var gender: String? = null
        var balance = 0.0
        var rankId: Int? = null
        var referralCode = ""
        var referrerId: Int? = null
        /** Names this user gave the users it referred, by their id. */
        val customNames = HashMap<Int, String>()
        val banks = ArrayList<UserBank>()
        var pendingVerification = false
        var social: String? = null
        var socialId: String? = null
        var fcmToken: String? = null
        var createdAt = 0L
    }

    class UserBank(val id: Int, val userId: Int, val option: BankOption, val holder: String, val accountNo: String, val createdAt: Long)
    class Otp(val mobile: String, val prefix: String, val code: String, val sentAt: Long, var tries: Int = 0)

    /** One bet line: the number, its play (rv, box, ibox) and amounts: big, small, a1..a6, abc. */
    class Round(val number: String, val rv: Boolean, val box: Boolean, val ibox: Boolean, val amounts: Map<String, Double>) {
        val amount: Double get() = amounts.values.sum()
        /** The price of one pool and one draw: rv doubles it, box pays every order of the digits. */
        val subTotal: Double get() = money(amount * when {
            rv -> 2
            box -> permutations(number)
            else -> 1
        })
    }

    class Bet(
        val id: Int, val userId: Int, val productType: String, val rounds: List<Round>, val pools: List<String>,
        val drawAt: Long, val amount: Double, val createdAt: Long, val customText: String?, val threePm: Boolean,
    ) {
        val idLabel get() = "ORD%06d".format(id)
        var status = "pending"
    }

    class Deposit(
        val id: Int, val userId: Int, val amount: Double, val currency: String, val credits: Double,
        val bankId: String?, val gatewayCode: String?, val receipt: String?, val createdAt: Long,
    ) {
        /** pending (bank transfer, waiting for approval), unpaid (gateway), approved. */
        var status = if (gatewayCode != null) "unpaid" else "pending"
    }

    class Withdrawal(val id: Int, val userId: Int, val bank: UserBank, val amount: Double, val createdAt: Long) {
        var status = "pending"
    }

    class Transfer(val id: Int, val fromId: Int, val toId: Int, val amount: Double, val createdAt: Long)
    class Commission(val id: Int, val userId: Int, val fromUserId: Int, val betId: Int, val turnover: Double, val amount: Double, val createdAt: Long)

    /** A change of a balance: type is deposit, withdraw, bet, tips, commission, transfer_in, transfer_out. */
    class Entry(val id: Int, val userId: Int, val type: String, val amount: Double, val balance: Double, val createdAt: Long)

    val zone: ZoneId = ZoneId.of("Asia/Kuala_Lumpur")
    /** The clock in epoch seconds; tests may move it. */
    var now: () -> Long = { System.currentTimeMillis() / 1000 }
    private val random = SecureRandom()
    private var nextId = 1
    fun newId() = nextId++

    // Master data.
    val countries = mutableListOf(
        Country("1", "my", "Malaysia", "60", "MYR", listOf("en", "ms", "zh"), true, "123456789", 0.21),
        Country("2", "sg", "Singapore", "65", "SGD", listOf("en", "zh"), false, "81234567", 0.74),
    )
    var regularRegister = true
    /** Whether master data names a country (user_country) to a caller not signed in; a server that cannot place the caller names none. */
    var placesCallers = true
    var latestVersion = "1.13.0"
    var forceUpdateVersion = "1.0.0"
    /** Where the update is downloaded from: null is the stand-in's own download/my4d.apk, which serves [apk]. */
    var apkLink: String? = null
    var apk = "MY4D update package".toByteArray()
    var otpCountdownSeconds = 60
    var otpLifetimeSeconds = 300
    var commissionRate = 0.05
    var withdrawMin = 10.0
    var withdrawMax = 50000.0
    var referralLinkBase = "https://my4d.standin.invalid/r/"

    val bankOptions = mutableListOf(
        BankOption("1", "Maybank", "MYR"), BankOption("2", "CIMB Bank", "MYR"), BankOption("3", "Public Bank", "MYR"),
        BankOption("4", "DBS Bank", "SGD"), BankOption("5", "OCBC Bank", "SGD"),
    )
    val depositBanks = mutableListOf(
        DepositBank("11", "Maybank", "My4D Sdn Bhd", "514012345678", "MYR", 10.0, 30000.0),
        DepositBank("12", "CIMB Bank", "My4D Sdn Bhd", "8001234567", "MYR", 50.0, 50000.0),
        DepositBank("14", "DBS Bank", "My4D Pte Ltd", "0721234567", "SGD", 10.0, 10000.0),
    )
    val gateways = mutableListOf(
        Gateway(1, "fpx", "FPX Online Banking", "MYR", 10.0, 10000.0),
        Gateway(2, "paynow", "PayNow", "SGD", 10.0, 5000.0),
    )

    // CMS data.
    var aboutUsUrl = "https://my4d.standin.invalid/about"
    var privacyUrl = "https://my4d.standin.invalid/privacy"
    var termsUrl = "https://my4d.standin.invalid/terms"
    var liveChatUrl = "https://my4d.standin.invalid/chat"
    var telegramLogin: String? = null
    var scrollingMessage = "Draws every Wednesday, Saturday and Sunday at 7 PM."
    /** Contact entries by key; an empty value hides one (whatsapp_otp set would replace the OTP calls). */
    val contacts = linkedMapOf(
        // WhatsApp by its phone number and Telegram by its user name, from which the app builds their addresses.
        "whatsapp" to "+60123000000", "telegram" to "my4d_standin",
        "phone" to "+60123000000", "email" to "support@my4d.standin.invalid",
        "whatsapp_bot" to "", "whatsapp_forgot" to "", "whatsapp_otp" to "",
    )
    var tipsTitle = "Thank you"
    var tipsMessage = "Tips go to the draw-day team."
    val banners = mutableListOf("https://my4d.standin.invalid/img/banner1.png", "https://my4d.standin.invalid/img/banner2.png")
    val announcements = mutableListOf("Results are posted after 7 PM on draw days.")
    /** Promotions: each one's title and its text (HTML). */
    val promotions = mutableListOf(
        "First deposit bonus" to "<b>10% more</b> on your first deposit, up to MYR 100.",
        "Refer a friend" to "Earn a commission on every bet of each friend who signs up with your referral code.",
    )
    val partnerships = mutableListOf("https://partner.standin.invalid/")
    /** The home's pages by their OTHER_URL key: the daily check-in, the live results and the dream library. */
    val homeUrls = linkedMapOf(
        "daily_checkin_attendance_url" to "https://my4d.standin.invalid/check-in",
        "live_result_url" to "https://my4d.standin.invalid/live", "dream_library_url" to "https://my4d.standin.invalid/dreams",
    )
    val articles = mutableListOf(
        Article(1, "tips", "How to pick numbers", "Spread your numbers over several pools."),
        Article(2, "news", "New pools", "Singapore pools are in the premium package."),
    )

    // Products, pools and packages.
    val pools = mutableListOf(
        Pool("M", "Magnum", "https://my4d.standin.invalid/img/m.png"), Pool("P", "Da Ma Cai", "https://my4d.standin.invalid/img/p.png"),
        Pool("T", "Sports Toto", "https://my4d.standin.invalid/img/t.png"), Pool("S", "Singapore", "https://my4d.standin.invalid/img/s.png"),
        Pool("B", "Sabah 88", "https://my4d.standin.invalid/img/b.png"),
    )
    val ranks = mutableListOf(Rank(1, "basic", listOf("M", "P", "T")), Rank(2, "premium", listOf("M", "P", "T", "S", "B")))
    val products = mutableListOf(
        Product("bet_one", null, "https://my4d.standin.invalid/img/bet1.png", true),
        Product("bet_two", null, "https://my4d.standin.invalid/img/bet2.png", false),
        Product("partnership", null, "https://my4d.standin.invalid/img/partner.png", false),
        Product("lucky_number", "https://my4d.standin.invalid/lucky", "https://my4d.standin.invalid/img/lucky.png", false),
        Product("jackpot", "https://my4d.standin.invalid/jackpot", "https://my4d.standin.invalid/img/jackpot.png", false,
            "Jackpot demo: pick 4 numbers and watch a practice draw; no money is bet."),
    )
    val drawDays = setOf(DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)
    val drawTime: LocalTime = LocalTime.of(19, 0)
    val threePmTime: LocalTime = LocalTime.of(15, 0)

    // What the requests make.
    val users = ArrayList<User>()
    private val tokens = HashMap<String, Int>()
    val quickLogins = HashMap<String, Int>()
    val otps = HashMap<String, Otp>()
    val anonymousFcmTokens = ArrayList<String>()
    val bets = ArrayList<Bet>()
    val deposits = ArrayList<Deposit>()
    val withdrawals = ArrayList<Withdrawal>()
    val transfers = ArrayList<Transfer>()
    /** The error logs the app uploaded (the error tracker's `log.php`), as sent. */
    val errorLogs = ArrayList<com.google.gson.JsonObject>()
    val commissions = ArrayList<Commission>()
    val entries = ArrayList<Entry>()

    // Look-ups.
    fun country(hint: String?): Country? {
        val h = hint?.trim()?.removePrefix("+")?.takeIf { it.isNotEmpty() } ?: return null
        return countries.firstOrNull { c -> listOf(c.id, c.code, c.currency, c.mobileCode, c.name).any { it.equals(h, true) } }
    }

    /** A mobile number as the full international digits: "0123456789" in Malaysia is "60123456789". */
    fun mobileKey(raw: String, country: Country): String {
        val digits = raw.filter { it.isDigit() }
        countries.firstOrNull { digits.startsWith(it.mobileCode) && digits.length >= it.mobileCode.length + 8 }
            ?.let { return digits }
        return country.mobileCode + digits.trimStart('0')
    }

    fun userByToken(token: String?): User? = token?.let { tokens[it] }?.let { user(it) }
    fun user(id: Int): User? = users.firstOrNull { it.id == id }
    fun userByMobile(key: String): User? = users.firstOrNull { it.mobile == key }
    fun userByName(name: String): User? = users.firstOrNull { it.username.equals(name, true) }
    fun rank(user: User): Rank = ranks.firstOrNull { it.id == user.rankId } ?: ranks.first()
    fun referrals(user: User) = users.filter { it.referrerId == user.id }

    fun issueToken(user: User): String = randomText(40, LETTERS + DIGITS).also { tokens[it] = user.id }

    /** A one-time quick-login code for a user, as a deep link would carry it. */
    fun issueQuickLogin(user: User): String = randomText(24, LETTERS + DIGITS).also { quickLogins[it] = user.id }

    fun randomText(length: Int, chars: String) = String(CharArray(length) { chars[random.nextInt(chars.length)] })

    fun addUser(country: Country, mobile: String?, username: String, password: String): User =
        User(newId(), country, mobile, username, password).also {
            it.referralCode = generateSequence { randomText(6, LETTERS.uppercase() + DIGITS) }
                .first { code -> users.none { u -> u.referralCode == code } }
            it.createdAt = now()
            users.add(it)
        }

    // OTPs.
    /** Sends an OTP to a mobile, as an SMS would: it is printed to the server's output. */
    fun sendOtp(server: StandInServer, mobile: String): Otp {
        otps[mobile]?.let { last ->
            val wait = last.sentAt + otpCountdownSeconds - now()
            if (wait > 0) failField("mobile", "Please wait $wait seconds before asking for another code.")
        }
        val otp = Otp(mobile, randomText(3, LETTERS.uppercase()), randomText(6, DIGITS), now())
        otps[mobile] = otp
        server.say("OTP for $mobile: ${otp.code}")
        return otp
    }

    /** Checks a code ("<prefix>-<code>" or the code alone) against the OTP last sent to the mobile; a right one is used up. */
    fun checkOtp(mobile: String, given: String) {
        val otp = otps[mobile] ?: failField("otp", "Ask for a verification code first.")
        if (now() > otp.sentAt + otpLifetimeSeconds) failField("otp", "The verification code has expired.")
        val code = given.trim().substringAfterLast('-')
        val prefix = given.trim().substringBeforeLast('-', otp.prefix)
        if (code != otp.code || !prefix.equals(otp.prefix, true)) {
            if (++otp.tries >= 5) otps.remove(mobile)
            failField("otp", "The verification code is incorrect.")
        }
        otps.remove(mobile)
    }

    // Money.
    fun credit(user: User, type: String, amount: Double) {
        user.balance = money(user.balance + amount)
        entries.add(Entry(newId(), user.id, type, money(amount), user.balance, now()))
    }

    fun debit(user: User, type: String, amount: Double, field: String = "amount") {
        if (amount > user.balance + 0.0001) failField(field, "Insufficient balance.")
        credit(user, type, -amount)
    }

    /** Staff approval of a bank-transfer deposit: the credits go to the balance. */
    fun approveDeposit(id: Int) {
        val deposit = deposits.first { it.id == id && it.status == "pending" }
        deposit.status = "approved"
        credit(user(deposit.userId)!!, "deposit", deposit.credits)
    }

    fun transfer(from: User, to: User, amount: Double): Transfer {
        if (from.id == to.id) failField("mobile", "You cannot transfer to yourself.")
        if (amount <= 0) failField("amount", "The amount must be more than 0.")
        debit(from, "transfer_out", amount)
        credit(to, "transfer_in", amount)
        return Transfer(newId(), from.id, to.id, money(amount), now()).also { transfers.add(it) }
    }

    /** Charges a bet (its rounds on each pool) and pays the referrer's commission on it. */
    fun placeBet(user: User, productType: String, rounds: List<Round>, pools: List<String>, draw: Long, text: String?, threePm: Boolean): Bet {
        val amount = money(rounds.sumOf { it.subTotal } * pools.size)
        if (amount <= 0) failField("amount", "The bet amount must be more than 0.")
        debit(user, "bet", amount, "general")
        val bet = Bet(newId(), user.id, productType, rounds, pools, draw, amount, now(), text, threePm)
        bets.add(bet)
        user(user.referrerId ?: -1)?.let { referrer ->
            val commission = money(amount * commissionRate)
            commissions.add(Commission(newId(), referrer.id, user.id, bet.id, amount, commission, now()))
            credit(referrer, "commission", commission)
        }
        return bet
    }

    /** Cancels a user's own bet before its draw's cut-off: the bet is cancelled and its amount refunded. */
    fun cancelBet(user: User, id: String): Bet {
        val bet = bets.firstOrNull { it.userId == user.id && (it.id.toString() == id || it.idLabel == id) }
            ?: failField("general", "There is no order $id.")
        if (bet.status != "pending" || bet.drawAt <= now()) failField("general", "Order ${bet.idLabel} can no longer be cancelled.")
        bet.status = "cancelled"
        credit(user, "refund", bet.amount)
        return bet
    }

    // Draws.
    /** The open draws (their cut-off, epoch seconds), soonest first. */
    fun openDraws(count: Int = 6): List<Long> {
        val start = Instant.ofEpochSecond(now()).atZone(zone)
        return generateSequence(start.toLocalDate()) { it.plusDays(1) }
            .filter { it.dayOfWeek in drawDays }
            .map { ZonedDateTime.of(it, drawTime, zone).toEpochSecond() }
            .filter { it > now() }
            .take(count).toList()
    }

    /** The 3 PM draw of today, when today is a draw day and 3 PM has not passed. */
    fun threePmDraw(): Long? {
        val today = Instant.ofEpochSecond(now()).atZone(zone).toLocalDate()
        return ZonedDateTime.of(today, threePmTime, zone).toEpochSecond().takeIf { today.dayOfWeek in drawDays && it > now() }
    }

    /** A draw date as the app may send it (yyyy-MM-dd, dd/MM/yyyy or epoch seconds), as an open draw's cut-off. */
    fun drawOn(text: String): Long? {
        val date = text.toLongOrNull()?.let { Instant.ofEpochSecond(it).atZone(zone).toLocalDate() }
            ?: listOf("yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy").firstNotNullOfOrNull {
                runCatching { LocalDate.parse(text.trim().take(10), DateTimeFormatter.ofPattern(it)) }.getOrNull()
            } ?: return null
        return openDraws(20).firstOrNull { Instant.ofEpochSecond(it).atZone(zone).toLocalDate() == date }
    }

    fun time(seconds: Long): String = Instant.ofEpochSecond(seconds).atZone(zone).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    companion object {
        const val LETTERS = "abcdefghijklmnopqrstuvwxyz"
        const val DIGITS = "0123456789"

        fun money(value: Double): Double = Math.round(value * 100) / 100.0

        /** How many different orders the digits of a number make: n! / Π(k!) over repeated digits. */
        fun permutations(number: String): Int {
            fun fact(n: Int): Int = (1..n).fold(1) { a, b -> a * b }
            return number.groupingBy { it }.eachCount().values.fold(fact(number.length)) { acc, k -> acc / fact(k) }
        }
    }
}
