package unnamed;

/**
 * The output a tag reader is built with when it keeps what it reads to itself: it is given no
 * samples (ExoPlayer's dummy track output).
 */
public final class EmptyOutput {
}
