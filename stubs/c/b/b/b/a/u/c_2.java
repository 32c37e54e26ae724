package c.b.b.b.a.u;

/** Stand-in for the ads SDK's listener, told when the SDK has started. */
public interface c_2 {
    void a(b_2 initializationStatus);
}
