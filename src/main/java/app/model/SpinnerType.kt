package app.model

/** What a spinner picker lists; the picker hands it back with the choice. */
enum class SpinnerType {
    DEFAULT,
    COUNTRY,
    COUNTRY_CODE,
    GENDER,
    BANK,
    PROVIDER,
    PREPAID,
    PRINTER,
    BET_ONE_DATE,
}
