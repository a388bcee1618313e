package app.model

/** Which field the CyraDex keypad types into: the number set, an amount field, or a C-number count. */
enum class BetMode {
    NONE,
    NUMBER_SET,
    BIG,
    SMALL,
    A1,
    A2,
    A3,
    A4,
    A5,
    A6,
    ABC,
    C2,
    C3,
    C4,
    C5,
    C6,
    C7,
    C8,
    C9,
    C10,
}
