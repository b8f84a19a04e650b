/*
 * Marker interface that adds nothing beyond LifecycleOwner's getLifecycle.
 */
package app.backpress;

public interface LifecycleBackOwner extends androidx.lifecycle.LifecycleOwner {}
