package app.measurement;

/** Nothing calls a member of it. */
public final class ConfigRecord {
}
