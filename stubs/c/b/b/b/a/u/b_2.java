package c.b.b.b.a.u;

/** Stand-in for the ads SDK's start-up status: the placeholder SDK has no adapters to report. */
public final class b_2 {
}
