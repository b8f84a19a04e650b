// Stand-in for GMS TaskCompletionSource, as the library copy app.core.CompatWrapper names it (type only).
package app.tasks;

public class TaskSource {
}
