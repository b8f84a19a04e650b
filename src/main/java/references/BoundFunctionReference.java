package references;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A Kotlin function reference bound to its receiver (read as the inherited field receiver). */
public abstract class BoundFunctionReference extends FunctionReferenceImpl {

    protected BoundFunctionReference(Object receiver) {
        super(0, receiver, receiver.getClass(), "invoke", "invoke()Ljava/lang/Object;", 0);
    }
}
