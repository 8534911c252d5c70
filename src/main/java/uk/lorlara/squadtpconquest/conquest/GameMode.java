package uk.lorlara.squadtpconquest.conquest;

/** The round's rules: hold points, hold the one active hill, or squads fight alone. */
public enum GameMode {
    CONQUEST,
    KOTH,
    SQUAD_DM
}
