package sdk;

/** An SDK that holds resources until release is called. */
public interface ReleasableSdk {
    void release();
}
