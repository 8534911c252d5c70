package uk.lorlara.squadtpconquest.conquest;

/** Where the round stands. */
public enum RoundState {
    WAITING,
    IN_PROGRESS,
    ENDED
}
